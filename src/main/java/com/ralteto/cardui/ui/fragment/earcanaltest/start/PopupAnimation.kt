/*
 * Gives popups default slide-and-fade animations. start hides the view and moves it down by its
 * own height. It then raises the view and fades it in over 500 ms. stop runs the reverse from the
 * view's current state and dismisses the window when that animation ends.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.start

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.PopupWindow

/**
 * desc :弹窗动画
 */
interface PopupAnimation {


    /**
     * A null view does nothing. Posting defers the work until after layout, so measuredHeight is
     * known. For example, with a height of 400, translationY runs from 400 to 0 while alpha runs
     * from 0 to 1.
     */
    fun start(context: Context?, view: View?) {
        view ?: return
        view.post {
            // Hidden and offset before the first frame, so the view never flashes at its resting
            // place before the animation starts.
            view.visibility = View.INVISIBLE
            view.translationY = view.measuredHeight.toFloat()
            view.alpha = 0f
            val animatorSet = AnimatorSet()
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val transitionY =
                ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
            animatorSet.playTogether(alpha, transitionY)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
            animatorSet.duration = 500L
            animatorSet.start()
        }
    }

    fun stop(popupWindow: PopupWindow?, view: View?) {
        view ?: return
        view.post {
            val animatorSet = AnimatorSet()
            // With a single value, each animator starts from the property's current value. A
            // half-finished entrance is therefore reversed from where it stands.
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f)
            val transitionY =
                ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat())
            animatorSet.playTogether(alpha, transitionY)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Dismisses only after the animation finishes, and skips the call when the
                    // window is already closed.
                    if (popupWindow != null && popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            animatorSet.duration = 500L
            animatorSet.start()
        }
    }
}
