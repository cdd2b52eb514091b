/*
 * Debug screen that shows log file paths, a local OTA toggle, several stored flags and a list of
 * device queries. onCreateView builds the layout and reads each toggle's starting state from
 * DebugMgr or shared preferences. It wires every check box to onClick, which writes the new value
 * back to the same place. The local OTA toggle also shows a select button whose tap goes to the
 * listener given to setListener, and update shows whatever path it is handed. Tapping a list row
 * sends the matching CmdCtrl query to the current device.
 */
package com.ralteto.cardui.ui.fragment.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.DebugHelper
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.FirmwareType
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentDebug3Binding
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

class Debug3Fragment : Fragment(), PageTheme, View.OnClickListener {
    /**
     * Assigned in onCreateView; onClick and update dereference it, so neither may run before that.
     */
    private lateinit var mBinding: FragmentDebug3Binding
    /**
     * Row labels for the list view; the row click handler picks a query by comparing a row's label
     * with the constants below.
     */
    private val datas: MutableList<String> = ArrayList()

    interface DebugListener {
        fun onClick()
    }

    fun setListener(debugListener: DebugListener) {
        this.debugListener = debugListener
    }

    /**
     * Stays null until setListener is called, and while it is null the select button does nothing.
     */
    private var debugListener: DebugListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug3, container, false)
        mBinding.scrollView.setBackgroundColor(pageThemeBackgroundColor)
        mBinding.textViewTitle.text = "Release"
        mBinding.imageViewBack.getDrawable().setTint(getPageThemeTextColor(true))
        mBinding.imageViewBack.setOnClickListener { v: View? ->
            HelpUtil.popBack(
                requireActivity()
            )
        }
        // Both log locations are shown, one per line.
        val s = DebugHelper.getFilePath() + "\n" + CmdCtrl.getLogFilePath()
        mBinding.textViewLogPath.text = s

        mBinding.checkBoxFOta.setOnClickListener(this)
        // Local OTA state comes from DebugMgr rather than preferences, and the select button is
        // visible only while it is checked.
        mBinding.checkBoxFOta.isChecked = DebugMgr.isChecked
        mBinding.buttonSelect.visibility =
            if (mBinding.checkBoxFOta.isChecked) View.VISIBLE else View.GONE
        // This runs after the check state is set, because update picks its label from the check
        // box.
        update(DebugMgr.otaPath)
        mBinding.buttonSelect.setOnClickListener {
            if (debugListener != null) {
                debugListener!!.onClick()
            }
        }
        mBinding.checkBox3.setOnClickListener(this)
        // Each preference key read here must match the key onClick writes, and a missing key shows
        // as unchecked.
        mBinding.checkBox3.isChecked =
            SharePrefUtil.getBoolean("CYCLE_OTA", false, requireContext())
        mBinding.checkBoxFEnv.setOnClickListener(this)

        mBinding.checkBoxFEnv.setChecked(
            SharePrefUtil.getBoolean(
                "NOISE_CHECK_SKIP", false, requireContext()
            )
        )

        mBinding.checkBoxShowAnalyticsDialog.setOnClickListener(this)

        mBinding.checkBoxShowAnalyticsDialog.setChecked(
            SharePrefUtil.getBoolean(
                "is_show_big_data_analytic_dialog", false, requireContext()
            )
        )

        val adapter = DeAdapter(activity)
        // The list is cleared first so that a recreated view doesn't append a second copy of the
        // rows.
        datas.clear()
        datas.add(getEQSettings2)
        datas.add(getCallStatus)
        datas.add(getSpeakToChatStatus)
        datas.add(getAncSetting)
        datas.add(getFirmwareVer)
        datas.add(getAdvanceAnc)
        adapter.setDatas(datas)
        mBinding.listView.setAdapter(adapter)

        // Rows are matched by label, not by position, so reordering the list keeps each row bound
        // to its query. For example, tapping the row labelled getFirmwareVer asks for the Headset,
        // Dongle and Case versions.
        mBinding.listView.setOnItemClickListener { parent, view, position, id ->
            if (datas[position] == getEQSettings2) {
                CmdCtrl.getEQSettings2(CardUiUtils.getHmDevice(), 0xFF)
            } else if (datas[position] == getCallStatus) {
                CmdCtrl.getCallStatus(CardUiUtils.getHmDevice())
            } else if (datas[position] == getSpeakToChatStatus) {
                CmdCtrl.getSpeakToChatStatus(CardUiUtils.getHmDevice())
            } else if (datas[position] == getAncSetting) {
                CmdCtrl.getAncSetting(CardUiUtils.getHmDevice())
            } else if (datas[position] == getFirmwareVer) {
                CmdCtrl.getFirmwareVer(CardUiUtils.getHmDevice(), mutableListOf(FirmwareType.Headset, FirmwareType.Dongle, FirmwareType.Case))
            } else if (datas[position] == getAdvanceAnc) {
                CmdCtrl.getAdvanceAnc(CardUiUtils.getHmDevice())
            }
        }
        return mBinding.getRoot()
    }

    /**
     * The given path is shown only while local OTA is checked, and N/A otherwise. The isAdded
     * check skips calls made while the fragment is not attached. For example, update("a.bin") with
     * the box unchecked shows "2. Local OTA: N/A".
     */
    fun update(path: String?) {
        if (isAdded()) {
            mBinding.textViewFilePath.setText(if (mBinding.checkBoxFOta.isChecked) "2. Local OTA: $path" else "2. Local OTA: N/A")
        }
    }

    /**
     * Each box's state is read after the click has toggled it and is stored where onCreateView
     * reads it from.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.checkBoxFOta) {
            Logger.d(
                TAG,
                "onClick isUsingLocalOTA isChecked: " + mBinding.checkBoxFOta.isChecked
            )
            DebugMgr.isChecked = mBinding.checkBoxFOta.isChecked
            // Unchecking forgets the chosen OTA path, so checking the box again needs a new
            // selection.
            if (!DebugMgr.isChecked) {
                DebugMgr.otaPath = null
            }
            mBinding.buttonSelect.visibility =
                if (mBinding.checkBoxFOta.isChecked) View.VISIBLE else View.GONE
            // This refreshes the path label for the new check state.
            update(null)
        } else if (id == R.id.checkBox3) {
            SharePrefUtil.setBoolean(
                "CYCLE_OTA",
                mBinding.checkBox3.isChecked, requireContext()
            )
        } else if (id == R.id.checkBoxFEnv) {
            SharePrefUtil.setBoolean(
                "NOISE_CHECK_SKIP",
                mBinding.checkBoxFEnv.isChecked, requireContext()
            )
        } else if (id == R.id.checkBoxShowAnalyticsDialog) {
            SharePrefUtil.setBoolean("is_show_big_data_analytic_dialog",
                mBinding.checkBoxShowAnalyticsDialog.isChecked, requireContext()
            )
        }
    }

    companion object {
        private val TAG = "Debug3Fragment"
        fun getTAG(): String {
            return TAG
        }

        /**
         * These labels also serve as match keys for the row click handler, so each must stay
         * distinct from the others.
         */
        private const val getEQSettings2: String = "getEQSettings2(RETRIEVE_CURRENT_EQ)"
        private const val getCallStatus: String = "getCallStatus()"
        private const val getSpeakToChatStatus: String = "getSpeakToChatStatus()"
        private const val getAncSetting: String = "getAncSetting()"
        private const val getFirmwareVer: String = "getFirmwareVer(Headset,Dongle,Case)"
        private const val getAdvanceAnc: String = "getAdvanceAnc()"
    }
}
