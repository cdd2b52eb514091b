/*
 * A base card for audio feedback views that flattens its look and finds the shared
 * AudioFeedbackViewModel through the view tree. Cards under the same owner therefore see the same
 * click state.
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

import com.ralteto.cardui.util.CardUiUtils

open class BaseAudioFeedbackCard : CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
    }

    /**
     * Removes the shadow and rounds the corners by 12 dp, converted with CardUiUtils.dip2px.
     */
    fun setEffect() {
        cardElevation = 0f
        radius = (CardUiUtils.dip2px(context, 12f)).toFloat()
    }

    val audioFeedbackViewModel: AudioFeedbackViewModel?
        get() {
        // This is null until the view is attached under a ViewModelStoreOwner, such as a fragment
        // or activity, so callers must handle a null result.
        val viewModelStoreOwner: ViewModelStoreOwner? = ViewTreeViewModelStoreOwner.get(this)
        if (viewModelStoreOwner != null) {
            // ViewModelProvider returns the same instance for the same owner and class, so every
            // card under one owner shares it.
            return ViewModelProvider(viewModelStoreOwner).get(AudioFeedbackViewModel::class.java)
        }
        return null
        }


}
