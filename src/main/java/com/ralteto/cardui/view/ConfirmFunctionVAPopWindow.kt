/*
 * Shows a full-screen transparent popup whose panel slides up, offering a go-to button and a
 * cancel button, and treats a tap on the backdrop as cancel. Construction inflates the layout and
 * wires all three clicks to onClick. The go-to path reports onOK and then, through dismissWindow,
 * onDismiss. Cancel and the backdrop report only onDismiss. A listener only hears clicks made
 * after it has been set.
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

import com.ralteto.cardui.R

/**
 * 1.弹出提示框,确认跳转voice assistant
 * 2.取消
 * 3.点击屏幕空白处 取消
 */
class ConfirmFunctionVAPopWindow constructor(private val mContext: Context) :
    PopupWindow(mContext),
    View.OnClickListener {

    companion object {
        private const val TAG = "ConfirmFunctionVAPopWindow"
    }

    private var rl: View? = null

    private var buttonCancel: ShadowButton? = null
    private var buttonGoto: ShadowButton? = null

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
        val contentView : View = LayoutInflater.from(context).inflate(R.layout.popwindow_function_va,null, false)
        setContentView(contentView)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        //按钮取消
        buttonCancel = contentView.findViewById(R.id.buttonCancel)
        buttonCancel!!.setOnClickListener(this)

        buttonGoto = contentView.findViewById(R.id.buttonGotoVa)
        buttonGoto!!.setOnClickListener(this)

        rl = contentView.findViewById(R.id.rl)
        rl?.setOnClickListener(this)

        //透明蒙层
        val viewBg = contentView.findViewById<View>(R.id.view_bg)
        val ll = contentView.findViewById<LinearLayout>(R.id.ll)
        /*弹窗上滑动画*/
        viewBg.post {
            ObjectAnimator.ofFloat(ll, "translationY", ll.measuredHeight.toFloat(), 0f)
                .setDuration(300)
                .start()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonGotoVa -> {
                mOnPopupListener?.onOK()
                dismissWindow()
            }
            R.id.rl, R.id.buttonCancel-> {
                dismissWindow()
            }
            else ->{}
        }
    }

    /**
     * Dismisses before notifying, so the listener runs with the popup already closed.
     */
    private fun dismissWindow() {
        dismiss()
        mOnPopupListener?.onDismiss()
    }

    /**
     * 初始化函数
     */
    init {
        // Runs after the property initializers above it; if this block were moved above them,
        // their null defaults would run later and erase the views found in init.
        init(mContext)
    }

}
