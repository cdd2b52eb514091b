/*
 * Shows a full-screen two-button dialog with a themed, sliding panel. Construction inflates the
 * layout, keeps the title and content views, colors the title, content, panel and both buttons
 * from a ThemeJavaAdapter, and starts the slide-up animation. Clicks lead to three outcomes. The
 * top button reports onOK, the bottom button reports onDismiss, and a backdrop tap reports
 * nothing; each then closes the popup.
 */
package com.ralteto.cardui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ThemeJavaAdapter
import com.ralteto.cardui.util.CardUiUtils

/**
 *两个按钮的
 */
class ConfirmTwoButtonPopWindow constructor(private val mContext: Context) :
    PopupWindow(mContext),
    View.OnClickListener {

    companion object {
        private const val TAG = "ConfirmTwoButtonPopWindow"
    }

    private var rl: View? = null
    private lateinit var textPopupContext: TextView
    private lateinit var textPopupTitle: TextView
    private var buttonTop: ShadowButton? = null
    private var buttonBottom: ShadowButton? = null

    private var mOnPopupListener: OnPopupListener? = null
    interface OnPopupListener {
        fun onDismiss()
        fun onOK()
    }

    fun setonPopupListener(onPopupListener: OnPopupListener) {
        mOnPopupListener = onPopupListener
    }

    private fun init(context: Context) {
        // 导入布局
        val contentView : View = LayoutInflater.from(context).inflate(
            R.layout.popwindow_two_button,
            null,
            false
        )
        setContentView(contentView)
        //给弹窗内容设置内容
        textPopupContext = contentView.findViewById(R.id.textPopupContent)
        textPopupTitle = contentView.findViewById(R.id.textPopupTitle)
        initPopContext()

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置弹窗背景颜色
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setFocusable(true)

        buttonTop = contentView.findViewById(R.id.buttonTop)
        buttonTop!!.setOnClickListener(this)

        buttonBottom = contentView.findViewById(R.id.buttonBottom)
        buttonBottom!!.setOnClickListener(this) //取消按钮

        rl = contentView.findViewById(R.id.rl)
        rl!!.setOnClickListener(this)

        //透明蒙层
        val viewBg: View = contentView.findViewById(R.id.view_bg)
        val ll: LinearLayout =
            contentView.findViewById<LinearLayout>(R.id.ll)

        val theme = ThemeJavaAdapter()

        textPopupContext.setTextColor(theme.popDialogThemeContentColor)
        textPopupTitle.setTextColor(theme.popDialogThemeTitleColor)

        // Tints the drawable that ll already has, so the layout must supply a background;
        // otherwise ll.background would be null here.
        ll.background.setTint(theme.popDialogThemeBackgroundColor)
        buttonTop!!.setTextColor(theme.popDialogThemeBackgroundColor)//按钮文字同背景同色
        buttonTop!!.setBackgroundTint(theme.buttonControlThemeSelectBackgroundColor)
        // Both buttons share one background tint and differ only in text color, with the bottom
        // button taking the theme's select color for the true case.
        buttonBottom!!.setTextColor(theme.getPopDialogThemeSelectColor(true))
        buttonBottom!!.setBackgroundTint(theme.buttonControlThemeSelectBackgroundColor)
        /*弹窗上滑动画*/
        viewBg.post {
            // Deferred with post so that ll is measured first; the panel then slides from its own
            // height up to 0 over 300 ms.
            ObjectAnimator.ofFloat(ll, "translationY", ll.measuredHeight.toFloat(), 0f)
                .setDuration(300)
                .start()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // A backdrop tap closes the popup without calling the listener, unlike the bottom
            // button.
            R.id.rl -> {
                dismiss()
            }

            // Notifies before dismissing, so the listener runs while the popup is still showing.
            R.id.buttonTop -> {
                mOnPopupListener?.onOK()
                dismiss()
            }
            R.id.buttonBottom -> {
                mOnPopupListener?.onDismiss()
                dismiss()
            }
        }
    }

    private fun initPopContext() {
        val device_name = CardUiUtils.getDeviceName()

    }

    /**
     * 初始化函数
     */
    init {
        // Kept after the field declarations so their initializers run first and do not reset the
        // views assigned in init.
        init(mContext)
    }


}
