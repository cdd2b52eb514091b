/*
 * Open bottom dialog that pages through two images in a ViewPager with a row of indicator dots,
 * and changes the content text to match the selected page. onCreateView runs initData, initViews
 * and initEvents in that order, so the hint list and the dot list exist before the adapter and the
 * page listener read them. Subclasses change the hints by overriding initData. The close button
 * runs a callback from setClickListener, which must be set before it is tapped.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonCloseControlTheme
import com.ralteto.cardui.databinding.DialogSmartAudioVideoTipBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.ui.welcome.SetUpViewPager
import com.ralteto.cardui.util.CardUiUtils

open class SmartAudioVideoTipDialog : BottomDialog(), ButtonCloseControlTheme {

    /**
     * Protected so subclasses can restyle views after calling super.onCreateView, which assigns
     * it.
     */
    protected lateinit var mBinding: DialogSmartAudioVideoTipBinding
    private lateinit var mLp: FrameLayout.LayoutParams


    private lateinit var listener: () -> Unit
    /**
     * Indicator dots, one per page, indexed by page position.
     */
    val list = ArrayList<ImageView>()
    /**
     * Content text per page: entry i is shown when page i is selected, so the list needs at least
     * as many entries as there are pages.
     */
    val mExplainTextList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
        // Re-created by the system, it has lost the caller's listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_smart_audio_video_tip, container, false)
        initData()
        initViews()//初始化主要布局
        initEvents()//view相关事件
        mBinding.close.closeBackImage.background.setTint(getButtonCloseControlThemeBackgroundColor(0))
        mBinding.close.closeImage.background.setTint(getButtonCloseControlThemeThemeCloseColor(0))

        mBinding.tvTitle.setTextColor(getPopDialogThemeTitleColor())
        mBinding.tvContent.setTextColor(getPopDialogThemeContentColor())
        mBinding.clRootView.background?.setTint(getPopDialogThemeBackgroundColor())

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.close.closeButtonRelativeLayout.setOnClickListener {
            listener()
        }

    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Called from onCreateView before the pager is built; entry order must match page order, audio
     * first and video second.
     */
    protected open fun initData() {
        mExplainTextList.add(getString(R.string.tutorial_activate_talkthru_hint1))
        mExplainTextList.add(getString(R.string.tutorial_activate_talkthru_hint2))
    }


    private fun initViews() {
        val viewGroups: MutableList<View> = mutableListOf()
        viewGroups.add(getAudioView())
        viewGroups.add(getVideoView())
        // Passes the last page index, not the page count: two pages give 1, and the inclusive loop
        // 0..1 then adds two dots.
        setupPagerIndicatorDots(viewGroups.size - 1)//装载点点
        list[0].setImageResource(R.drawable.selected_dot_black)//选中点点初始化
        val adapter = SetUpViewPager(viewGroups)
        // With two pages this is 1, so both pages stay created and swiping does not rebuild the
        // other image.
        mBinding.viewpager.offscreenPageLimit = viewGroups.size - 1
        mBinding.viewpager.pageMargin = CardUiUtils.dip2px(requireContext(), 16f)
        mBinding.viewpager.adapter = adapter

    }


    private fun initEvents() {
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 固定根布局当前高度
                mLp = mBinding.clRootView.layoutParams as FrameLayout.LayoutParams
                // Set again on every scroll callback; from then on the root keeps a fixed pixel
                // height, so the text changed in onPageSelected does not resize the dialog.
                mLp.height = mBinding.clRootView.height
                mBinding.clRootView.layoutParams = mLp
            }

            override fun onPageSelected(position: Int) {
                // Resets every dot, then highlights only the dot at position; position also
                // indexes the hint list, so both lists must cover every page.
                for (j in list.indices) {
                    list[j].setImageResource(R.drawable.unselected_dot_tips)
                }
                list[position].setImageResource(R.drawable.selected_dot_black)
                mBinding.tvContent.text = mExplainTextList[position]
            }
        })
    }

    //设置多少个viewpager就有多少个图片点点
    private fun setupPagerIndicatorDots(dotcount: Int) {
        list.clear()
        for (i in 0..dotcount) {
            val dot1 = ImageView(activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, unlike the page margin, which is converted from dp.
            params.setMargins(9, 0, 9, 0)
            dot1.layoutParams = params
            dot1.setImageResource(R.drawable.unselected_dot_tips)
            list.add(dot1)
            mBinding.pagerDots.addView(dot1)
            // Keeps the dot row drawn above its sibling views.
            mBinding.pagerDots.bringToFront()
        }
    }


    private fun getAudioView(): View {
        val mAudioView = ImageView(requireContext())
        mAudioView.setImageResource(R.drawable.smart_audio_dark)
        return mAudioView
    }

    private fun getVideoView(): View {
        val mVideoView = ImageView(requireContext())
        mVideoView.setImageResource(R.drawable.smart_video_dark)
        return mVideoView
    }

    companion object {
        val TAG = SmartAudioVideoTipDialog::class.simpleName
    }
}
