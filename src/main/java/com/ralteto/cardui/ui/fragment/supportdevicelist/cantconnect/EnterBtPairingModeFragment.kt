/*
 * Shows a swipeable guide for putting a device into Bluetooth pairing mode. The guide is built
 * from inflated page layouts that are handed to a ViewPager adapter. onCreateView reads the model
 * name from the arguments, fills each page through EnterBtPairing1 and EnterBtPairing2, and keeps
 * the red-point indicator in step with the selected page. The back and close icons share onClick,
 * and onResume reports the screen name for analytics.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentEnterBtPairingModeBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.HelpUtil

class EnterBtPairingModeFragment : BaseUiFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentEnterBtPairingModeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The key must match the one the caller put in the arguments. A missing key leaves this
        // null, and then the pager never gets an adapter or pages.
        val deviceModelName = arguments?.getString("DEVICE MODEL NAME")
        Logger.d(TAG, "onCreateView deviceModelName: $deviceModelName")
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_enter_bt_pairing_mode, container, false
        )
        mBinding.viewPagerPair.visibility = View.VISIBLE
        mBinding.imageViewHowToPairClose.setOnClickListener(this)
        mBinding.imageViewHowToPairBack.setOnClickListener(this)
        val layoutInflater = requireActivity().layoutInflater
        val view0 = layoutInflater.inflate(R.layout.layout_enter_device_pair, null)
        // Pages are collected in this order and passed to the adapter as one list, with the
        // pairing page first and the settings page second.
        val lists: MutableList<View> = arrayListOf()
        lists.add(view0)
        if (deviceModelName != null) {
            // The EnterBtPairing1 and EnterBtPairing2 objects are not kept anywhere; only their
            // construction with the page view and the model name is used here.
            EnterBtPairing1(requireContext(), view0, deviceModelName)
            val view1 = layoutInflater.inflate(R.layout.layout_enter_bt_settings, null)
            lists.add(view1)
            // A ViewPager starts on item 0, so the indicator starts visible to match;
            // onPageSelected keeps it in step after that.
            mBinding.rlRedPoint.visibility = View.VISIBLE
            EnterBtPairing2(activity, view1, deviceModelName)
            val enterPairingPager: EnterPairingPagerAdapter = EnterPairingPagerAdapter(lists)
            mBinding.viewPagerPair.adapter = enterPairingPager
            mBinding.viewPagerPair.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    Logger.d(TAG, "onPageSelected position: $position")
                    // Only the first page shows the red point. For example, swiping to position 1
                    // hides it, and swiping back to 0 shows it again.
                    if (position == 0) {
                        mBinding.rlRedPoint.visibility = View.VISIBLE
                    } else {
                        mBinding.rlRedPoint.visibility = View.GONE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        FbAwsAnalyticsManager.reportScreenName(activity, "How to pair")
    }

    /**
     * Both icons are told apart by view id. Back pops a single step through HelpUtil, while close
     * unwinds to Dash3Fragment instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_view_how_to_pair_back -> {
                HelpUtil.popBack(activity)
            }

            R.id.image_view_how_to_pair_close -> {
                HelpUtil.popBackToDash3Fragment(requireActivity())
            }
        }
    }

    companion object {
        val TAG = "EnterBtPairingModeFragment"

    }
}
