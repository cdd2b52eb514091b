/*
 * A RelativeLayout that inflates a themed page, holding a title bar, a scrolling area and a
 * non-scrolling area, and stacks caller views inside baseLayoutLinearLayout. setParam must run
 * first: it sets the lateinit context and viewBinding that every other method reads. Each add
 * method gives its view a fresh id and RelativeLayout params placing it BELOW the container's
 * current last child, so the order of calls sets the vertical order. Title bar clicks reach
 * onClick, which routes them by view id to the stored left or right listener.
 */
package com.ralteto.cardui.ui.fragment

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
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.BaseLayoutBinding
import com.ralteto.cardui.ui.fragment.eq.view.OutScrollView
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class BaseLayout : RelativeLayout, View.OnClickListener, CompoundButton.OnCheckedChangeListener, PageTheme {
    /**
     * Assigned only in init, which runs from setParam.
     */
    private lateinit var viewBinding: BaseLayoutBinding
    /**
     * Shadows View.getContext; it is used for colors, for new Views and for popBack.
     */
    private lateinit var context: FragmentActivity
    /**
     * Pixel value of MARGIN (16) from CardUiUtils.convertDpToPixel, truncated by toInt; stays 0
     * until init.
     */
    private var margin = 0
    private var marginBottom = 0
    private var onRightViewClickListener: OnClickListener? = null
    private var onLeftViewClickListener: OnClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call inflates and adds another root, and viewBinding then points at the newest one.
     */
    fun setParam(context: FragmentActivity) {
        this.context = context
        init(context)
    }

    /**
     * res goes to setTextColor(int), so it is a color value, not a resource id.
     */
    fun setSubSecTextColor(res: Int) {
        viewBinding.titleBelowSubSecTextView.setTextColor(res)
    }

    /**
     * Appends the view to layoutTitleBar with its own params, exactly as addTitleBar does.
     */
    fun addTitleBarWithOutPadding(titleBar: View) {
        viewBinding.layoutTitleBar.addView(titleBar)
    }

    fun addTitleBar(titleBar: View) {
        viewBinding.layoutTitleBar.addView(titleBar)
    }

    fun configTitleBar(activity: FragmentActivity, titleBarCfg: TitleBarCfg) {
        //设置导航栏颜色
        setPageThemeNavigationBarColor(activity)
        viewBinding.layoutTitleBar.background = pageThemeBackgroundGradientDrawable
        if (titleBarCfg.leftImageResource > 0) {
            // The tint goes on the drawable the layout already holds; leftImageResource only
            // decides whether the image is shown and clickable.
            viewBinding.leftImgView.drawable.setTint(pageThemeInfoIconColor)
            viewBinding.leftImgView.setOnClickListener(this)
        } else {
            viewBinding.leftImgView.visibility = View.GONE
        }

        // A title resource shows in the bar, as TitleBar shows it.
        if (titleBarCfg.titleResource > 0) {
            viewBinding.titleTextView.setText(titleBarCfg.titleResource)
            viewBinding.titleTextView.setTextColor(pageThemeTitleTextColor)
        }

        // Both 0 and -1 mean no subtitle and clear the text; any other value, including other
        // negatives, goes to setText.
        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            viewBinding.titleBelowSubSecTextView.text = ""
        } else {
            viewBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            viewBinding.titleBelowSubSecTextView.setTextColor(pageThemeTitleSubTextColor)
        }

        // There is no else branch, so a value of 0 or less leaves the visibility set by the layout
        // or by hideRightText.
        if (titleBarCfg.rightTextResource > 0) {
            viewBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            viewBinding.rightTextView.visibility = VISIBLE
            viewBinding.rightTextView.setOnClickListener(this)
        }
    }

    /**
     * GONE also frees the space, so the title shifts into it.
     */
    fun hideLeftBackImg(isHide: Boolean) {
        if (isHide) {
            viewBinding.leftImgView.visibility = View.GONE
            return
        }
        viewBinding.leftImgView.visibility = View.VISIBLE
    }

    fun hideRightText(isHide: Boolean) {
        if (isHide) {
            viewBinding.rightTextView.visibility = View.GONE
            return
        }
        viewBinding.rightTextView.visibility = View.VISIBLE
    }

    fun setOnScrollListener(scrollViewListener: OutScrollView.OnScrollListener) {
    }

    /**
     * 将传入的view加入到可滚动view里面
     *
     * @param layoutDeviceInfoView 加入可滚动view的view
     */
    fun addViewInScroll(layoutDeviceInfoView: View) {
        // Hiding baseLayoutLinearLayout also hides every view stacked by the other add methods.
        viewBinding.baseLayoutRelativelayoutInScroll.addView(layoutDeviceInfoView)
        viewBinding.baseLayoutLinearLayout.visibility = View.GONE
    }

    /**
     * 将传入的view加入到不可滚动view里面
     */
    fun addViewWithoutScroll(layoutDeviceInfoView: View) {
        // addViewInLinearLayout hides baseLayoutWithoutScroll again, so whichever of the two runs
        // last decides what shows.
        viewBinding.baseLayoutWithoutScroll.addView(layoutDeviceInfoView)
        viewBinding.baseLayoutScrollView.visibility = View.GONE
        viewBinding.baseLayoutWithoutScroll.visibility = VISIBLE
    }

    fun addDeviceInfo(layoutDeviceInfoView: View) {
        // Unlike the other add methods, this one adds no BELOW rule and no margins, so the view's
        // position does not follow the previous child.
        val params = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutDeviceInfoView.id = generateViewId()
        layoutDeviceInfoView.layoutParams = params
        viewBinding.baseLayoutLinearLayout.addView(layoutDeviceInfoView)
    }

    fun addViewInLinearLayout(layoutDeviceInfoView: View) {
        layoutDeviceInfoView.id = generateViewId()
        // Params the view already has are converted by this RelativeLayout's generateLayoutParams,
        // keeping their size; a view with none gets WRAP_CONTENT both ways.
        val params = layoutDeviceInfoView.layoutParams?.let { generateLayoutParams(it) as LayoutParams }
            ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutDeviceInfoView.layoutParams = getLayoutParam(false, params)
        viewBinding.baseLayoutLinearLayout.addView(layoutDeviceInfoView)
        viewBinding.baseLayoutWithoutScroll.visibility = GONE
    }

    fun addPaddingView(outSideSpaceView: View) {
        // BaseLayout中padding的view
        outSideSpaceView.id = generateViewId()
        // WRAP_CONTENT width, the full margin on the left, top and right, and marginBottom below.
        outSideSpaceView.layoutParams = getLayoutParam(false, LayoutParams.WRAP_CONTENT, margin, marginBottom)
        viewBinding.baseLayoutLinearLayout.addView(outSideSpaceView)
    }

    fun addViewAboveCardViewItem(layoutAboveCardView: View) {
        // BaseLayout中CardView之上的view  margin
        layoutAboveCardView.id = generateViewId()
        // Same as addPaddingView except that the width fills the parent.
        layoutAboveCardView.layoutParams = getLayoutParam(false, LayoutParams.MATCH_PARENT, margin, marginBottom)
        viewBinding.baseLayoutLinearLayout.addView(layoutAboveCardView)
    }

    fun addViewAboveCardViewItem(layoutAboveCardView: View, pReLaParam: LayoutParams) {
        // BaseLayout中CardView之上的view
        layoutAboveCardView.id = generateViewId()
        // The caller's params object itself gains the BELOW rule and keeps the caller's own size
        // and margins.
        layoutAboveCardView.layoutParams = getLayoutParam(false, pReLaParam)
        viewBinding.baseLayoutLinearLayout.addView(layoutAboveCardView)
    }

    fun addViewLine() {
        // An empty view centred in the parent with zero margins, also stacked below the last
        // child.
        val layoutAboveCardView = View(context)
        layoutAboveCardView.id = generateViewId()
        layoutAboveCardView.layoutParams = getLayoutParam(true, 0, 0, 0)
        viewBinding.baseLayoutLinearLayout.addView(layoutAboveCardView)
    }

    fun addViewBelowCardViewItem(layoutBelowCardView: View) {
        // BaseLayout中CardView之下的view
        layoutBelowCardView.id = generateViewId()
        layoutBelowCardView.layoutParams = getLayoutParam(false, LayoutParams.WRAP_CONTENT, margin, marginBottom)
        viewBinding.baseLayoutLinearLayout.addView(layoutBelowCardView)
    }

    /**
     * 添加view在cardview里面，如果传入的是两个view，将会添加一个view进行左右分割
     *
     * @param contentInCardViewLeft  左边view
     * @param contentInCardViewRight 右边view
     */
    fun addCardViewItem(contentInCardViewLeft: View?, contentInCardViewRight: View?) {
        // A null left view adds nothing. A null right view adds the left one as a full-width row.
        if (contentInCardViewLeft == null) return
        if (contentInCardViewRight == null) {
            contentInCardViewLeft.id = generateViewId()
            contentInCardViewLeft.layoutParams = getLayoutParam(false, LayoutParams.MATCH_PARENT, margin, marginBottom)
            viewBinding.baseLayoutLinearLayout.addView(contentInCardViewLeft)
            Logger.d(TAG, "addCardViewItem " + "contentInCardViewRight null")
            return
        }
        // This is the child added before this call; both columns sit below it and it gets the
        // yellow_bg_end background. Nothing here checks that the container has a child.
        val cardViewFirstChild = viewBinding.baseLayoutLinearLayout.getChildAt(viewBinding.baseLayoutLinearLayout.childCount - 1)
        cardViewFirstChild.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_bg_end))
        val lp = LayoutParams(1, LayoutParams.MATCH_PARENT)
        // -1 is RelativeLayout.TRUE, so the 1 px line is centred horizontally and marks the split
        // between the columns.
        lp.addRule(CENTER_HORIZONTAL, -1)
        val line = View(context)
        line.id = generateViewId()
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        viewBinding.baseLayoutLinearLayout.addView(line, lp)

        val layoutParamLeft = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // With margin 48 px, each inner side gets 24 px, giving a 48 px gap between the columns,
        // equal to the outer margins.
        layoutParamLeft.setMargins(margin, margin, margin / 2, 0)
        // ALIGN_END on the centre line limits the left view to the left half.
        layoutParamLeft.addRule(ALIGN_END, line.id)
        layoutParamLeft.addRule(BELOW, cardViewFirstChild.id)
        contentInCardViewLeft.id = generateViewId()
        viewBinding.baseLayoutLinearLayout.addView(contentInCardViewLeft, layoutParamLeft)

        val layoutParamRight = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParamRight.setMargins(margin / 2, margin, margin, 0)
        layoutParamRight.addRule(ALIGN_START, line.id)
        // The right view starts at the centre line and its bottom lines up with the left view's
        // bottom. Added last, it becomes the child that the next stacked view sits below.
        layoutParamRight.addRule(ALIGN_BOTTOM, contentInCardViewLeft.id)
        layoutParamRight.addRule(BELOW, cardViewFirstChild.id)
        contentInCardViewRight.id = generateViewId()
        viewBinding.baseLayoutLinearLayout.addView(contentInCardViewRight, layoutParamRight)
        Logger.d(TAG, "addCardViewItem " + "contentInCardViewLeft")
    }

    /**
     * 右边点击事件
     */
    fun setOnRightViewClickListener(onClickListener: OnClickListener) {
        onRightViewClickListener = onClickListener
    }

    /**
     * 左边点击事件
     */
    fun setOnLeftViewClickListener(onClickListener: OnClickListener) {
        onLeftViewClickListener = onClickListener
    }

    private fun init(context: FragmentActivity) {
        this.context = context
        // marginBottom is converted from 6 in the same way as margin.
        margin = CardUiUtils.convertDpToPixel(MARGIN).toInt()
        marginBottom = CardUiUtils.convertDpToPixel(6f).toInt()
        // attachToRoot is false, and the root is added by the addView call at the end of init.
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.base_layout, this, false)
        //设置导航栏的颜色
        setPageThemeNavigationBarColor(context)
        //设置布局的背景
        viewBinding.baseLayoutRelativelayout.background = pageThemeBackgroundGradientDrawable
        addView(viewBinding.root)
    }

    private fun getLayoutParam(hasRule: Boolean, width: Int, margin: Int, marginBot: Int): LayoutParams {
        val lp = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        // This runs before the new view is added, so lastChild is the previous view; with an empty
        // container there is no BELOW rule and the view sits at the top.
        val lastChild = viewBinding.baseLayoutLinearLayout.getChildAt(viewBinding.baseLayoutLinearLayout.childCount - 1)
        if (lastChild != null) {
            lp.addRule(BELOW, lastChild.id)
        }
        if (hasRule) {
            lp.addRule(CENTER_IN_PARENT)
        }
        // The left, top and right margins are equal; the bottom margin is the one passed in.
        lp.setMargins(margin, margin, margin, marginBot)
        return lp
    }

    private fun getLayoutParam(hasRule: Boolean, pReLaParam: LayoutParams): LayoutParams {
        // Same stacking rule as the other overload, applied to the caller's params.
        val lastChild = viewBinding.baseLayoutLinearLayout.getChildAt(viewBinding.baseLayoutLinearLayout.childCount - 1)
        if (lastChild != null) {
            pReLaParam.addRule(BELOW, lastChild.id)
        }
        if (hasRule) {
            pReLaParam.addRule(CENTER_IN_PARENT)
        }
        return pReLaParam
    }

    override fun onClick(v: View?) {
        // Routing compares ids because this listener serves both title bar views.
        if (v == null) return
        if (v.id == viewBinding.rightTextView.id) {
            // With no right listener, a tap does nothing.
            onRightViewClickListener?.onClick(v)
        } else if (v.id == viewBinding.leftImgView.id) {
            if (onLeftViewClickListener != null) {
                onLeftViewClickListener!!.onClick(v)
            } else {
                // With no left listener, the left image pops back in the stored activity.
                HelpUtil.popBack(context)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {}

    fun setBackground(res: Int) {
    }

    companion object {
        /**
         * Tag for the Logger.d calls in addCardViewItem.
         */
        val TAG = BaseLayout::class.simpleName
        /**
         * Margin in dp, converted to pixels in init.
         */
        const val MARGIN = 16f
    }
}
