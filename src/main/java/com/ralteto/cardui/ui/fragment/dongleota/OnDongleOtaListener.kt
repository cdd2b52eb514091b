/*
 * Callback contract through which dongle OTA code reports connection changes and results.
 */
package com.ralteto.cardui.ui.fragment.dongleota

interface OnDongleOtaListener {
    fun onConnectStatus(isConnected: Boolean)
    fun onResult(error: DongleOtaManager.Error)
}
