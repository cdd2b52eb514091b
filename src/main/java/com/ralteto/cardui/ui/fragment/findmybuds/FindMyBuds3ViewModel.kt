/*
 * An AndroidViewModel with no state or behaviour beyond a TAG taken from its class's simple name.
 */
package com.ralteto.cardui.ui.fragment.findmybuds

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class FindMyBuds3ViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = FindMyBuds3ViewModel::class.simpleName
    }

}
