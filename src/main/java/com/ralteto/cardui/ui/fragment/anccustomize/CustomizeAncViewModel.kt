/*
 * A fragment-scoped AndroidViewModel that holds no state or methods beyond its TAG.
 */
package com.ralteto.cardui.ui.fragment.anccustomize

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class CustomizeAncViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val TAG = CustomizeAncViewModel::class.simpleName
    }
}
