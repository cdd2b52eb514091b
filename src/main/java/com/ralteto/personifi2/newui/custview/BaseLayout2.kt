/*
 * Builds a screen shell with a title bar and a content area, inflated from base_layout2 through
 * data binding into this RelativeLayout. setParam must run first, because it sets the lateinit
 * activity and binding that every other method reads. After that, configTitleBar fills in and
 * wires up the title bar. Most add* methods then place caller views into the content container
 * below its current last child, so the order of calls sets the vertical order. Clicks on the left
 * image and the right text come back through onClick, which forwards them to the registered
 * listeners or pops the fragment back stack.
 */
package com.ralteto.personifi2.newui.custview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.BaseLayout2Binding
import com.ralteto.personifi2.newui.utils.PersonifiUiUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class BaseLayout2 : RelativeLayout, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Log tag passed to Logger.d in addCardViewItem.
         */
        val TAG = BaseLayout2::class.simpleName
        /**
         * Base spacing passed to PersonifiUiUtils.getPixels in init; the result is stored in
         * margin.
         */
        val MARGIN = 16
    }

    /**
     * Set through setOnRightViewClickListener; onClick calls it when the right text view is
     * clicked and does nothing while it is still null.
     */
    private var onRightViewClickListener: OnClickListener? = null
    /**
     * When non-null, this listener replaces the default back navigation for clicks on the left
     * image.
     */
    private var onLeftViewClickListener: OnClickListener? = null

    /**
     * Used for colour lookups, new views and popBack. Like viewBinding it is set only through
     * setParam, so calling any other method first throws UninitializedPropertyAccessException.
     */
    private lateinit var context: FragmentActivity
    private lateinit var viewBinding: BaseLayout2Binding

    /**
     * Both values are converted to pixels once in init: margin is the side and top spacing of
     * stacked children, and marginBottom is their bottom spacing.
     */
    private var margin = 0
    private var marginBottom = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Call this once before anything else; calling it again inflates another copy of the layout,
     * adds it as well and repoints the binding to it.
     */
    fun setParam(context: FragmentActivity) {
        this.context = context
        init(context)
    }

    private fun init(context: FragmentActivity) {
        this.context = context
        this.margin = PersonifiUiUtils.getPixels(context, MARGIN).toInt()
        this.marginBottom = PersonifiUiUtils.getPixels(context, 6).toInt()
        // attachToRoot is false so that the binding's root can be added explicitly by addView
        // below; this view only supplies the parent for layout params.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.base_layout2, this, false
        )
        addView(viewBinding.root)
    }

    fun setBackground(res: Int) {
        viewBinding.baseLayoutRelativelayout.setBackgroundResource(res)
    }

    fun setTitleBarBackground(res: Int) {
        viewBinding.layoutTitleBar.setBackgroundResource(res)
    }

    fun setSubSecTextColor(res: Int) {
        viewBinding.titleBelowSubSecTextView.setTextColor(res)
    }

    fun addTitleBarWithOutPadding(titleBar: View) {
        viewBinding.layoutTitleBar.addView(titleBar)
    }

    fun addTitleBar(titleBar: View) {
        viewBinding.layoutTitleBar.addView(titleBar)
    }

    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        // A resource id of 0 or less hides the left image, so clicks from it never reach onClick.
        if (titleBarCfg.leftImageResource > 0) {
            viewBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            viewBinding.leftImgView.setOnClickListener(this)
        } else {
            viewBinding.leftImgView.visibility = View.GONE
        }
        // Both DashConfig sentinels mean no subtitle. In that case the text is cleared rather than
        // left over from an earlier call.
        if (titleBarCfg.subTitleResource != DashConfig.NOT_SUPPORT && titleBarCfg.subTitleResource != DashConfig.DEFAULT) {
            viewBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The subtitle text turns white only when the left icon is the white back drawable.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_white) {
                viewBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.jbl_white
                    )
                )
            }
        } else {
            viewBinding.titleBelowSubSecTextView.text = ""
        }
        // The colour is applied to both the toolbar and the whole layout, so they share one
        // background.
        if (titleBarCfg.backgroundColorResource > 0) {
            viewBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            viewBinding.baseLayoutRelativelayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }

        // The right text is only ever made visible here; use hideRightText to hide it again.
        if (titleBarCfg.rightTextResource > 0) {
            viewBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            viewBinding.rightTextView.visibility = View.VISIBLE
            viewBinding.rightTextView.setOnClickListener(this)
        }
    }


    fun hideLeftBackImg(isHide: Boolean) {
        if (isHide) viewBinding.leftImgView.visibility = View.GONE
        else viewBinding.leftImgView.visibility = View.VISIBLE
    }

    fun hideRightText(isHide: Boolean) {
        if (isHide) viewBinding.rightTextView.visibility = View.GONE
        else viewBinding.rightTextView.visibility = View.VISIBLE
    }

    object DashConfig {
        /**
         * Shared mutable default; because it is a var in an object, a reassignment is seen by
         * every later reader.
         */
        var titleBar = TitleBarCfg(

            R.drawable.ic_back_white,
            DEFAULT,
            NOT_SUPPORT, //* 不支持
            R.drawable.ic_power_off_white,
            R.color.transparent
        )

        /**
         * Sentinels compared against subTitleResource in configTitleBar; any positive value is
         * treated as a string resource.
         */
        const val NOT_SUPPORT = -1
        const val DEFAULT = 0

    }

    /**
     * Hides baseLayoutLinearLayout, so views added there by the stacking helpers do not show.
     */
    fun addViewInScroll(layoutDeviceInfoView: View) {
        viewBinding.baseLayoutRelativelayoutInScroll.addView(layoutDeviceInfoView)
        viewBinding.baseLayoutLinearLayout.visibility = View.GONE
    }

    /**
     * Swaps the scroll view out for the non-scrolling container.
     */
    fun addViewWithoutScroll(layoutDeviceInfoView: View) {
        viewBinding.baseLayoutWithoutScroll.addView(layoutDeviceInfoView)
        viewBinding.baseLayoutScrollView.visibility = View.GONE
        viewBinding.baseLayoutWithoutScroll.visibility = View.VISIBLE

    }

    fun addDeviceInfo(layoutDeviceInfoView: View) {
        // The view gets a fresh id and full width, but unlike the other stacking helpers it gets
        // no BELOW rule, so the container's defaults decide its position.
        layoutDeviceInfoView.id = generateViewId()
        val layoutParamChild =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutDeviceInfoView.layoutParams = layoutParamChild
        viewBinding.baseLayoutLinearLayout.addView(layoutDeviceInfoView)
    }

    fun addViewInLinearLayout(layoutDeviceInfoView: View) {
        // Keeps the view's own layout params and hides the non-scrolling container.
        layoutDeviceInfoView.id = generateViewId()
        viewBinding.baseLayoutLinearLayout.addView(layoutDeviceInfoView)
        viewBinding.baseLayoutWithoutScroll.visibility = View.GONE
    }


    fun addPaddingView(outSideSpaceView: View) {
        outSideSpaceView.id = generateViewId()
        // Wraps its width, with margin on the sides and top and marginBottom below, and is placed
        // below the previous last child.
        outSideSpaceView.layoutParams = getLayoutParam(false, LayoutParams.WRAP_CONTENT, margin, marginBottom)
        viewBinding.baseLayoutLinearLayout.addView(outSideSpaceView)
    }


    fun addViewAboveCardViewItem(layoutAboveCardView: View) {
        layoutAboveCardView.id = generateViewId()
        layoutAboveCardView.layoutParams = getLayoutParam(false, LayoutParams.MATCH_PARENT, margin, marginBottom)
        viewBinding.baseLayoutLinearLayout.addView(layoutAboveCardView)
    }

    /**
     * The BELOW rule is added to the caller's params object itself, so that object now carries
     * this position.
     */
    fun addViewAboveCardViewItem(layoutAboveCardView: View, pReLaParam: LayoutParams) {
        layoutAboveCardView.id = generateViewId()
        layoutAboveCardView.layoutParams = getLayoutParam(false, pReLaParam)
        viewBinding.baseLayoutLinearLayout.addView(layoutAboveCardView)
    }

    fun addViewLine() {
        // Width 0 and no margins, centred in the parent and placed below the last child.
        val line = View(context)
        line.id = generateViewId()
        line.layoutParams = getLayoutParam(true, 0, 0, 0)
        viewBinding.baseLayoutLinearLayout.addView(line)
    }

    fun addViewBelowCardViewItem(layoutBelowCardView: View) {
        layoutBelowCardView.id = generateViewId()
        layoutBelowCardView.layoutParams = getLayoutParam(false, LayoutParams.WRAP_CONTENT, margin, marginBottom)
        viewBinding.baseLayoutLinearLayout.addView(layoutBelowCardView)
    }

    fun addCardViewItem(
        contentInCardViewLeft: View?, contentInCardViewRight: View?
    ) {
        // Without a left view nothing is added, even when a right view is given.
        if (contentInCardViewLeft == null) return
        // A single view takes the full width with the usual margins, like
        // addViewAboveCardViewItem.
        if (contentInCardViewRight == null) {
            contentInCardViewLeft.id = generateViewId()
            contentInCardViewLeft.layoutParams = getLayoutParam(false, LayoutParams.MATCH_PARENT, margin, marginBottom)
            viewBinding.baseLayoutLinearLayout.addView(contentInCardViewLeft)
            Logger.d(TAG, "addCardViewItem contentInCardViewRight null")
            return
        } else {
            val childLast: View? =
                viewBinding.baseLayoutLinearLayout.getChildAt((viewBinding.baseLayoutLinearLayout.childCount - 1))
            // The row above the pair is tinted yellow_bg_end. If the container is empty,
            // getChildAt(-1) returns null, and both the tint and the BELOW rules are skipped.
            childLast?.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_bg_end))
            // A 1px wide, horizontally centred anchor splits the row into a left and a right card
            val viewMiddle = LayoutParams(1, LayoutParams.MATCH_PARENT)
            // -1 is RelativeLayout.TRUE.
            viewMiddle.addRule(CENTER_HORIZONTAL, -1)
            val anchorId = View(context)
            anchorId.id = generateViewId()
            anchorId.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            viewBinding.baseLayoutLinearLayout.addView(anchorId, viewMiddle)

            // The left card ends at the anchor. With margin 48, its end sits 24 px before the
            // anchor and the right card starts 24 px after it, leaving about one margin between
            // the cards.
            var layoutParamLeft =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParamLeft.setMargins(margin, margin, margin / 2, 0)
            layoutParamLeft.addRule(ALIGN_END, anchorId.id)
            // childLast was read before the anchor was added, so both cards sit below the earlier
            // row rather than below the anchor.
            childLast?.let { layoutParamLeft.addRule(BELOW, it.id) }
            contentInCardViewLeft.setId(generateViewId())
            viewBinding.baseLayoutLinearLayout.addView(contentInCardViewLeft, layoutParamLeft)

            var layoutParamRight =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutParamRight.setMargins(margin / 2, margin, margin, 0)
            layoutParamRight.addRule(ALIGN_START, anchorId.id)
            // The right card's bottom follows the left card's bottom so the pair ends level;
            // together with BELOW, these rules set its vertical extent.
            layoutParamRight.addRule(ALIGN_BOTTOM, contentInCardViewLeft.id)
            childLast?.let { layoutParamRight.addRule(BELOW, it.id) }
            contentInCardViewRight.setId(generateViewId())
            // The right card is now the last child, so the next stacked view goes below it.
            viewBinding.baseLayoutLinearLayout.addView(contentInCardViewRight, layoutParamRight)
            Logger.d(TAG, "addCardViewItem contentInCardViewLeft")
        }
    }

    fun setOnRightViewClickListener(onClickListener: OnClickListener) {
        onRightViewClickListener = onClickListener
    }

    fun setOnLeftViewClickListener(onClickListener: OnClickListener) {
        onLeftViewClickListener = onClickListener
    }

    /**
     * Width is taken as given and height wraps content; the margin parameters shadow the fields
     * with the same names.
     */
    private fun getLayoutParam(hasRule: Boolean, width: Int, margin: Int, marginBottom: Int): LayoutParams {
        var layoutAboveCardViewParam =
            LayoutParams(width, LayoutParams.WRAP_CONTENT)

        layoutAboveCardViewParam.setMargins(margin, margin, margin, marginBottom)
        val childLast =
            viewBinding.baseLayoutLinearLayout.getChildAt((viewBinding.baseLayoutLinearLayout.childCount - 1))
        if (childLast != null) {
            layoutAboveCardViewParam.addRule(BELOW, childLast.id)
        }
        // Within this class, only addViewLine passes true to add centring.
        if (hasRule) layoutAboveCardViewParam.addRule(CENTER_IN_PARENT)

        return layoutAboveCardViewParam
    }


    /**
     * Adds the rules to the passed object and returns that same object.
     */
    private fun getLayoutParam(hasRule: Boolean, pReLaParam: LayoutParams): LayoutParams {
        val childLast =
            viewBinding.baseLayoutLinearLayout.getChildAt((viewBinding.baseLayoutLinearLayout.childCount - 1))
        if (childLast != null) {
            pReLaParam.addRule(BELOW, childLast.id)
        }
        if (hasRule) pReLaParam.addRule(CENTER_IN_PARENT)
        return pReLaParam
    }


    /**
     * configTitleBar registers this as the click listener of the left image and the right text;
     * view ids tell the two apart.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (it.id == viewBinding.rightTextView.id) {
                onRightViewClickListener?.onClick(v)
                return
            }
            if (v.id == viewBinding.leftImgView.id) {
                // The return inside run leaves onClick, so popBack runs only when no left listener
                // is set.
                onLeftViewClickListener?.run {
                    this.onClick(v)
                    return
                }
                // Default left action: back navigation for the held activity via
                // SwitchFragmentUtil.
                SwitchFragmentUtil.popBack(context)

            }
        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

    }
}
