/*
 * Provides a Toolbar-based variant of the title bar. setParam stores the activity, inflates
 * layout_title_tool_bar into this RelativeLayout, then applies the left navigation icon, the title
 * and the background from a TitleBarCfg. The navigation click handler looks up
 * onLeftViewClickListener at click time and otherwise pops back, so the left listener may be set
 * before or after setParam. onClick mirrors TitleBar's tag-based dispatch and right-icon defaults.
 * The binding and the activity are lateinit, so setParam must run before setTitle or onClick.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.quavorio.cmdctrl.api.CmdCtrl
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutTitleToolBarBinding
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dialog.EarCompensationTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.PowerOffTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

open class TitleToolBar : RelativeLayout, View.OnClickListener {

    lateinit var layoutTitleToolBarBinding: LayoutTitleToolBarBinding
    private lateinit var mContext: FragmentActivity
    private var onLeftViewClickListener: OnClickListener? = null
    private var onRightViewClickListener: OnClickListener? = null
    /**
     * Holds the right icon drawable id from the config and stays -1 until setParam runs. onClick
     * uses it to choose the default right-icon action when no right listener is registered.
     */
    protected var mRightImagerId: Int = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setParam(context: FragmentActivity, titleBarCfg: TitleBarCfg) {
        mContext = context
        init(context, titleBarCfg)
    }

    private fun init(context: FragmentActivity, titleBarCfg: TitleBarCfg) {
        mContext = context
        mRightImagerId = titleBarCfg.rightImageResource
        layoutTitleToolBarBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.layout_title_tool_bar,
            this@TitleToolBar,
            false
        ) as LayoutTitleToolBarBinding
        addView(layoutTitleToolBarBinding.root)

        // When leftImageResource is not positive, no navigation icon and no navigation click
        // handler are installed.
        if (titleBarCfg.leftImageResource > 0) {
            layoutTitleToolBarBinding.titleToolBar.setNavigationIcon(titleBarCfg.leftImageResource)
            layoutTitleToolBarBinding.titleToolBar.setNavigationOnClickListener { v ->
                if (onLeftViewClickListener == null) {
                    HelpUtil.popBack(mContext)
                } else {
                    onLeftViewClickListener!!.onClick(v)
                }
            }
        }
        // Both -1 and 0 give an empty toolbar title, unlike TitleBar, where 0 still shows a blank
        // text view. For example, a titleResource of 0 leaves the title empty until setTitle is
        // called.
        if (titleBarCfg.titleResource != -1 && titleBarCfg.titleResource != 0) {
            layoutTitleToolBarBinding.titleToolBar.setTitle(titleBarCfg.titleResource)
        } else {
            layoutTitleToolBarBinding.titleToolBar.title = ""
        }
        val rightRes = titleBarCfg.rightImageResource
        // Here backgroundColorResource is applied to the toolbar as an actual resource id. When it
        // is not positive, the layout's own background is left unchanged.
        if (titleBarCfg.backgroundColorResource > 0) {
            layoutTitleToolBarBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }
    }

    /**
     * Replaces whatever title setParam applied from the config; it throws if called before
     * setParam has initialised the binding.
     */
    fun setTitle(res: String) {
        layoutTitleToolBarBinding.titleToolBar.title = res
    }

    fun setOnRightViewClickListener(onClickListener: OnClickListener) {
        onRightViewClickListener = onClickListener
    }

    fun setOnLeftViewClickListener(onClickListener: OnClickListener) {
        onLeftViewClickListener = onClickListener
    }

    /**
     * Dispatches on the tag of the clicked view and compares it with R.id constants or the
     * navigation icon, so an untagged view matches no branch.
     */
    override fun onClick(v: View?) {

        val tag = v?.tag
        // Matches when the tag equals the toolbar's current navigation icon drawable or the
        // rightTextView id. Either case goes to the right listener or, when none is set, pops
        // back.
        if (tag == layoutTitleToolBarBinding.titleToolBar.navigationIcon || tag == R.id.rightTextView) {
            if (onRightViewClickListener == null) {
                HelpUtil.popBack(mContext!!)
            } else if (onRightViewClickListener != null) {
                onRightViewClickListener!!.onClick(v)
            }
        } else if (tag == R.id.leftRelativeLayout) {
            if (onLeftViewClickListener == null) {
                HelpUtil.popBack(mContext!!)
            } else if (onLeftViewClickListener != null) {
                onLeftViewClickListener!!.onClick(v)
            }
        } else if (tag == R.id.rightImgView) {
            if (onRightViewClickListener != null) {
                if (onRightViewClickListener != null) {
                    onRightViewClickListener!!.onClick(v)
                }
            } else {
                if (mRightImagerId == R.drawable.ic_power_off_white) {
                    val dialog = PowerOffTipsDialog()
                    dialog.show(mContext!!.supportFragmentManager, EarCompensationTipsDialog.TAG)
                    // Confirming sends the shutdown command to CardUiUtils.hmDevice and then
                    // closes the dialog, while cancelling only closes it.
                    dialog.setPowerOffClickListener{
                        CmdCtrl.shutDown(CardUiUtils.hmDevice)
                        dialog.dismiss()
                    }
                    dialog.setCancelClickListener{
                        dialog.dismiss()
                    }

                } else if (mRightImagerId == R.drawable.ic_close_black) {
                    HelpUtil.popBack(mContext!!)
                }
            }
        }
    }
}
