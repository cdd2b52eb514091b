/*
 * Shows a screen for using a device without the access feature, with the device's name and image
 * and links to help content. newInstance stores the device name under "id", and onCreateView reads
 * it back to fill the views. onCreateView then registers this fragment as the click listener for
 * all five controls. onClick routes by view id: back navigation, an in-app web view for the quick
 * start guide, or an external viewer for one of three fixed links.
 */
package com.ralteto.cardui.ui.permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentUseWithoutAccessFeatureBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.qsg.QSGParse
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class UseWithoutAccessFragment : BaseUiFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; the lateinit fields are read by initDeviceImageName, onClick and
     * setOnClickListener.
     */
    private lateinit var mBinding: FragmentUseWithoutAccessFeatureBinding
    private var deviceName: String? = null
    private lateinit var rootView: View

    companion object {
        private val TAG = UseWithoutAccessFragment::class.java.simpleName
        fun getTAG() = TAG

        /**
         * Fixed links that the private startActivity opens in whatever app handles ACTION_VIEW.
         */
        const val JBL_PRODUCT_SUPPORT_URL = "https://support.akg.com/"
        const val JBL_GVA_GUIDE = "https://support.google.com/assistant/answer/9027902?"
        const val JBL_AMA_GUIDE =
            "https://www.amazon.com/alexa-skills/b/?ie=UTF8&node=13727921011"

        /**
         * A null name is stored as well; onCreateView then reads back null, and the name and image
         * are left as the layout defines them.
         */
        fun newInstance(deviceName: String?): UseWithoutAccessFragment {
            val bundle = Bundle()
            bundle.putString("id", deviceName)
            val fragment = UseWithoutAccessFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(TAG, "onCreateView")
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_use_without_access_feature,
            container,
            false
        )
        rootView = mBinding.root
        // Read before initDeviceImageName, which depends on it.
        deviceName = arguments?.getString("id")
        initDeviceImageName()
        setOnClickListener()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    /**
     * The whole block is skipped when deviceName is null.
     */
    private fun initDeviceImageName() {
        deviceName?.let {
            mBinding.tvDeviceName.text = deviceName
            val color = CardUiUtils.getDeviceColor()
            CardUiUtils.setImageViewDeviceByMid(true, mBinding.ivDeviceImage, it, color)
        }
    }

    override fun onClick(v: View) {
        // requireActivity below throws once the fragment is detached, so clicks that arrive late
        // are ignored.
        if (isAdded.not()) {
            return
        }

        when (v.id) {
            R.id.ivGoBack -> requireActivity().onBackPressed()

            R.id.tvQuickStartGuide -> {
                // Only the first pid is used. When there is no config or the pid list is empty,
                // the tap does nothing; qsgUrl is null when deviceName is null and is passed on as
                // it is.
                val config = ProductsParse.getConfigDevice(deviceName)
                val pidList = config?.pidS
                if (pidList != null && pidList.isNotEmpty()) {
                    val qsgUrl = deviceName?.let { QSGParse.getQsgUrlByPid(pidList[0], it) }
                    HelpUtil.switchFragment(
                        requireActivity(),
                        WebViewFragment(qsgUrl, ""),
                        2
                    )
                }
            }

            R.id.tvGoogleAssistantGuide -> {
                startActivity(JBL_GVA_GUIDE)
            }

            R.id.tvAmaAssistantGuide -> {
                startActivity(JBL_AMA_GUIDE)
            }

            R.id.tvProductSupport -> {
                startActivity(JBL_PRODUCT_SUPPORT_URL)
            }
        }
    }

    /**
     * resolveActivity returns null when no app can handle the intent, and the tap is then silently
     * dropped. Inside this overload, startActivity(intent) resolves to the Fragment method, not to
     * itself.
     */
    private fun startActivity(url: String) {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
    }

    /**
     * All five views share this one listener, and onClick tells them apart by view id.
     */
    private fun setOnClickListener() {
        mBinding.ivGoBack.setOnClickListener(this)
        mBinding.tvQuickStartGuide.setOnClickListener(this)
        mBinding.tvGoogleAssistantGuide.setOnClickListener(this)
        mBinding.tvAmaAssistantGuide.setOnClickListener(this)
        mBinding.tvProductSupport.setOnClickListener(this)
    }

}
