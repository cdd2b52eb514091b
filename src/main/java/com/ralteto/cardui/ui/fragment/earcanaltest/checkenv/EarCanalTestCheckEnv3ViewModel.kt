/*
 * Declares an AndroidViewModel that holds no state and adds nothing but a companion tag set to its
 * simple class name.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.checkenv

import android.app.Application

import androidx.lifecycle.AndroidViewModel

//检测中
class EarCanalTestCheckEnv3ViewModel(application: Application) : AndroidViewModel(application) {
    companion object{
        val TAG = EarCanalTestCheckEnv3ViewModel::class.simpleName
    }
}
