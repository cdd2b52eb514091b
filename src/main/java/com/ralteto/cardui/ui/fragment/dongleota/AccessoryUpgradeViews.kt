package com.ralteto.cardui.ui.fragment.dongleota

import android.view.View
import android.widget.TextView
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.ota.CircleProgressUi3View
import com.ralteto.cardui.ui.fragment.ota.UpgradeData
import com.ralteto.cardui.ui.fragment.ota.UpgradeError
import com.ralteto.cardui.ui.fragment.ota.UpgradeState
import com.ralteto.cardui.view.ShadowButton

/**
 * The progress part that an accessory's update page (the dongle's, the charging case's) shares:
 * ring, percent, state text and button follow the view model's UpgradeData / UpgradeError, and
 * [state] is the last one shown.
 */
class AccessoryUpgradeViews(
    private val ring: CircleProgressUi3View,
    private val percent: TextView,
    private val stateText: TextView,
    private val button: ShadowButton,
) {
    var state: UpgradeState = UpgradeState.INIT

    /** A button tap: ignored while the update runs, [back] once it has succeeded, else [start]. */
    fun onClick(back: () -> Unit, start: () -> Unit) {
        when (state) {
            UpgradeState.TRANSFERRING, UpgradeState.TRANSFERRING_DONE, UpgradeState.RESTARTING -> {}
            UpgradeState.UPGRADE_SUCCESSFUL -> back()
            else -> start()
        }
    }

    fun show(data: UpgradeData) {
        state = data.state
        ring.setRdProgress(data.transProgress)
        percent.text = "${data.transProgress}%"
        when (data.state) {
            UpgradeState.RESTARTING -> stateText.setText(R.string.upgrade_status_restarting)
            UpgradeState.UPGRADE_SUCCESSFUL -> {
                stateText.setText(R.string.upgrade_status_upgrade_successful)
                button.setButtonText(button.context.getString(R.string.done))
                button.visibility = View.VISIBLE
            }
            else -> stateText.setText(R.string.upgrade_status_upgrading)
        }
    }

    fun show(error: UpgradeError) {
        state = error.state
        stateText.setText(R.string.upgrade_status_upgrade_failed)
        button.setButtonText(button.context.getString(R.string.retry))
        button.visibility = View.VISIBLE
    }
}
