/*
 * AndroidViewModel subclass with no state beyond a companion TAG built from its simple name.
 */
package com.ralteto.cardui.ui.fragment.eq.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class EQ3ViewModel(application: Application): AndroidViewModel(application) {

    companion object {
        val TAG: String = EQ3ViewModel::class.java.simpleName
    }

}
