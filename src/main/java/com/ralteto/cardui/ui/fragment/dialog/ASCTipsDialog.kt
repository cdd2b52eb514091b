/*
 * Shows a bottom-sheet dialog with a swipeable pager of tip images, a row of indicator dots and a
 * text that follows the selected page. onCreateView inflates the binding and builds the
 * explanation texts, pages and dots in matching order. It then hooks up the page-change listener
 * and tints the title, content and background from the theme colours. Selecting a page moves the
 * highlighted dot and swaps the text using the same index, so the text, page and dot lists must
 * stay aligned. The close view calls the listener given to setClickListener. showOrHideAnimation
 * animates the root height between two stored values.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonCloseControlTheme
import com.ralteto.cardui.databinding.DialogAscTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.ui.welcome.SetUpViewPager
import com.ralteto.cardui.util.CardUiUtils

class ASCTipsDialog(val mIsSupportANC : Boolean = false) : BottomDialog(), ButtonCloseControlTheme {

    /**
     * Root height saved at the last page selection, and the start value for showOrHideAnimation.
     */
    var mPreLayoutHeight: Int = 0
    /**
     * End value for showOrHideAnimation; this class never assigns it, so it stays 0 unless a
     * caller sets it.
     */
    var mCurrentLayoutHeight: Int = 0
    var mSelectedPage: Int = 0

    /**
     * Must be set through setClickListener before close is tapped, or reading this unset lateinit
     * throws.
     */
    private lateinit var listener: () -> Unit

    private lateinit var mBinding: DialogAscTipsBinding

    private lateinit var  mLp: FrameLayout.LayoutParams

    /**
     * Indicator dots, one per page, where index i belongs to pager position i.
     */
    val list = java.util.ArrayList<ImageView>()

    private lateinit var mAscTip0View : View

    /**
     * Explanation strings indexed by pager position.
     */
    val mExplainTextList = java.util.ArrayList<String>()

    companion object {
        val TAG = ASCTipsDialog::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_asc_tips,
            container, false
        )

        val mInflater: LayoutInflater = LayoutInflater.from(activity)
        mAscTip0View = mInflater.inflate(R.layout.pager_asc_tips0, null)

        initViews()
        initEvents()

        // These colours come from the ButtonCloseControlTheme properties; the background drawable
        // is tinted in place.
        mBinding.tvTitle.setTextColor(popDialogThemeTitleColor)
        mBinding.tvContent.setTextColor(popDialogThemeContentColor)
        mBinding.clRootView.background.setTint(popDialogThemeBackgroundColor)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.close.setOnClickListener {
            // The dialog does not dismiss itself here; closing is left to the caller's listener.
            listener.invoke()
        }
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    private fun initViews() {

        // With ANC the texts are anc, aa and tt; without it they are aa and tt. In both cases the
        // setText on index 0 below replaces whatever the else branch set.
        if (mIsSupportANC) {
            mExplainTextList.add(getString(R.string.anc_explain))
        }else {
            mBinding.tvContent.setText(getString(R.string.aa_explain))
        }
        mExplainTextList.add(getString(R.string.aa_explain))
        mExplainTextList.add(getString(R.string.tt_explain))
        mBinding.tvContent.setText(mExplainTextList[0])

        // Pages are added in the same order as the texts, so page i pairs with text i: 3 pages
        // with ANC, 2 without.
        val viewList: ArrayList<View> = arrayListOf<View>().apply {
            if (mIsSupportANC) {
                add(getAncView())
            }
            add(getAAView())
            add(getTTView())
        }
        // Passes the last index rather than the count, because the dot loop is inclusive: 3 pages
        // pass 2, and dots 0..2 give three dots.
        setupPagerIndicatorDots(viewList.size-1)

        // The pager starts on page 0, so the first dot is marked selected up front.
        list[0].setImageResource(R.drawable.selected_dot_black)
        val SetUpViewPager = SetUpViewPager(viewList)
        // Keeps every other page alive; with 3 pages this is 2, so swiping never rebuilds them.
        mBinding.viewpager.offscreenPageLimit = viewList.size-1

        // The 16dp gap between pages, converted to pixels.
        mBinding.viewpager.pageMargin = CardUiUtils.dip2px(requireContext(), 16F)
        mBinding.viewpager.adapter = SetUpViewPager
    }

    private fun initEvents() {
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Logger.d(TAG,"OnPageChangeListener onPageScrolled position  = " + position)
                // On each scroll step, the root's current measured height is written back as a
                // fixed layout height, which pins it at that size.
                mLp = mBinding.clRootView.getLayoutParams() as FrameLayout.LayoutParams
                mLp.height = mBinding.clRootView.height;
                mBinding.clRootView.setLayoutParams(mLp);
            }

            override fun onPageSelected(position: Int) {
                Logger.d(TAG,"OnPageChangeListener onPageSelected position  = " + position)

                mSelectedPage = position
                // Captured before the new text is set, so it holds the height of the page being
                // left.
                mPreLayoutHeight = mBinding.clRootView.height

                // Resets every dot, then highlights the one at position; the same position also
                // indexes mExplainTextList.
                for (i in 0 until list.size) {
                    list[i].setImageResource(R.drawable.unselected_dot_tips)
                }
                list[position].setImageResource(R.drawable.selected_dot_black)
                mBinding.tvContent.setText(mExplainTextList[position])

                Logger.d(TAG, "onPageSelected height  = " + mBinding.clRootView.height)
            }

            override  fun onPageScrollStateChanged(state: Int) {
                Logger.d(TAG,"OnPageChangeListener onPageScrollStateChanged state  = " + state)
            }
        })
    }

    private fun setupPagerIndicatorDots(numDuts: Int) {
        list.clear()
        // The range is inclusive, so numDuts + 1 dots are created.
        for (i in 0..numDuts) {
            val imageView = ImageView(activity)
            var params =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(9, 0, 9, 0)
            imageView.layoutParams = params

            imageView.setImageResource(R.drawable.unselected_dot_tips)
            list.add(imageView)
            mBinding.pagerDots.addView(imageView)
            // Raises the dot row above its siblings in the parent's drawing order.
            mBinding.pagerDots.bringToFront()
        }
    }

    private fun getCircleAnc(): View {
        return mAscTip0View
    }

    private fun getAncView(): View {
        // Each page is a fresh ImageView showing one tip drawable.
        var ivAnc = ImageView(requireContext())
        ivAnc.setImageResource(R.drawable.asc_tips1)
        return ivAnc
    }

    private fun getAAView(): View {
        var ivAA = ImageView(requireContext())
        ivAA.setImageResource(R.drawable.asc_tips2)
        return ivAA
    }

    private fun getTTView(): View {
        var ivTT = ImageView(requireContext())
        ivTT.setImageResource(R.drawable.asc_tips3)
        return ivTT
    }

    fun showOrHideAnimation() {
        mLp= mBinding.clRootView.getLayoutParams() as FrameLayout.LayoutParams

        Logger.d(
            TAG, "showOrHideAnimation mPreLayoutHeight  = " +
                    mPreLayoutHeight + ", mCurrentLayoutHeight = " + mCurrentLayoutHeight
        )

        // Runs from the height saved at page selection to mCurrentLayoutHeight. Each frame writes
        // its value into the root's layout params, so the root resizes step by step.
        var valueAnimator = ValueAnimator.ofInt(mPreLayoutHeight, mCurrentLayoutHeight);
        valueAnimator?.apply {
            addUpdateListener {
                var animatedValue: Int = it.animatedValue as Int

                mLp.height = animatedValue;

                Logger.d(TAG,"showOrHideAnimation animatedValue  = " + animatedValue)
                mBinding.clRootView.setLayoutParams(mLp);
            }
            duration = 400; // 动画时间400毫秒
        }
        valueAnimator?.start()
    }

}
