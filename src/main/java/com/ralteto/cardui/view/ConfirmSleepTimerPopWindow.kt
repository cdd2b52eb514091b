/*
 * Shows a full-screen sleep timer notice with a sliding panel, a subtitle that callers can hide,
 * and a got-it button. Construction inflates the layout, keeps the subtitle and content views,
 * applies a transparent background and focus, and starts the slide-up animation. The got-it button
 * reports onOK and then onDismiss through dismissWindow. Clicks on the backdrop reach onClick but
 * match no branch, so they leave the popup open.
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
import com.ralteto.cardui.util.CardUiUtils

/**
 * sleep timer
 * 1.弹出提示框
 * 2.点击 got it 关闭
 */
class ConfirmSleepTimerPopWindow constructor(private val mContext: Context) :
    PopupWindow(mContext),
    View.OnClickListener {

    companion object {
        private const val TAG = "ConfirmSleepTimerPopWindow"
    }

    private var rl: View? = null
    /**
     * Assigned in init during construction, so it is set before any caller can reach showSleepNow.
     */
    private lateinit var textPopupSubTitle: TextView
    private lateinit var textPopupContext: TextView
    private var buttonGotIt: ShadowButton? = null


    private var mOnPopupListener: OnPopupListener? = null

    interface OnPopupListener {
        fun onDismiss()
        fun onOK()
    }

    fun setonPopupListener(onPopupListener: OnPopupListener) {
        mOnPopupListener = onPopupListener
    }

    /**
     * @param isShow true 显示副标题
     */
    fun showSleepNow(isShow : Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden subtitle also gives up its space in the
        // layout.
        if (isShow) {
            textPopupSubTitle.visibility = View.VISIBLE
        } else {
            textPopupSubTitle.visibility = View.GONE
        }
    }

    private fun init(context: Context) {
        // 导入布局
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_sleep_timer, null, false)
        setContentView(contentView)
        //给弹窗内容设置内容
        textPopupSubTitle = contentView.findViewById(R.id.textPopupSubTitle)
        textPopupContext = contentView.findViewById(R.id.textPopupContent)
        initPopContext()

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置弹窗背景颜色
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Lets the popup window take input focus while it is shown.
        setFocusable(true)

        //got it 按钮
        buttonGotIt = contentView.findViewById(R.id.button_got_it)
        buttonGotIt!!.setOnClickListener(this)

        rl = contentView.findViewById(R.id.rl)
        rl!!.setOnClickListener(this)

        //透明蒙层
        val viewBg: View = contentView.findViewById(R.id.view_bg)
        val ll: LinearLayout =
            contentView.findViewById<LinearLayout>(R.id.ll);

        /*弹窗上滑动画*/
        viewBg.post {
            // Posted until after measurement so that measuredHeight holds a real value; the panel
            // starts that far down and slides to 0 over 300 ms.
            ObjectAnimator.ofFloat(ll, "translationY", ll.measuredHeight.toFloat(), 0f)
                .setDuration(300)
                .start()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_got_it -> {
                mOnPopupListener?.onOK()
                dismissWindow()
            }
        }
    }

    private fun dismissWindow() {
        dismiss()
        mOnPopupListener?.onDismiss()
    }

    private fun initPopContext() {
        val device_name = CardUiUtils.getDeviceName()
    }

    /**
     * 初始化函数
     */
    init {
        // Declared after the fields, so their initializers have already run and cannot overwrite
        // what init assigns.
        init(mContext)
    }


}
