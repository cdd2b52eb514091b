/*
 * Animator listener that only logs animation start and end under the OTA fragment's tag, and
 * ignores cancel and repeat.
 */
package com.ralteto.cardui.ui.fragment.ota

import android.animation.Animator
import com.quavorio.log.Logger

class RestartingAnimatorListener : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
        Logger.d(OTAUiUiFragment.TAG, "onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animator) {
        Logger.d(OTAUiUiFragment.TAG, "onAnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
