/*
 * Opens the legal dialog for one of three document types. Each public method records the type in
 * LegalType before showing LegalDialog, so the dialog is always created after its type is set.
 */
package com.quavorio.akg.headphone.manager

import androidx.fragment.app.FragmentActivity
import com.quavorio.akg.headphone.ui.dialog.LegalDialog
import com.quavorio.legal.LegalType

object AppLegalUI{

    fun showOpenSource(context: FragmentActivity, isSplash: Boolean){
        LegalType.setType(LegalType.Type.OPEN_SOURCE)
        showLegalDialog(context,isSplash)
    }

    fun showEula(context: FragmentActivity, isSplash: Boolean){
        LegalType.setType(LegalType.Type.EULA)
        showLegalDialog(context,isSplash)
    }

    fun showPrivacyPolicy(context: FragmentActivity, isSplash: Boolean){
        LegalType.setType(LegalType.Type.PRIVACY_POLICY)
        showLegalDialog(context,isSplash)
    }



    private fun showLegalDialog(activity: FragmentActivity, isShownCloseAll: Boolean) {
        try {
            var dialog = activity.supportFragmentManager.findFragmentByTag(LegalDialog.TAG)

            // A new dialog is shown only when no fragment carries the tag, or the tagged one has
            // no live Dialog. Any exception is caught and the call returns with nothing shown.
            if (dialog == null || (dialog as LegalDialog).dialog == null) {
                dialog = LegalDialog()
                (dialog as LegalDialog).isShownCloseAll = isShownCloseAll
                dialog.show(activity.supportFragmentManager, LegalDialog.TAG)
            }


        } catch (e: Exception) {
        }

    }
}
