/*
 * Fragment-scoped AndroidViewModel that holds no state and only exposes a class-name TAG.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SmartCaseViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val TAG = SmartCaseViewModel::class.simpleName
    }
}
