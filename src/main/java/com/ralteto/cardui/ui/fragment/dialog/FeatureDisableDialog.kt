/*
 * Shows a short tip in a frameless bar at the bottom of the screen and closes it on its own after
 * a delay. The view is inflated and the window laid out once, in the constructor. setTips stores
 * the text, show() copies it into the view and posts a delayed message, and handleMessage
 * dismisses the dialog when that message arrives on the main looper.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.ralteto.cardui.R
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.WeakRefHandler

/**
 * 底部提示对话框，显示 3 秒后自动关闭
 */
class FeatureDisableDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId), Handler.Callback {
    companion object {
        /**
         * This is the message code for the timed close, not a duration; the delay is the 3000 ms
         * passed in show().
         */
        private const val SHOW_DURATION = 1001
    }

    private var mContext: Context? = null
    private var tvTips: TextView? = null
    private var tips: String?= null

    private val showDurationHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    init {
        init(context)
    }

    private fun init(context: Context){
        this.mContext = context
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.feature_diable_tips_layout, null)
        tvTips = view.findViewById(R.id.toast_content_tv)
        // Called before window.setContentView, because a window feature has to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            window.setContentView(view)
            val lp: ViewGroup.MarginLayoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            // The width is the screen width less dip2px(context, 30f), the same value that is used
            // as the bottom margin.
            lp.width = mContext!!.resources.displayMetrics.widthPixels - CardUiUtils.dip2px(context, 30.0f)
            lp.bottomMargin = CardUiUtils.dip2px(context, 30.0f)
            view.layoutParams = lp
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.Dialog_Anim)
            this.setCanceledOnTouchOutside(false)
            window.setAttributes(layoutParams)
        }
    }

    override fun show() {
        super.show()
        // The text is copied only here, so setTips has to be called before show(); every show()
        // posts one more close message.
        tvTips?.text = tips
        showDurationHandler.sendEmptyMessageDelayed(SHOW_DURATION, 3000)
    }

    fun setTips(tip: String){
        this.tips = tip
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            SHOW_DURATION -> dismiss()
        }
        return true
    }
}
