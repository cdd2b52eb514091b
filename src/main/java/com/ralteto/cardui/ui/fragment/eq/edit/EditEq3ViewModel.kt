package com.ralteto.cardui.ui.fragment.eq.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The fragment_edit_eq3 binding variable; like EQ3ViewModel it carries no state of its own.
 */
class EditEq3ViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG: String = EditEq3ViewModel::class.java.simpleName
    }
}
