/*
 * Builds a configurable title row for a FragmentActivity page. setParam stores the activity,
 * inflates layout_title_bar into this RelativeLayout, then shows, hides, fills and tints the left
 * icon, title, subtitles, right icon or text, switch and background from a TitleBarCfg. Clickable
 * children are tagged with their own view id so that onClick can tell them apart by tag. Left and
 * right clicks go to listeners registered through the setters when present; otherwise the bar pops
 * back or, for the power-off right icon, opens a shutdown confirmation dialog. setParam must run
 * before setTitle or any click, because the binding and the activity are lateinit.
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
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.LayoutTitleBarBinding
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dialog.EarCompensationTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.PowerOffTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

/**
 * Implements PageTheme so that init can read the theme icon colour, subtitle colour, background
 * gradient and navigation-bar helpers directly from this view.
 */
open class TitleBar : RelativeLayout, View.OnClickListener , PageTheme {

    lateinit var layoutTitleBarBinding: LayoutTitleBarBinding
    private lateinit var mContext: FragmentActivity
    private var onLeftViewClickListener: OnClickListener? = null
    private var onRightViewClickListener: OnClickListener? = null
    /**
     * Holds the right icon drawable id copied from the config and stays -1 until setParam runs.
     * With no right listener set, onClick compares it with the power-off and close drawables to
     * pick a default action.
     */
    protected var mRightImagerId: Int = -1

    constructor(context: Context) : super(context){
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call inflates and adds a fresh copy of the layout, so it is meant to run once per view.
     * The listener setters may be called before or after it, because onClick reads them only at
     * click time.
     */
    fun setParam(context: FragmentActivity, titleBarCfg: TitleBarCfg) {
        mContext = context
        init(context, titleBarCfg)
    }

    private fun init(context: FragmentActivity, titleBarCfg: TitleBarCfg) {
        mContext = context
        mRightImagerId = titleBarCfg.rightImageResource
        // attachToRoot is false, so the inflated root is not attached here; it is added to this
        // view explicitly on the next line.
        layoutTitleBarBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.layout_title_bar,
            this@TitleBar,
            false
        ) as LayoutTitleBarBinding
        addView(layoutTitleBarBinding.root)

        // Both views are tagged with their own ids so that onClick can match tags against R.id
        // constants. Only the enclosing leftRelativeLayout gets the click listener, so a tap
        // anywhere in that area counts as a left click.
        if (titleBarCfg.leftImageResource > 0) {
            layoutTitleBarBinding.leftImgView.setTag(layoutTitleBarBinding.leftImgView.id)
            layoutTitleBarBinding.leftRelativeLayout.setTag(layoutTitleBarBinding.leftRelativeLayout.id)
            layoutTitleBarBinding.leftImgView.setBackgroundResource(titleBarCfg.leftImageResource)
            layoutTitleBarBinding.leftRelativeLayout.setOnClickListener(this)
        }
        layoutTitleBarBinding.leftImgView.visibility =
            if (titleBarCfg.leftImageResource > 0) View.VISIBLE else View.GONE
        layoutTitleBarBinding.leftImgView.background.setTint(pageThemeInfoIconColor)
        // A titleResource of -1 hides the title and 0 shows it empty; any other value is loaded as
        // a string resource. For example, 0 gives a visible blank title that setTitle can fill in
        // later.
        if (titleBarCfg.titleResource != -1) {
            if (titleBarCfg.titleResource == 0) {
                layoutTitleBarBinding.titleTextView.text = ""
                layoutTitleBarBinding.titleTextView.visibility = View.VISIBLE
            } else {
                layoutTitleBarBinding.titleTextView.setText(titleBarCfg.titleResource)
                layoutTitleBarBinding.titleTextView.visibility = View.VISIBLE
            }
        } else {
            layoutTitleBarBinding.titleTextView.visibility = View.GONE
        }
        if (titleBarCfg.rightImageResource > 0) {
            layoutTitleBarBinding.rightImgView.setTag(layoutTitleBarBinding.rightImgView.id)
            layoutTitleBarBinding.rightImgView.setBackgroundResource(titleBarCfg.rightImageResource)
            layoutTitleBarBinding.rightImgView.setOnClickListener(this)
        }
        if (titleBarCfg.rightTextResource > 0) {
            layoutTitleBarBinding.rightTextView.setTag(layoutTitleBarBinding.rightTextView.id)
            layoutTitleBarBinding.rightTextView.setOnClickListener(this)
            layoutTitleBarBinding.rightTextView.setText(titleBarCfg.rightTextResource)
        }
        layoutTitleBarBinding.rightTextView.visibility =
            if (titleBarCfg.rightTextResource > 0) View.VISIBLE else View.GONE
        layoutTitleBarBinding.rightImgView.visibility =
            if (titleBarCfg.rightImageResource > 0) View.VISIBLE else View.GONE
        // Only the sign of backgroundColorResource matters here. A positive value applies the
        // theme gradient and the theme navigation-bar colour; zero or a negative value makes both
        // the bar and the activity's navigation bar transparent.
        if (titleBarCfg.backgroundColorResource > 0) {

            layoutTitleBarBinding.layoutWholeTitleBar.background = pageThemeBackgroundGradientDrawable
            setPageThemeNavigationBarColor(mContext!!)

        } else {
            layoutTitleBarBinding.layoutWholeTitleBar.setBackgroundResource(R.color.transparent)
            setPageThemeNavigationBarTransparent(mContext!!)
        }
        layoutTitleBarBinding.relativeLayoutSubTitle.visibility =
            if (titleBarCfg.subTitleResource > 0) View.VISIBLE else View.GONE
        layoutTitleBarBinding.titleBelowSubTextView.visibility =
            if (titleBarCfg.subTitleResource > 0) View.VISIBLE else View.GONE
        if (titleBarCfg.subTitleResource > 0) {
            layoutTitleBarBinding.titleBelowSubTextView.setText(titleBarCfg.subTitleResource)
        }
        layoutTitleBarBinding.titleBelowSubTextView.setTextColor(pageThemeTitleSubTextColor)


        layoutTitleBarBinding.titleBelowSubSecTextView.visibility =
            if (titleBarCfg.subSecTitleResource > 0) View.VISIBLE else View.GONE
        if (titleBarCfg.subSecTitleResource > 0) {
            layoutTitleBarBinding.titleBelowSubSecTextView.setText(titleBarCfg.subSecTitleResource)
        }

        // The switch is only shown or hidden here, and no listener is attached to it in this
        // class.
        layoutTitleBarBinding.itemSwitchCompat.visibility = if (titleBarCfg.hasSwitch) View.VISIBLE else View.GONE
    }

    fun setTitle(res: String) {
        layoutTitleBarBinding.titleTextView.setText(res)
    }

    fun setOnRightViewClickListener(onClickListener: OnClickListener) {
        onRightViewClickListener = onClickListener
    }

    fun setOnLeftViewClickListener(onClickListener: OnClickListener) {
        onLeftViewClickListener = onClickListener
    }

    /**
     * Dispatches on the tag set in init, not on the view id, so an untagged view matches no branch
     * and nothing happens.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag

        // A tap on the right text goes to the right listener if one is set, and otherwise pops
        // back.
        if (tag == R.id.rightTextView) {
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
