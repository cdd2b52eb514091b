package com.ralteto.cardui.ui.fragment.earcanaltest.start

import android.app.Application

import androidx.lifecycle.AndroidViewModel

//开始检测
class EarCanalTestStart3ViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * Holds a String?, because KClass.simpleName can yield null.
         */
        val TAG = EarCanalTestStart3ViewModel::class.simpleName
    }
}
