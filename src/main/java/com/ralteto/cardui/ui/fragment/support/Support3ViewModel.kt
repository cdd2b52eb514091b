/*
 * Holds only a TAG taken from the class's simple name and keeps no fragment state.
 */
package com.ralteto.cardui.ui.fragment.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class Support3ViewModel (application: Application) : AndroidViewModel(application) {
    companion object {
        val TAG = Support3ViewModel::class.simpleName
    }
}
