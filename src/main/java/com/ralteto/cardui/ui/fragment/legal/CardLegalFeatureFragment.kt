/*
 * Shows the legal menu screen: it inflates the layout through data binding, registers itself as
 * the one click listener for every row, and routes each tap either to CardLegalUI for the
 * open-source, EULA or privacy page or to a web view of the ICP filing site. The ICP row's
 * visibility is decided once, while the view is created, from the stored language choice or the
 * system locale. Taps are ignored while the fragment is not added, because every branch needs
 * requireActivity().
 */
package com.ralteto.cardui.ui.fragment.legal

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentLegalFeatureBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

import java.util.Locale

class CardLegalFeatureFragment : BaseUiFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentLegalFeatureBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(TAG, "onCreateView")
        // The binding must be assigned before the listener wiring and showIcpUi below, which read
        // its views; touching the lateinit field earlier would throw.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_legal_feature, container, false
        )
        // The back arrow is wired here on its own; setOnClickListener covers only the three
        // document entries.
        mBinding.leftImgView.setOnClickListener(this)

        setPageThemeNavigationBarColor(requireActivity())

        setOnClickListener()
        showIcpUi()

        return mBinding.root
    }

    private fun showIcpUi(){
        // An empty string means no language was ever chosen, which the check below treats as
        // following the system locale.
        var languageString = SharePrefUtil.getString("languageSelectedString", AppManager.getAppManager().appContext,"")
        mBinding.icpLayout.setOnClickListener(this)
        val language = Locale.getDefault().language
        // The ICP entry is only shown for Simplified Chinese, either selected or taken from the system locale
        if (languageString == "简体中文" || (languageString == "" && !TextUtils.isEmpty(language) && language== "zh")){
            mBinding.icpLayout.visibility = View.VISIBLE
        }else{
            mBinding.icpLayout.visibility = View.GONE
        }
    }



    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    override fun onClick(v: View) {
        if (this.isAdded) {
            // Each entry reacts to its text, its row and an arrow, and the branch is chosen only
            // by view id.
            if (v.id == R.id.tvopenSource || v.id == R.id.openSourceRelativeLayout || v.id == R.id.arrowEnter3 ) {
                FbAwsAnalyticsManager.reportScreenName(requireActivity(),"Open Source licenses")
                // Passing false takes the non-splash path; CardLegalUI sets the document type
                // before it opens the page.
                CardLegalUI.showOpenSource(requireActivity(), false)
            } else if (v.id == R.id.tvEula || v.id == R.id.eulaRelativeLayout || v.id == R.id.arrowEnter1) {
                FbAwsAnalyticsManager.reportScreenName(requireActivity(),"EULA")
                CardLegalUI.showEula(requireActivity(), false)
            } else if (v.id == R.id.tvPrivacy || v.id == R.id.privacyRelativeLayout || v.id == R.id.arrowEnter2) {
                FbAwsAnalyticsManager.reportScreenName(requireActivity(),"Harman privacy statement")
                CardLegalUI.showPrivacyPolicy(requireActivity(), false)
            }else if (v.id == R.id.icpLayout){
                // The URI is parsed and then turned back into a string for WebViewFragment,
                // together with the page title it displays.
                val uri = Uri.parse("https://beian.miit.gov.cn")
                SwitchFragmentUtil.switchFragment(requireActivity(),
                    WebViewFragment(
                        uri.toString(),
                        "ICP/IP地址/域名信息备案管理系统"
                    ),2
                )
            }else if (v.id == R.id.leftImgView) {
                requireActivity().onBackPressed()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
    }

    /**
     * Attaches this fragment to the text, row and arrow views of the three document entries;
     * icpLayout and leftImgView get their listener elsewhere.
     */
    private fun setOnClickListener() {
        mBinding.tvopenSource.setOnClickListener(this)
        mBinding.openSourceRelativeLayout.setOnClickListener(this)
        mBinding.arrowEnter1.setOnClickListener(this)
        mBinding.tvEula.setOnClickListener(this)
        mBinding.eulaRelativeLayout.setOnClickListener(this)
        mBinding.arrowEnter2.setOnClickListener(this)
        mBinding.tvPrivacy.setOnClickListener(this)
        mBinding.privacyRelativeLayout.setOnClickListener(this)
        mBinding.arrowEnter3.setOnClickListener(this)
    }

    companion object {
        val TAG: String = CardLegalFeatureFragment::class.java.simpleName

        /**
         * The id is stored under the key "id"; nothing in this class reads it back.
         */
        fun newInstance(id: String?): CardLegalFeatureFragment {
            val data = Bundle()
            data.putString("id", id)
            val fragment = CardLegalFeatureFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
