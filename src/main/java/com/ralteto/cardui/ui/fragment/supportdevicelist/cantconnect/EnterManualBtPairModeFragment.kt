/*
 * Shows the screen for a device that still will not pair, picking its image and help text from the
 * per-model UI config. The model name comes from the fragment arguments under the same key the
 * pairing guide reads. Without a model name, the layout's own defaults stay in place. The back
 * icon pops a single step, and onResume reports the screen name for analytics.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.config.DrawableModel
import com.ralteto.cardui.databinding.FragmentEnterManualBtPairModeBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class EnterManualBtPairModeFragment : BaseUiFragment(), View.OnClickListener {
    companion object {
        val TAG = "EnterManualBtPairModeFragment"
    }

    private var deviceModelName: String? = null
    private lateinit var mBinding: FragmentEnterManualBtPairModeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_enter_manual_bt_pair_mode,
                container,
                false
            )
        Logger.d(TAG, "onCreateView")
        mBinding.imageViewBack.setOnClickListener(this)

        deviceModelName = arguments?.getString("DEVICE MODEL NAME")
        if (deviceModelName != null) {
            // The lookup takes both the model name and CardUiUtils.mid as inputs, so the drawable
            // and text used here depend on both values.
            val uiConfig: DrawableModel = DeviceUiConfig.getRes(deviceModelName!!, CardUiUtils.mid)
            mBinding.imageView.setImageResource(uiConfig.imageStillCantPair)
            mBinding.titleTextView.setText(R.string.how_to_pair_next_live300_title);
            // Only the text assignment is guarded. A failure here is printed and leaves the image
            // and title that were already set.
            try {
                mBinding.textView.setText(uiConfig.textStillCantPair)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        FbAwsAnalyticsManager.reportScreenName(
            activity,
            "How to pair next"
        )
    }

    /**
     * Only the back icon is handled; any other view id falls through to the empty branch.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.imageViewBack -> {
                HelpUtil.popBack(activity)
            }

            else -> {}
        }

    }
}
