/*
 * Shows the Silent Now tips as swipeable pages under a title bar, with one indicator dot per page.
 * onCreateView inflates the binding and then runs configTitleBar, initViewFromTipsConfig and
 * initEvents, so every helper can rely on mBinding being set. The tip lists are filled from
 * SilentNowTipsConfig and then read by index in getView to build each page. The dot views in list
 * are created in setupPagerIndicatorDots and recoloured by the page listener. Margin and height
 * fixes are posted to the view queue so they run after the first layout, when measured heights are
 * known.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentSilentNowTipsBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.TipsConfig
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.welcome.SetUpViewPager
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.view.CustomTypefaceSpan
import com.ralteto.cardui.view.OpenSansTextView

import java.util.ArrayList

class SilentNowTipsFragment : Fragment(), View.OnClickListener {
    companion object {
        val TAG = SilentNowTipsFragment::class.simpleName
    }
    private lateinit var mBinding: FragmentSilentNowTipsBinding
    private lateinit var mLp: FrameLayout.LayoutParams
    /**
     * Indicator dots in page order; index i is the dot for pager position i, so onPageSelected can
     * index it directly by position.
     */
    private val list = ArrayList<ImageView>()
    /**
     * Only image ids other than -1 are kept, and the page count comes from this list, not from the
     * title or explain lists.
     */
    val mTipImages = ArrayList<Int>()
    val mTipsTitle = ArrayList<String>()
    val mExplainTextList1 = ArrayList<String>()
    val mExplainTextList2 = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_silent_now_tips,
            container,
            false
        )
        configTitleBar(SilentNowTipsConfig.getTitleBar())
        initViewFromTipsConfig()
        initEvents()
        // The pull offset from the rebound scroll view is added to the pager's measured height, so
        // ivView's height changes by the same amount the content is pulled.
        mBinding.reboundScrollView.setOnOverScrollListener { isTop: Boolean, offset: Int ->
            val mLayoutParams = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            mLayoutParams.height = mBinding.viewpager.measuredHeight + offset
            mBinding.ivView.layoutParams = mLayoutParams as ViewGroup.LayoutParams
        }
        // Runs after layout so measured heights are valid; the top margin equal to the status bar
        // height keeps the title bar from sitting under the status bar, and ivView starts at the
        // pager's height.
        mBinding.layoutTitleBar.post {
            val statusBarHeight = CardUiUtils.getStatusBarHeight()
            val mLayoutParams1 = mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams
            mLayoutParams1.setMargins(0, statusBarHeight, 0, 0)
            mBinding.layoutTitleBar.layoutParams = mLayoutParams1 as ViewGroup.LayoutParams

            val mLayoutParams2 = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            mLayoutParams2.height = mBinding.viewpager.measuredHeight
            mBinding.ivView.layoutParams = mLayoutParams2 as ViewGroup.LayoutParams
        }
        // Queued after the title bar post; giving the pager a top margin equal to the title bar's
        // measured height makes the pages start below the bar.
        mBinding.viewpager.post {
            val mLayoutParams1 = mBinding.viewpager.layoutParams as LinearLayout.LayoutParams
            mLayoutParams1.setMargins(0, mBinding.layoutTitleBar.measuredHeight, 0, 0)
            mBinding.viewpager.layoutParams = mLayoutParams1 as ViewGroup.LayoutParams
        }
        mBinding.collapsingToolbarLayout.background.setTint(resources.getColor(R.color.jbl_blue_bg_1))
        mBinding.layoutTitleBar.background.setTint(resources.getColor(R.color.jbl_blue_bg_1))
        return mBinding.root
    }



    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        // A resource id greater than 0 means an icon is configured; clicks are handled on both the
        // icon and its surrounding layout, and both go through onClick.
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            mBinding.leftImgView.setOnClickListener(this)
            mBinding.rlLeftImgView.setOnClickListener(this)
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }

        // Both -1 and 0 mean no subtitle, which leaves the text empty.
        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            mBinding.titleBelowSubSecTextView.text = ""
        } else {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The subtitle turns white only with the white back icon; otherwise it keeps the
            // colour from the layout.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_white) {
                mBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        AppManager.appManager.appContext,
                        R.color.jbl_white
                    )
                )
            }
        }

        // The same background is applied to the toolbar and the coordinator layout so the two
        // match; 0 or less leaves both unchanged.
        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseCoordinatorLayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }
    }

    private fun initViewFromTipsConfig() {
        val silentNowTipsConfig: List<TipsConfig>? = SilentNowTipsConfig.getSilentNowTipsConfig()
        if (silentNowTipsConfig != null) {
            for (tipsConfig in silentNowTipsConfig) {
                // -1 marks a missing resource: a missing image drops the entry from mTipImages,
                // while a missing string adds an empty text.
                if (tipsConfig.tipsImageRes != -1) {
                    mTipImages.add(tipsConfig.tipsImageRes)
                }
                mTipsTitle.add(if (tipsConfig.tipsTitleRes == -1) "" else getString(tipsConfig.tipsTitleRes))
                mExplainTextList1.add(if (tipsConfig.tipsExplain1Res == -1) "" else getString(tipsConfig.tipsExplain1Res))
                mExplainTextList2.add(if (tipsConfig.tipsExplain2Res == -1) "" else getString(tipsConfig.tipsExplain2Res))
            }
        }
        val pages: MutableList<View> = ArrayList()
        for (i in mTipImages.indices) {
            pages.add(getView(i))
        }
        // Passes the last index rather than the count; because the loop below runs while i is at
        // most count, 3 pages give count 2 and dots 0, 1 and 2.
        setupPagerIndicatorDots(pages.size - 1)
        // Needs at least one tip image so that the first dot exists; it marks page 0 as selected
        // before any page event arrives.
        list[0].setImageResource(R.drawable.selected_dot_black)
        val pager = SetUpViewPager(pages)
        // A limit of size minus 1 keeps every page attached. For example, with 3 pages the limit
        // is 2, so swiping never inflates a page again.
        mBinding.viewpager.offscreenPageLimit = pages.size - 1
        mBinding.viewpager.adapter = pager
    }

    private fun initEvents() {
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // All dots are reset first so that only the dot for the new position shows as
            // selected.
            override fun onPageSelected(position: Int) {
                for (j in list.indices) {
                    list[j].setImageResource(R.drawable.unselected_dot_tips)
                }
                list[position].setImageResource(R.drawable.selected_dot_black)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // On each scroll callback, the coordinator layout's height is set to its current
                // pixel height, replacing whatever height mode it had. Setting layoutParams again
                // also requests a new layout.
                mLp = mBinding.baseCoordinatorLayout.layoutParams as FrameLayout.LayoutParams
                mLp.height = mBinding.baseCoordinatorLayout.height
                mBinding.baseCoordinatorLayout.layoutParams = mLp
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }



    private fun setupPagerIndicatorDots(count: Int) {
        Logger.d(TAG, "setupPagerIndicatorDots size: $count")
        // Clears only the list; any dots already added to pagerDots stay in that layout.
        list.clear()
        var i = 0
        while (i <= count) {
            val dot = ImageView(activity)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the spacing between dots is 9 px on each side whatever
            // the screen density.
            params.setMargins(9, 0, 9, 0)
            dot.setLayoutParams(params)
            dot.setImageResource(R.drawable.unselected_dot_tips)
            list.add(dot)
            mBinding.pagerDots.addView(dot)
            mBinding.pagerDots.bringToFront()
            i++
        }
    }

    /**
     * Builds the page for one index, reading the image, title and explain lists at the same
     * position.
     */
    private fun getView(position: Int): View {
        CardUiUtils.getDeviceName()
        val layoutInflater = requireActivity().layoutInflater
        val view: View = layoutInflater.inflate(R.layout.fragment_tips_silentnow, null)
        val mTipImageView: ImageView = view.findViewById(R.id.ivTipImage)
        mTipImageView.setImageResource(mTipImages[position])
        val tvTitle = view.findViewById<OpenSansTextView>(R.id.tvTitle)
        tvTitle.text = mTipsTitle[position].toString()
        val tvHint = view.findViewById<OpenSansTextView>(R.id.tvHint)
        val silent_now_includes_tips_des_new = resources.getString(R.string.silent_now_includes_tips_des_new)
        val silent_now_includes_tips_des_1 = resources.getString(R.string.silent_now_includes_tips_des_1)
        val silent_now_includes_tips_des_2 = resources.getString(R.string.silent_now_includes_tips_des_2)
        val silent_now_includes_tips_des_3 = resources.getString(R.string.silent_now_includes_tips_des_3)
        // The three fragments are inserted into the format string, and each one is then found
        // again with indexOf to get its position. For example, if fragment 1 is 5 characters long
        // and starts at index 12, its spans cover indices 12 up to 17.
        val info = String.format(silent_now_includes_tips_des_new, silent_now_includes_tips_des_1, silent_now_includes_tips_des_2, silent_now_includes_tips_des_3)
        val start1 = info.indexOf(silent_now_includes_tips_des_1)
        val start2 = info.indexOf(silent_now_includes_tips_des_2)
        val start3 = info.indexOf(silent_now_includes_tips_des_3)
        val ssb = SpannableStringBuilder()
        ssb.append(info)

        val typeface = FontUtil.getFontTypeface(requireContext(), "open_sans_semi_bold")
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppManager.appManager.appContext, R.color.jbl_grey_2_opacity55)), start1,start1+silent_now_includes_tips_des_1.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(CustomTypefaceSpan(typeface),start1,start1+silent_now_includes_tips_des_1.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppManager.appManager.appContext, R.color.jbl_grey_2_opacity55)), start2,start2+silent_now_includes_tips_des_2.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(CustomTypefaceSpan(typeface),start2,start2+silent_now_includes_tips_des_2.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppManager.appManager.appContext, R.color.jbl_grey_2_opacity55)),start3,start3+silent_now_includes_tips_des_3.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(CustomTypefaceSpan(typeface),start3,start3+silent_now_includes_tips_des_3.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled description is built for every page, but only page 0 shows it; the other
        // pages show their first explain text as plain text.
        if (position == 0) {
            tvHint.text = ssb
        } else {
            tvHint.text = mExplainTextList1[position]
        }
        val tvHint2: OpenSansTextView = view.findViewById(R.id.tvHint2)
        tvHint2.text = mExplainTextList2[position]
        // Index 1 of getScreenSize is used as the screen height. The 371 dp and 38 dp amounts are
        // taken out of it to get the room left for the image, and 395 dp is the image's expected
        // height.
        val screenHeight = CardUiUtils.getScreenSize(requireActivity())[1].toFloat()
        val toolbarHeight = CardUiUtils.dip2px(requireContext(), 371f)
        val imageViewHeight = CardUiUtils.dip2px(requireContext(), 395f)
        val canMaxIvHeight = screenHeight - toolbarHeight - CardUiUtils.dip2px(requireContext(), 38f)
        Logger.d(TAG, "screenHeight $screenHeight canMaxIvHeight $canMaxIvHeight imageViewHeight $imageViewHeight")
        // The image shrinks only when the room left is no larger than 395 dp. For example, if
        // dip2px gives 742, 76 and 790 px on a 1600 px screen, then 1600 − 742 − 76 = 782, which
        // is at most 790, so the image height becomes 782 px.
        if (canMaxIvHeight <= imageViewHeight) {
            val iv: ImageView = view.findViewById(R.id.ivTipImage)
            val params = iv.layoutParams as RelativeLayout.LayoutParams
            Logger.d(TAG, "ivHeight ${params.height}")
            params.height = canMaxIvHeight.toInt()
            iv.layoutParams = params
        }
        return view
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither id, so nothing happens.
        val id = v?.id
        if (id == R.id.leftImgView || id == R.id.rl_leftImgView) {
            HelpUtil.popBack(requireActivity())
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
