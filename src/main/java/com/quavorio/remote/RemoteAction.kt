/*
 * Intent action names and extra keys that RemoteService.onStartCommand reads for ANC requests.
 */
package com.quavorio.remote

object RemoteAction {
    const val ACTION_GET_ANC = "ACTION_GET_ANC"
    const val ACTION_SET_ANC = "ACTION_SET_ANC"

    const val ACTION_MAC = "ACTION_MAC"
    const val ACTION_PARAM = "ACTION_PARAM"
}
