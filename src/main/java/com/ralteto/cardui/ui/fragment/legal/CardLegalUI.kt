/*
 * Opens a legal document page. Each public method first records the wanted document in the shared
 * LegalType state and then places a new CardEULAFragment into R.id.containerLayout. The same
 * fragment class serves all three documents, so the type set just before is the only thing here
 * that tells them apart, and that call has to come first.
 */
package com.ralteto.cardui.ui.fragment.legal

import androidx.fragment.app.FragmentActivity

import com.quavorio.legal.LegalType
import com.ralteto.cardui.R
import com.ralteto.cardui.util.HelpUtil

object CardLegalUI {
    private var tag = "LegalUI"
    /**
     * 展示开源声明
     * @param context
     * */
    fun showOpenSource(context: FragmentActivity, isSplash: Boolean) {
        LegalType.setType(LegalType.Type.OPEN_SOURCE)
        showLegalFragment(context, isSplash)
    }

    /**
     * 展示EULA页
     * @param context
     * */
    fun showEula(context: FragmentActivity, isSplash: Boolean) {
        LegalType.setType(LegalType.Type.EULA)
        showLegalFragment(context, isSplash)
    }

    /**
     * 展示隐私声明页
     * @param context
     * */
    fun showPrivacyPolicy(context: FragmentActivity, isSplash: Boolean) {
        LegalType.setType(LegalType.Type.PRIVACY_POLICY)
        showLegalFragment(context, isSplash)
    }


    /**
     * 展示Legal Fragment
     * @param activity
     * */
    private fun showLegalFragment(
        activity: FragmentActivity,
        isSplash: Boolean
    ) {
        // A new fragment instance is built on every call, so no page state is carried over between
        // documents.
        val fragment = CardEULAFragment()
        switchFragment(activity, fragment, isSplash)
    }


    /**
     * @param activity 当前的Activity
     * @param baseFragment 目标Fragment
     * @param isSplash 是否在启动页显示，目前在这个方法中无用
     * */
    private fun switchFragment(
        activity: FragmentActivity,
        baseFragment: CardEULAFragment,
        isSplash: Boolean
    ) {
        // Both branches make the identical call with the same container and arguments.
        if (isSplash) {
            HelpUtil.setFragmentToContainer(activity, baseFragment, 2,R.id.containerLayout)
        } else {
            HelpUtil.setFragmentToContainer(activity, baseFragment, 2,R.id.containerLayout)
        }
    }
}
