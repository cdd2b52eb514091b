/*
 * Shows a full-screen, focusable popup built from a data-binding layout. Showing it runs the
 * PopupAnimation entrance on the `ll` view. Tapping the got-it button or the blank area runs the
 * exit animation instead of dismissing at once. The window closes only when that exit animation
 * ends.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.start

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.PopwindowSensorDetectorBinding

class PopWindowSensorDetect(
    var mContext: Context
) : PopupWindow(
    mContext
), PopupAnimation, View.OnClickListener {


    companion object {
        private const val TAG = "PopWindowSensorDetect"
    }

    /**
     * Inflated with no parent and not attached, so the root can be installed as the popup's
     * content view in init.
     */
    private var mBinding: PopwindowSensorDetectorBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.popwindow_sensor_detector,
            null,
            false
        )

    /**
     * Initializers run in declaration order, so mBinding is already inflated when this block runs.
     */
    init {
        init(mContext)
    }


    private fun init(context: Context) {
        contentView = mBinding.root
        // Color 0 is fully transparent, so whatever lies behind the popup shows through.
        setBackgroundDrawable(ColorDrawable(0))
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        height = RelativeLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        //点击事件
        mBinding.buttonGotIt.setOnClickListener(this)
        mBinding.relativeLayoutBlank.setOnClickListener(this)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Runs after super, so the content is attached before the animation posts its work to the
        // view.
        start(mContext, mBinding.ll)
    }

    private fun setDismiss() {
        stop(this, mBinding.ll)
    }

    /**
     * Both ids take the same path, and the window stays shown for the 500 ms exit animation.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.relativeLayout_blank, R.id.button_got_it -> {
                setDismiss()
            }
        }
    }


}
