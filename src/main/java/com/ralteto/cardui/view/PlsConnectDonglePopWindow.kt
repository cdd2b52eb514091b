/*
 * Shows a full-screen, focusable popup with a title, a content text and two buttons, colored from
 * ThemeJavaAdapter. Its inner panel slides up from below when shown. Clicks on the top button, the
 * bottom button and the outer rl view all go to one onClick. The top button reports onOK, the
 * bottom reports iLostMyDongle, and each dismisses the window afterwards. Set the listener with
 * setonPopupListener beforehand; without one, every click just dismisses.
 */
package com.ralteto.cardui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ThemeJavaAdapter

/**
 * Implements OnClickListener itself so a single onClick can dispatch by view id.
 */
class PlsConnectDonglePopWindow : PopupWindow, View.OnClickListener {
    private val mContext: Context
    private lateinit var textPopupContext: TextView
    private lateinit var textPopupTitle: TextView
    private lateinit var buttonTop: ShadowButton
    private lateinit var buttonBottom: OpenSansTextView
    private var mOnPopupListener: OnPopupListener? = null
    private lateinit var rl: View

    constructor(context: Context) : super(context) {
        mContext = context
        init(context)
    }

    fun setonPopupListener(onPopupListener: OnPopupListener) {
        mOnPopupListener = onPopupListener
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent. The popup's MATCH_PARENT width and height set below decide its
        // size.
        val view = inflater.inflate(R.layout.popwindow_two_text, null, false)
        // 设置视图
        contentView = view
        // contentView is the same view as view, so lookups on either find the same children.
        textPopupContext =
            contentView.findViewById<View>(R.id.textPopupContent) as TextView
        textPopupTitle =
            contentView.findViewById<View>(R.id.textPopupTitle) as TextView
        // 设置弹出窗体的背景
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // 设置弹出窗体的宽
        width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = WindowManager.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的焦点
        isFocusable = true

        // The generic findViewById returns whatever type the field declares, so the layout's
        // buttonTop and buttonBottom must really be a ShadowButton and an OpenSansTextView.
        buttonTop = view.findViewById(R.id.buttonTop)
        buttonTop.setOnClickListener(this)
        buttonBottom = view.findViewById(R.id.buttonBottom)
        buttonBottom.setOnClickListener(this)
        // A tap on rl dismisses the popup without calling the listener.
        rl = view.findViewById(R.id.rl)
        rl.setOnClickListener(this)
        val bg = view.findViewById<View>(R.id.view_bg)
        val ll = view.findViewById<LinearLayout>(R.id.ll)

        //region
        var adapter = ThemeJavaAdapter()
        textPopupContext.setTextColor(adapter.popDialogThemeContentColor)
        textPopupTitle.setTextColor(adapter.popDialogThemeTitleColor)
        ll.background.setTint(adapter.popDialogThemeBackgroundColor)
        // The top button's text uses the dialog background color, set on a fill of the theme's
        // select color.
        buttonTop.setTextColor(adapter.popDialogThemeBackgroundColor)
        buttonTop.setBackgroundTint(adapter.buttonControlThemeSelectBackgroundColor)
        buttonBottom.setTextColor(adapter.getPopDialogThemeSelectColor(true))
        //endregion
        bg.post {
            // Posting defers this until ll has been measured, so measuredHeight is real. A 600 px
            // panel starts 600 px down and slides to 0 over 300 ms.
            val objectAnimator = ObjectAnimator.ofFloat(
                ll, "translationY", ll.measuredHeight
                    .toFloat(), 0f
            )
            objectAnimator.duration = 300
            objectAnimator.start()
        }
    }


    /**
     * Ids other than these three are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl -> {
                dismiss()
            }

            R.id.buttonTop -> {
                // The listener runs before dismiss. A null listener skips the callback but the
                // popup still closes.
                mOnPopupListener?.onOK()
                dismiss()
            }

            R.id.buttonBottom -> {
                mOnPopupListener?.iLostMyDongle()
                dismiss()
            }
        }
    }

    /**
     * Callbacks for the two buttons. The outer area has no callback.
     */
    interface OnPopupListener {
        fun onOK()
        fun iLostMyDongle()
    }

    companion object {
        private val TAG = PlsConnectDonglePopWindow::class.java.simpleName
    }
}
