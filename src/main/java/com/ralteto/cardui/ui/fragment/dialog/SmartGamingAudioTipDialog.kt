/*
 * Smart audio/video tip with the gaming title and a gaming second hint; paging and the close
 * callback come from the parent.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralteto.cardui.R

class SmartGamingAudioTipDialog : SmartAudioVideoTipDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Set after super returns, so it replaces whatever title the layout holds.
        mBinding.tvTitle.text = getString(R.string.smart_gaming_audio)
        return view
    }

    /**
     * Called from the parent's onCreateView through the override; page 0 keeps the parent's first
     * hint.
     */
    override fun initData() {
        mExplainTextList.add(getString(R.string.tutorial_activate_talkthru_hint1))
        mExplainTextList.add(getString(R.string.gaming_description))
    }


    companion object {
        val TAG = SmartGamingAudioTipDialog::class.simpleName
    }
}
