/*
 * Shows a two-page pager that explains how to put a device into Bluetooth pairing mode, built from
 * the device properties held by the app-wide device data model. Each time those properties are
 * emitted, the observer rebuilds the page list (a static image or a Lottie animation first, then a
 * fixed Bluetooth-settings image), sets a new adapter and colours the two indicator dots so the
 * first one is highlighted. Page selection recolours the dots, back clicks pop the stack, and the
 * screen name is reported on resume.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2.cantconnect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentEnterBtPairingMode2Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect.EnterPairingPagerAdapter
import com.ralteto.cardui.ui.fragment.supportdevicelist2.DeviceProperties
import com.ralteto.cardui.util.HelpUtil

class EnterBtPairingModeFragment2 : BaseUiFragment(), View.OnClickListener {

    companion object {
        val TAG = "EnterBtPairingModeFragment2"
    }

    /**
     * Assigned in onCreateView, so every member that touches it must run after that call or the
     * lateinit access throws.
     */
    lateinit var mBinding: FragmentEnterBtPairingMode2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_enter_bt_pairing_mode2,
            container,
            false
        )
        mBinding.viewPagerPair.visibility = View.VISIBLE
        mBinding.ivBack.setOnClickListener(this)
        // The observer is registered against viewLifecycleOwner, so it is tied to the view's
        // lifecycle rather than the fragment's.
        AppManager.appManager.deviceDataModel.deviceProperties.observe(viewLifecycleOwner) { pDeviceProperties: DeviceProperties? ->
            if (pDeviceProperties == null) {
                Logger.d(
                    TAG,
                    "pDeviceProperties is null."
                )
                // A null value leaves the pager and text exactly as they were before this
                // emission.
                return@observe
            }
            // Page order is fixed: index 0 is the device-specific visual and index 1 the settings
            // image, which is what the dot handling in onPageSelected assumes.
            val viewList: MutableList<View> = ArrayList()
            if (pDeviceProperties.isFeature) {
                val imageView = ImageView(requireContext())
                imageView.setImageResource(pDeviceProperties.imageParingModeResId)
                viewList.add(imageView)
            } else {
                // Devices whose isFeature is false get an animation asset chosen by matching
                // deviceName in getPariModeResId.
                val lottieAnimationView = LottieAnimationView(context)
                lottieAnimationView.setAnimation(getPariModeResId(pDeviceProperties.deviceName))
                viewList.add(lottieAnimationView)
                lottieAnimationView.playAnimation()
            }
            val settingBtImageView = ImageView(requireContext())
            settingBtImageView.setImageResource(R.drawable.ic_akg_open_bt)
            viewList.add(settingBtImageView)
            mBinding.tvEnterPairing2.setText(pDeviceProperties.enterParingModeStrResId)
            mBinding.viewPagerPair.adapter = EnterPairingPagerAdapter(viewList)
            mBinding.viewPagerPair.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The context is null-checked because the callback can run while the fragment
                    // has no context; with two pages only positions 0 and 1 arise.
                    context?.let { pContext: Context ->
                        when (position) {
                            0 -> {
                                mBinding.vDot1.background.setTint(ContextCompat.getColor(pContext, R.color.main_color))
                                mBinding.vDot2.background.setTint(ContextCompat.getColor(pContext, R.color.grey_848484))
                            }
                            1 -> {
                                mBinding.vDot1.background.setTint(ContextCompat.getColor(pContext, R.color.grey_848484))
                                mBinding.vDot2.background.setTint(ContextCompat.getColor(pContext, R.color.main_color))
                            }
                        }
                        Logger.d(TAG, "onPageSelected position: $position")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Highlight the first page indicator initially
            context?.let {
                // Uses the same colours as position 0 in onPageSelected.
                mBinding.vDot1.background.setTint(ContextCompat.getColor(it, R.color.main_color))
                mBinding.vDot2.background.setTint(ContextCompat.getColor(it, R.color.grey_848484))
            }
        }


        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports it again.
        FbAwsAnalyticsManager.reportScreenName(activity, "How to pair")
    }

    /**
     * In onCreateView only ivBack is given this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> HelpUtil.popBack(activity)
            R.id.image_view_how_to_pair_back -> HelpUtil.popBack(activity)
            // Close goes back to the dash3 fragment through HelpUtil instead of a single pop.
            R.id.image_view_how_to_pair_close -> HelpUtil.popBackToDash3Fragment(requireActivity())
            else -> {}
        }
    }

    private fun getStr(pRes: Int): String {
        // requireContext throws if the fragment is not attached, so this is only usable while
        // attached.
        return requireContext().getString(pRes)
    }

    /**
     * Checks are made in order and the first match wins. Names are compared with resource strings.
     * With no context every comparison is against null, so a null name would then match the first
     * branch and yield n400_bt_pairing.json.
     */
    private fun getPariModeResId(name: String?): String {
        if (name == context?.getString(R.string.n400)) {
            return "n400_bt_pairing.json"
        }
        if (name == context?.getString(R.string.y600)) {
            return "y600nc_enter_bt.json"
        }
        if (name == context?.getString(R.string.n200)) {
            return "n200nc_enter_bt.json"
        }
        if (name == context?.getString(R.string.n700)) {
            return "n700nc_enter_bt.json"
        }
        if (name == context?.getString(R.string.n700m2)) {
            return "n700cm2_enter_bt.json"
        }
        // Reached when deviceName matches none of the five resource strings.
        return ""
    }
}
