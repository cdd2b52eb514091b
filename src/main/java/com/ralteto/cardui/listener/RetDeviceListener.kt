package com.ralteto.cardui.listener

/**
 * Single abstract callback that receives a success flag for analytics uploads.
 */
interface RetDeviceListener {
    fun onAnalyticsUpload(isSuccess : Boolean)
}
