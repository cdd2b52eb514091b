/*
 * Shares click state between audio feedback views: a Boolean for language clicks and a nullable
 * String for feedback clicks that starts at null.
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import androidx.lifecycle.ViewModel

import com.ralteto.cardui.model.CustomMutableLiveData

class AudioFeedbackViewModel : ViewModel() {
    val langClicked = CustomMutableLiveData<Boolean>()
    val feedbackClicked = CustomMutableLiveData<String?>(null)
}
