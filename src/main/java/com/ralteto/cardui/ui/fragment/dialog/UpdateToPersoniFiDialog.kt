/*
 * Shows an upgrade prompt whose text is a blue line with the online firmware version, followed by
 * release notes. The notes come from WhatsNewParse.whatsNew joined line by line, or from a fixed
 * string resource when that is null. The version is read from shared preferences under
 * "online_version". The text is built in onCreateView and the buttons are wired in onViewCreated.
 * Both buttons end by dismissing the dialog, with the upgrade button first running the listener if
 * one was set.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogUpdateToPersoniFiBinding
import com.ralteto.cardui.json.otaconfig.WhatsNewParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.util.SharePrefUtil

class UpdateToPersoniFiDialog : BottomDialog() {

    companion object {
        val TAG: String = UpdateToPersoniFiDialog::class.java.simpleName
    }

    private lateinit var mBinding: DialogUpdateToPersoniFiBinding

    /**
     * setButtonOnClickListener should be called before the upgrade button is tapped; until then
     * the tap only dismisses the dialog.
     */
    private lateinit var listener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_update_to_personi_fi, container, false
        )

        // Runs during onCreateView, where getString and requireContext are usable because the
        // fragment is already attached.
        updateOTAVersion()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.close.setOnClickListener {

            dismiss()
        }

        mBinding.btnUpgrade.setOnClickListener {

            if (::listener.isInitialized) listener()
            dismiss()
        }
    }

    private fun updateOTAVersion() {
        val upgrade = WhatsNewParse.whatsNew
        var content = StringBuilder()
        Logger.d(TAG, "updateOTAVersion upgrade: " +  upgrade )
        if (upgrade != null) {
            val list = upgrade.content
            val size = list.size
            // Entries are joined with a newline between them and none after the last, so ["A",
            // "B", "C"] becomes "A\nB\nC". An empty list leaves the builder empty, so only the
            // version line and a newline are shown.
            for (i in 0 until size) {
                if (i < list.size - 1) {
                    content.append(list[i]).append("\n")
                } else {
                    content.append(list[i])
                }
            }
        } else {
            content = StringBuilder(getString(R.string.personifi_feature_desc))
        }

        // An empty string is used when no version has been stored.
        val onlineVersion = SharePrefUtil.getString(
                "online_version",
                AppManager.getAppManager().appContext,
                ""
        )
        Logger.d(TAG, "onDownloadedFirmware onlineVersion: $onlineVersion")
        // The version is passed into the string resource as its format argument.
        val newVersionNumber: String = getString(R.string.new_version_number, onlineVersion)
        val spannableString = SpannableStringBuilder(newVersionNumber)
        FontUtil.getFontTypeface(requireContext(), "open_sans_regular")
        // The colour span covers the whole version line, from index 0 to its length. Because the
        // span is exclusive at both ends, the newline and notes appended afterwards stay
        // uncoloured.
        spannableString.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.blue_30B4DE
                        )
                ),
                0,
                newVersionNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.append("\n")
        spannableString.append(content.toString())

        mBinding.tvUpgradeDesc.text = spannableString
    }

    fun setButtonOnClickListener(listener: () -> Unit ) {
        this.listener = listener
    }

}
