/*
 * Declares an AndroidViewModel that holds no state and adds nothing but a companion tag set to its
 * simple class name.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting

import android.app.Application

import androidx.lifecycle.AndroidViewModel

//测试中
class EarCanalTesting3ViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = EarCanalTesting3ViewModel::class.simpleName
    }
}
