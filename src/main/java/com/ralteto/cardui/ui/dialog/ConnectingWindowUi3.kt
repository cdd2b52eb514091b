/*
 * A full-screen, transparent popup that shows a spinning, tinted loading icon and a wait text
 * while a connection is made. The init block inflates and themes the layout. showAtLocation sets
 * the shared isConnecting flag and starts the text and the rotation. dismiss clears the flag and
 * cancels the rotation. isConnecting lives in the companion, so every instance shares it.
 */
package com.ralteto.cardui.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.ConnectingWindowUi3Binding

class ConnectingWindowUi3(private val mContext: Context) : PopupWindow(mContext), SelectControlTheme {
    private lateinit var mBinding: ConnectingWindowUi3Binding
    private var objectAnimator: ObjectAnimator? = null

    companion object{
        const val TAG = "ConnectingWindowUi3"
        /**
         * True from the time any instance is shown until any instance is dismissed.
         */
        var isConnecting = false
    }

    init {
        mBinding= DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.connecting_window_ui3,
            null,
            false
        )
        initView()
    }

    private fun initView() {
        Logger.d(TAG,"initView")
        contentView = mBinding.root
        // Both tints come from the SelectControlTheme colour methods.
        mBinding.rlLoadingView.background.setTint(getSelectedControlThemeBackgroundColor())
        mBinding.ivLoading.drawable.setTint(getSelectControlThemeDrawableColor(true))
        // The transparent background and MATCH_PARENT size make the popup cover the whole screen,
        // with only the layout's own views visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Lets the popup take key input, including back.
        isFocusable = true
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // A second call while showing returns early, so the flag and the animations are not
        // started twice.
        if(isShowing) return
        isConnecting = true
        mBinding.waitText.start()
        startAnimate()
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun startAnimate() {
        // The animator is built in a posted runnable, which runs on the UI thread after this
        // method returns.
        mBinding.relativeLayoutPage.post {
            objectAnimator =
                ObjectAnimator.ofFloat(mBinding.ivLoading, "rotation", 0f, 360f)
            objectAnimator?.repeatCount = ObjectAnimator.INFINITE
            objectAnimator?.interpolator = null
            objectAnimator?.duration = 1000
            // The listener only logs animation events.
            objectAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Logger.d(TAG, "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger.d(TAG, "onAnimationEnd")

                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger.d(TAG, "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    Logger.d(TAG, "onAnimationRepeat")
                }
            })
            objectAnimator?.start()
        }

    }

    override fun dismiss() {
        super.dismiss()
        isConnecting = false
        // The safe call does nothing when the animator has not been created.
        objectAnimator?.cancel()
    }
}
