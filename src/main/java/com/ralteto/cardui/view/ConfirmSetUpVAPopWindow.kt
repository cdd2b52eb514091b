/*
 * Shows a full-screen transparent popup with a sliding panel that either opens the voice assistant
 * screen or cancels. The go-to button swaps in a VoiceAssistantUIUiFragment flagged as reached
 * from the gesture flow. Cancel or a backdrop tap closes the popup and re-sends gesture settings
 * to CardUiUtils.hmDevice. All click handling stays inside onClick.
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

import androidx.fragment.app.FragmentActivity

import com.quavorio.cmdctrl.api.CmdCtrl
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.fragment.gesture.GestureConfig
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

/**
 * 1.弹出提示框
 * 2.跳转虚拟助手页面
 * 3.点击屏幕空白处/取消
 */
class ConfirmSetUpVAPopWindow constructor(private val mContext: Context) :
    PopupWindow(mContext),
    View.OnClickListener {

    companion object {
        private const val TAG = "ConfirmSetUpVAPopWindow"
    }

    private var rl: View? = null

    private var buttonCancel: ShadowButton? = null
    private var buttonGoto: ShadowButton? = null

    private var mOnPopupListener: OnPopupListener? = null
    interface OnPopupListener {
        fun onDismiss()
        fun onOK()
    }

    private fun init(context: Context) {
        // 导入布局
        val contentView : View = LayoutInflater.from(context).inflate(R.layout.popwindow_function_setup_va,null, false)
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
            // Runs via post so that ll has already been measured; the panel then slides up from
            // its own height to 0 in 300 ms.
            ObjectAnimator.ofFloat(ll, "translationY", ll.measuredHeight.toFloat(), 0f)
                .setDuration(300)
                .start()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonGotoVa -> {
                val fragment = VoiceAssistantUIUiFragment()
                fragment.setComFromGestureFlag(true)
                // The cast requires the popup to be built with a FragmentActivity context; any
                // other Context throws ClassCastException here.
                HelpUtil.switchFragment(mContext as FragmentActivity, fragment, 2)
                dismissWindow()
            }
            R.id.rl, R.id.buttonCancel-> {
                dismissWindow()
                // The list is built before the device calls, so the same gesture set, fetched with
                // arguments 10, "ALL" and the DEFAULT status ordinal, is sent right after the
                // reset.
                val gestureList = GestureConfig.getGestureList(10, "ALL", EnumMultiAIStatus.DEFAULT.ordinal)
                //reset
                CmdCtrl.resetGestureStatus(CardUiUtils.hmDevice, 0xFF)

                CmdCtrl.setGestureStatus(CardUiUtils.hmDevice, 1, gestureList.list)
            }
            else ->{}
        }
    }

    private fun dismissWindow() {
        dismiss()
    }

    /**
     * 初始化函数
     */
    init {
        // Must stay below the property declarations; property initializers and init blocks run in
        // declaration order, so moving this block earlier would let the null defaults overwrite
        // the views set in init.
        init(mContext)
    }

}
