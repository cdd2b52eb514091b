/*
 * Shows a swipeable set of tip pages chosen for the connected device, under a transparent title
 * bar that overlaps the pages. onCreateView inflates the binding and styles the title bar. It then
 * fills four lists from the device's pid config and turns each image entry into a page view for
 * the ViewPager and the dot indicator. The FROM_WHAT_PAGE argument decides whether the back icon
 * or the done text shows; the WELCOME case also swallows the back key. Posted callbacks fix
 * margins and heights once views are measured, and onClick either pops back, marks setup as done,
 * or opens a dialog.
 */
package com.ralteto.cardui.ui.fragment.support

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentTipsParentBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dialog.SoundFitTipsDialog
import com.ralteto.cardui.ui.welcome.SetUpViewPager
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.view.OpenSansTextView

class TipsUiFragment : BaseUiFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentTipsParentBinding

    /**
     * 支持的类别 来自Support跳转，跳转Setup，welcome 未连接的时候的跳转
     */
    enum class FromWhatPage {
        SUPPORT,
        SETUP,
        WELCOME;
    }

    /**
     * Only configs with an image add to this list, and the page count comes from its size; the
     * three text lists below get one entry for every config, with an empty string when a resource
     * is -1.
     */
    val mTipImages = ArrayList<Int>()
    val mTipsTitle = ArrayList<String>()
    val mExplainTextList1 = ArrayList<String>()
    val mExplainTextList2 = ArrayList<String>()
    /**
     * Holds a FromWhatPage ordinal; Bundle.getInt returns 0 for a missing key, so absent arguments
     * leave SUPPORT.
     */
    private var mType = FromWhatPage.SUPPORT.ordinal

    companion object {
        val TAG: String = TipsUiFragment::class.java.simpleName
        const val FROM_WHAT_PAGE = "from_what_page"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, `R`.layout.fragment_tips_parent, container, false
        )
        // 确保状态栏与咱么的颜色同步, 全面屏、沉浸式、
        BaseLayout(requireActivity()).apply {
            setParam(requireActivity())
        }
        // Runs before initView, so initView can show leftImgView again for SUPPORT and SETUP even
        // when configTitleBar hid it.
        configTitleBar(Tip3Config.getTitleBar())
        initViewFromTipsConfig()
        initEvents()
        arguments?.let {
            mType = it.getInt(FROM_WHAT_PAGE)
        }
        initView()
        mBinding.baseCoordinatorLayout.background.setTint(pageThemeBackgroundColor)
        mBinding.ivView.setBackgroundColor(ContextCompat.getColor(requireContext(), `R`.color.gray_585C5F))
        // On over-scroll the backdrop view grows by the extra height, e.g. a 800 px viewpager with
        // 120 px available becomes 920 px tall.
        mBinding.reboundScrollView.setOnOverScrollListener { _, availableHeight ->
            val layoutParams = mBinding.ivView.layoutParams
                    as CoordinatorLayout.LayoutParams
            layoutParams.height = mBinding.viewpager.measuredHeight + availableHeight
            mBinding.ivView.layoutParams = layoutParams
        }

        // 这里只有写在post 里面才能得到高度
        // 把 layoutTitleBar 下移状态栏的高度
        mBinding.layoutTitleBar.post {
            val statusBarHeight = CardUiUtils.getStatusBarHeight()
            val layoutParams = mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.setMargins(0, statusBarHeight, 0, 0)
            mBinding.layoutTitleBar.layoutParams = layoutParams
            val layoutParams4Iv = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams4Iv.height = mBinding.viewpager.measuredHeight
            mBinding.ivView.layoutParams = layoutParams4Iv
        }
        // 根据标题栏高度设置 viewpager 的顶部边距
        mBinding.viewpager.post {
            val params = mBinding.viewpager.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, mBinding.layoutTitleBar.measuredHeight, 0, 0)
            mBinding.viewpager.layoutParams = params
        }
        return mBinding.root
    }

    private fun initView() {
        // SUPPORT and SETUP get the same layout: back icon shown, done text hidden.
        if (mType == FromWhatPage.SUPPORT.ordinal) {
            mBinding.leftImgView.visibility = View.VISIBLE
            mBinding.rightTextView.visibility = View.GONE
        } else if (mType == FromWhatPage.SETUP.ordinal) {
            mBinding.leftImgView.visibility = View.VISIBLE
            mBinding.rightTextView.visibility = View.GONE
        } else if (mType == FromWhatPage.WELCOME.ordinal) {
            // The root must be focusable in touch mode and hold focus to get key events; returning
            // true for a back ACTION_DOWN consumes it, so the page is left only through the done
            // text.
            mBinding.root.isFocusableInTouchMode = true
            mBinding.root.requestFocus()
            mBinding.root.setOnKeyListener { _, keyCode, event -> // keyCode == KeyEvent.KEYCODE_BACK 处理 返回键的时候， 界面不响应
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
            }
            mBinding.leftImgView.visibility = View.GONE
            mBinding.rightTextView.visibility = View.VISIBLE
            mBinding.rightTextView.setOnClickListener(this)
            mBinding.rightTextView.text = getString(`R`.string.done)
        }
    }

    /**
     * 根据不同的机器，显示不同的提示内容
     */
    private fun initViewFromTipsConfig() {
        val currentDevice = CardUiUtils.getCurrentDevice()
        Logger.e(TAG, "initViewFromTipsConfig $currentDevice")
        // With no device or no pid the method returns early, leaving the ViewPager without an
        // adapter and the indicator without dots.
        val pid = currentDevice?.pid
        if (pid == null) {
            Logger.e(TAG, "initViewFromTipsConfig error: pid is null")
            return
        }
        for (config in Tip3Config.getDeviceTipsConfig(pid)) {
            if (config.tipsImageRes != -1) {
                mTipImages.add(config.tipsImageRes)
            }
            mTipsTitle.add(
                if (config.tipsTitleRes != -1) getString(config.tipsTitleRes) else ""
            )
            mExplainTextList1.add(
                if (config.tipsExplain1Res != -1) getString(config.tipsExplain1Res) else ""
            )
            mExplainTextList2.add(
                if (config.tipsExplain2Res != -1) getString(config.tipsExplain2Res) else ""
            )
        }
        val views = ArrayList<View>()
        // One page per image; getView reads the text lists at the same position.
        for (i in 0 until mTipImages.size) {
            val conView = getView(i)
            views.add(conView)
        }
        if (views.size > 0) {

            mBinding.indicatorList.addDots(views.size - 1)
            mBinding.indicatorList.setIndicatorPos(0)

            val setUpViewPager = SetUpViewPager(views)
            // A limit of size - 1 keeps every page alive from any position, e.g. 4 pages give a
            // limit of 3.
            mBinding.viewpager.offscreenPageLimit = views.size - 1
            mBinding.viewpager.adapter = setUpViewPager
        }
    }

    /**
     * Only a positive leftImageResource wires the click on rl_leftImgView; otherwise the icon is
     * hidden and no listener is set.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            mBinding.leftImgView.drawable.setTint(pageThemeInfoIconColor)
            mBinding.rlLeftImgView.setOnClickListener(this)
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }

        // Both 0 and -1 mean there is no subtitle, and the text is cleared.
        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            mBinding.titleBelowSubSecTextView.text = ""

        } else {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            mBinding.titleBelowSubSecTextView.setTextColor(pageThemeTitleSubTextColor)
        }
        // 标题栏使用透明背景
        mBinding.layoutTitleBar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), `R`.color.transparent
            )
        )
    }

    private fun initEvents() {
        // Only onPageSelected matters; it moves the indicator to the newly selected page.
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding.indicatorList.setIndicatorPos(position)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * Builds one tip page from the lists at position, then caps the image height so the image and
     * the space reserved below it fit the screen.
     */
    private fun getView(position: Int): View {
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent; the page is attached later by the SetUpViewPager adapter.
        val view: View = inflater.inflate(`R`.layout.fragment_tips_page, null)
        view.findViewById<ConstraintLayout>(`R`.id.rootLayout).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), `R`.color.gray_585C5F
            )
        )
        val ivTipImage = view.findViewById<ImageView>(`R`.id.ivTipImage)
        ivTipImage.setImageResource(mTipImages[position])
        val tvTitle = view.findViewById<OpenSansTextView>(`R`.id.tvTitle)
        tvTitle.text = mTipsTitle[position]
        tvTitle.setTextColor(pageThemeTitleTextColor)
        val tvHint = view.findViewById<OpenSansTextView>(`R`.id.tvHint)
        tvHint.text = mExplainTextList1[position]
        tvHint.setTextColor(getPageThemeTextColor(false))
        val tvHint2 = view.findViewById<OpenSansTextView>(`R`.id.tvHint2)
        tvHint2.text = mExplainTextList2[position]
        tvHint2.setTextColor(getPageThemeTextColor(false))
        val screenHeight: Float = CardUiUtils.getScreenSize(requireActivity())[1].toFloat()
        // The space left for the image is the screen height minus two fixed dip amounts.
        val ivTipImageHeightMax: Float =
            screenHeight - CardUiUtils.dip2px(requireActivity(), 371f) - CardUiUtils.dip2px(
                requireActivity(), 38f
            )
        val ivTipImageHeight = CardUiUtils.dip2px(requireActivity(), 395f)
        Logger.d(
            TAG,
            "screenHeight $screenHeight canMaxIvHeight $ivTipImageHeightMax imageViewHeight $ivTipImageHeight"
        )
        // Caps only when the space is not larger than the default height, e.g. on a 2340 px screen
        // with 1113 px and 114 px reserved, the max is 1113 px, which is no larger than 1185 px,
        // so the image becomes 1113 px tall.
        if (ivTipImageHeightMax <= ivTipImageHeight) {
            val ivTipImageNew = view.findViewById<View>(`R`.id.ivTipImage)
            val params = ivTipImageNew.layoutParams as RelativeLayout.LayoutParams
            Logger.d(TAG, "ivHeight ${params.height}")
            params.height = ivTipImageHeightMax.toInt()
            ivTipImageNew.layoutParams = params
        }
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            `R`.id.rl_leftImgView -> {
                popBack()
            }

            `R`.id.rightTextView -> {
                // Popping back first, then marking the device setup as done; postValue hands true
                // to setupCardSetStatus observers asynchronously on the main thread.
                popBack()
                CardUiUtils.currentDeviceSetup(true)
                AppManager.getAppManager().getDeviceDataModel().setupCardSetStatus.postValue(true)
            }

            `R`.id.tvHint2 -> {
                // 显示弹框
                val dialog = SoundFitTipsDialog(
                    requireContext(), SoundFitTipsDialog.FROM_TIPS3
                )
                // Shown with the activity's fragment manager; the close listener set after show
                // dismisses the same dialog.
                dialog.show(requireActivity().supportFragmentManager, TAG)
                dialog.setCloseListener { dialog.dismiss() }
            }
        }
    }
}
