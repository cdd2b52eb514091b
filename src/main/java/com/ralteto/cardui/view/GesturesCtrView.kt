/*
 * Shows two side-by-side gesture cards, each with a label and an icon, inflated through data
 * binding into this FrameLayout. Construction reads the starting texts and icons from XML
 * attributes, colours both labels from the GestureControlTheme colour, and wires each card's click
 * area to report "left" or "right" to a single listener. Later setters replace text, colour and
 * icons. setCardMonoMode dims one card and stores which cards count as enabled in two flags that
 * callers read back through the getters.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.GestureControlTheme
import com.ralteto.cardui.databinding.TwsGesturesCtrLayoutBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.util.SharePrefUtil

class GesturesCtrView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs), GestureControlTheme {

    private lateinit var mBinding: TwsGesturesCtrLayoutBinding

    /**
     * Only one listener is held, so setting a new one replaces the old. With none set, card clicks
     * do nothing.
     */
    var mOnSelectChangedListener: OnSelectChangedListener? = null
    interface OnSelectChangedListener {
        fun onSelect(selector:String)
    }

    var selector: Int = 0

    /**
     * The JvmName stops this generated getter from clashing on the JVM with the explicit
     * getLeftCardEnable() below, which has the same signature; the right-hand pair works the same
     * way.
     */
    @get:JvmName("leftCardEnableProperty")
    var leftCardEnable: Boolean = true

    @get:JvmName("rightCardEnableProperty")
    var rightCardEnable: Boolean = true

    fun getLeftCardEnable(): Boolean = leftCardEnable

    fun getRightCardEnable(): Boolean = rightCardEnable

    init {
        // Values must be read before recycle(). An attribute missing from the XML gives null text
        // or a null drawable, which then leaves that label or icon empty.
        val a = context.obtainStyledAttributes(attrs, R.styleable.GesturesCtrView, defStyleAttr, 0)

        // 获取属性值
        val leftGestureText = a.getString(R.styleable.GesturesCtrView_leftGestureText)
        val rightGestureText = a.getString(R.styleable.GesturesCtrView_rightGestureText)
        val leftGestureSpeakerIcon = a.getDrawable(R.styleable.GesturesCtrView_leftGestureSpeakerIcon)
        val rightGestureSpeakerIcon = a.getDrawable(R.styleable.GesturesCtrView_rightGestureSpeakerIcon)

        // 回收TypedArray
        a.recycle()
        // 加载布局
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this FrameLayout rather
        // than a separate root.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.tws_gestures_ctr_layout, this, true
        )
        mBinding.tvLeftGesture.setTextColor(gestureControlThemeBelowDeviceImageTextColor)
        mBinding.tvRightGesture.setTextColor(gestureControlThemeBelowDeviceImageTextColor)
        // 设置属性值
        mBinding.tvLeftGesture.text = leftGestureText
        mBinding.tvRightGesture.text = rightGestureText
        // Clicks report a fixed side string and do not check leftCardEnable or rightCardEnable, so
        // a dimmed card still reaches the listener.
        mBinding.leftClickView.setOnClickListener {
            mOnSelectChangedListener?.onSelect("left")
        }
        mBinding.rightClickView.setOnClickListener {
            mOnSelectChangedListener?.onSelect("right")
        }
        mBinding.ivLeftGestureIcon.setImageDrawable(leftGestureSpeakerIcon)
        mBinding.ivRightGestureIcon.setImageDrawable(rightGestureSpeakerIcon)
    }

    /**
     * Returns the interface's default colour unchanged. Init applies it to both labels, and
     * setTvLeftColor or setTvRightColor can replace it later.
     */
    override fun getGestureControlThemeBelowDeviceImageTextColor(): Int {
        return super<GestureControlTheme>.getGestureControlThemeBelowDeviceImageTextColor()
    }


    fun setOnSelectChangedListener(listener: OnSelectChangedListener) {
        mOnSelectChangedListener = listener
    }
    fun setTvLeftGesture(lGesture:String){
        mBinding.tvLeftGesture.text = lGesture
    }
    fun setTvLeftColor(color:Int){
        mBinding.tvLeftGesture.setTextColor(color)
    }
    fun setTvRightGesture(rGesture:String){
        mBinding.tvRightGesture.text = rGesture
    }
    fun setTvRightColor(color:Int){
        mBinding.tvRightGesture.setTextColor(color)
    }

    fun getIvLeftGestureIcon(): ImageView {
        return mBinding.ivLeftGestureIcon
    }

    fun getIvRightGestureIcon(): ImageView {
        return mBinding.ivRightGestureIcon
    }

    fun setLeftGestureSpeakerIcon(lGestureIcon: Int) {
        mBinding.ivLeftGestureIcon.setImageResource(lGestureIcon)
    }

    fun setRightGestureSpeakerIcon(rGestureIcon: Int) {
        mBinding.ivRightGestureIcon.setImageResource(rGestureIcon)
    }

    /**
     * Returns the same view as getIvLeftGestureIcon; the right-hand pair below likewise shares one
     * view.
     */
    fun getLeftGestureSpeakerIcon(): ImageView {
        return mBinding.ivLeftGestureIcon
    }

    fun getRightGestureSpeakerIcon(): ImageView {
        return mBinding.ivRightGestureIcon
    }
    /**
     * In TWS mode both cards stay fully opaque and enabled. Otherwise the stored device_channel
     * value picks the active side. A value equal to STEREO_LEFT's ordinal keeps the left card
     * opaque and enabled and dims the right to alpha 0.5. Any other value does the reverse.
     */
    fun setCardMonoMode(isTws:Boolean){
        val monoMode = SharePrefUtil.getInt("device_channel", AppManager.getAppManager().appContext)
        if (!isTws) {
            if (monoMode == EnumAppChannel.STEREO_LEFT.ordinal) {
                mBinding.ivLeftGestureIcon.alpha = 1f
                mBinding.tvLeftGesture.alpha = 1f
                mBinding.leftIv.alpha = 1f
                mBinding.ivRightGestureIcon.alpha = 0.5f
                mBinding.tvRightGesture.alpha = 0.5f
                mBinding.rightIv.alpha = 0.5f
                // These flags only record state; within this view they are read only by the
                // getters.
                leftCardEnable = true
                rightCardEnable = false
            } else {
                mBinding.ivLeftGestureIcon.alpha = 0.5f
                mBinding.tvLeftGesture.alpha = 0.5f
                mBinding.leftIv.alpha = 0.5f
                mBinding.ivRightGestureIcon.alpha = 1f
                mBinding.tvRightGesture.alpha = 1f
                mBinding.rightIv.alpha = 1f
                leftCardEnable = false
                rightCardEnable = true
            }
        } else {
            mBinding.ivLeftGestureIcon.alpha = 1f
            mBinding.tvLeftGesture.alpha = 1f
            mBinding.leftIv.alpha = 1f
            mBinding.ivRightGestureIcon.alpha = 1f
            mBinding.tvRightGesture.alpha = 1f
            mBinding.rightIv.alpha = 1f
            leftCardEnable = true
            rightCardEnable = true
        }
    }
}
