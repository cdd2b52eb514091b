/*
 * Callback contract for start, progress and finish stages of an operation.
 */
package com.ralteto.personifi2.newui.listener

import android.app.Activity

interface OnListener {

    fun getActivity(): Activity?

    fun onStart()

    fun onDoing(type: Int)

    fun onFinish()
}
