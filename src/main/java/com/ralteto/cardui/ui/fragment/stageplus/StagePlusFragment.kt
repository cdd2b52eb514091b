/*
 * Runs a two-page equalizer screen: a ViewPager2 holds a DJ signature page and a custom EQ page,
 * two title labels switch between them, and a switch sends equalizer settings to the device
 * through CmdCtrl. Every page change, whether from a title tap or a swipe, goes through
 * selectPage, which restyles both titles and the switch bar and moves the pager only when asked.
 * onlyUpdateUI reads an EqualizerModel and sets the switch, the background and page alpha from it,
 * then picks the page by whether EQ3Tool treats the EQ name as a DJ EQ. The current and saved EQ
 * state are read from EQ3Tool rather than kept in this fragment.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentStagePlusBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.util.dj.DjConfig

class StagePlusFragment : BaseUiFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreateView, so any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentStagePlusBinding

    /**
     * Order matters: index 0 must be the DJ page and index 1 the custom page, because onlyUpdateUI
     * casts the adapter's createFragment results by these positions.
     */
    private val viewPagerList: MutableList<Fragment> = mutableListOf()
    private var viewpager2Adapter: StagePlusViewpager2Adapter? = null

    companion object {
        const val TAG = "StagePlusFragmentTag"
        private const val PAGE_ONE = 0
        private const val PAGE_TWO = 1

        private const val EQ_OFF = -1

        fun newInstance() = StagePlusFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_stage_plus, container, false
        )
        // Listeners and the pager are wired after inflation because initView reads mBinding.
        initView()
        return mBinding.root
    }

    private fun initView() {
        mBinding.clBackLayout.setOnClickListener(this)
        mBinding.switchBar.setOnClickListener(this)
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.pageOneTitleText.setOnClickListener(this)
        mBinding.pageTwoTitleText.setOnClickListener(this)
        initViewPager()
    }

    private fun initViewPager() {
        val fragment1 = ClubDjSignatureNewFragment()
        // Each page gets a reference to this fragment through setParam.
        fragment1.setParam(this)

        val fragment2 = ClubCustomEQFragment()
        fragment2.setParam(this)

        viewPagerList.add(fragment1)
        viewPagerList.add(fragment2)


        viewpager2Adapter = StagePlusViewpager2Adapter(viewPagerList, requireActivity())
        mBinding.viewPager.adapter = viewpager2Adapter
        // 默认预加载一页
        mBinding.viewPager.offscreenPageLimit = 1

        // The margin is converted from 8dp to pixels, so neighbouring pages keep a visible gap
        // while the user swipes.
        val pageTransformer = CompositePageTransformer()
        pageTransformer.addTransformer(
            MarginPageTransformer(CardUiUtils.dip2px(requireContext(), 8f))
        )
        //给ViewPager2设置页面转换器
        mBinding.viewPager.setPageTransformer(pageTransformer)


        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // A swipe has already moved the pager, so false is passed and only the title row is
            // restyled.
            override fun onPageSelected(position: Int) {
                when (position) {
                    PAGE_ONE -> {
                        selectPage(PAGE_ONE, false)
                    }

                    PAGE_TWO -> {
                        selectPage(PAGE_TWO, false)
                    }

                    else -> {}
                }
            }
        })

        // The first sync from EQ3Tool's current model is posted to the view's message queue, so it
        // runs after initView returns instead of while the pager is still being set up.
        mBinding.viewPager.post {
            onlyUpdateUI(EQ3Tool.currentEQModel)
        }

    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onClick id = " + resources.getResourceEntryName(v.id))
        when (v.id) {
            R.id.cl_back_layout -> {
                popBack()
            }

            R.id.page_one_title_text -> {
                selectPage(PAGE_ONE, true)
            }

            R.id.page_two_title_text -> {
                selectPage(PAGE_TWO, true)
            }
        }
    }

    /**
     * When isSetCurrentPage is true the pager scrolls too. For example, tapping the second title
     * restyles the row and calls setCurrentItem(1); the pager then fires onPageSelected(1), which
     * calls back here with false and restyles without moving again.
     */
    private fun selectPage(currentPage: Int, isSetCurrentPage: Boolean) {
        when (currentPage) {
            PAGE_ONE -> {
                mBinding.pageOneTitleText.alpha = 1f
                mBinding.pageTwoTitleText.alpha = 0.8f
                // The switch bar mirrors the page: unchecked for page one and checked for page
                // two.
                mBinding.switchBar.isChecked = false
                mBinding.pageOneTitleText.typeface = FontUtil.getFontTypeface(
                    AppManager.getAppManager().appContext,
                    "open_sans_bold"
                )
                mBinding.pageTwoTitleText.typeface = FontUtil.getFontTypeface(
                    AppManager.getAppManager().appContext,
                    "open_sans_regular"
                )
            }

            PAGE_TWO -> {
                mBinding.pageOneTitleText.alpha = 0.8f
                mBinding.pageTwoTitleText.alpha = 1f
                mBinding.switchBar.isChecked = true
                mBinding.pageOneTitleText.typeface = FontUtil.getFontTypeface(
                    AppManager.getAppManager().appContext,
                    "open_sans_regular"
                )
                mBinding.pageTwoTitleText.typeface = FontUtil.getFontTypeface(
                    AppManager.getAppManager().appContext,
                    "open_sans_bold"
                )
            }
        }
        if (isSetCurrentPage) {
            mBinding.viewPager.setCurrentItem(currentPage)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only a user toggle passes this check, because onlyUpdateUI and onEQSelected set
        // isChecked from code. Without it, every UI sync would send settings to the device again.
        if (buttonView.isPressed) {
            Logger.d(TAG, "onCheckedChanged isChecked: $isChecked")
            // The saved stage model's switch flag is changed in place and then used to redraw the
            // screen.
            val eqModel = EQ3Tool.savedStageEQ
            Logger.i(TAG, "getSavedStageEQ: $eqModel")
            eqModel.isSwitchOn = isChecked
            if (isChecked) {
                val eqSettings2 = EqHelper.convertToEQSettings2(eqModel)
                // If the model can't be converted, nothing is sent, but the UI below is still
                // updated.
                if (null != eqSettings2) {
                    CmdCtrl.setEQSettings2(CardUiUtils.getHmDevice(), eqSettings2)
                }
            } else {
                // 开关关闭 EQ
                val closeEqSettings = EQSettings2().apply {
                    setCategory(0)
                }
                CmdCtrl.setEQSettings2(CardUiUtils.getHmDevice(), closeEqSettings)
            }
            onlyUpdateUI(eqModel)
        }
    }

    private fun onlyUpdateUI(eqModel: EqualizerModel) {
        Logger.d(TAG, "onlyUpdateUI eqModel: $eqModel")
        // Page instances are obtained from the adapter and cast by index, which only works while
        // viewPagerList keeps the DJ page first.
        val fragment1 = viewpager2Adapter?.createFragment(0) as ClubDjSignatureNewFragment
        val fragment2 = viewpager2Adapter?.createFragment(1) as ClubCustomEQFragment

        mBinding.itemSwitchCompat.isChecked = eqModel.isSwitchOn
        // 切换到保存的页
        val isSwitchOn = eqModel.isSwitchOn
        // Off: grey background, both pages at half alpha, page picked by EQ name. On with a DJ
        // name: the DJ background image and page one. On with any other name: grey background and
        // page two. When on, both pages are at full alpha.
        if (!isSwitchOn) {
            // 关闭 Stage+开关时，背景变灰色
            mBinding.clRootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    AppManager.getAppManager().appContext,
                    R.color.color_9CA6B2
                )
            )
            fragment1.setAlpha(0.5f)
            fragment2.setAlpha(0.5f)
            if (EQ3Tool.isDJEq(eqModel.eqName)) {
                selectPage(PAGE_ONE, true)
            } else {
                selectPage(PAGE_TWO, true)
            }
        } else {
            if (EQ3Tool.isDJEq(eqModel.eqName)) {
                changeBackgroundForDJEQPage()
                selectPage(PAGE_ONE, true)
                fragment1.setAlpha(1f)
                fragment2.setAlpha(1f)
            } else {
                mBinding.clRootLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        AppManager.getAppManager().appContext,
                        R.color.color_9CA6B2
                    )
                )
                selectPage(PAGE_TWO, true)
                fragment1.setAlpha(1f)
                fragment2.setAlpha(1f)
            }
        }
    }

    /**
     * Setting isChecked here is programmatic, so onCheckedChanged ignores it and no command is
     * sent. Only the UI is redrawn from the given model.
     */
    fun onEQSelected(currentPage: Int, eqModel: EqualizerModel) {
        Logger.d(TAG, "onEQSelected: $currentPage eqModel: $eqModel")
        mBinding.itemSwitchCompat.isChecked = true
        onlyUpdateUI(eqModel)
    }

    private fun changeBackgroundForDJEQPage() {
        val selectedFocusedPosition = EQ3Tool.focusedDJPosition
        // The index is bounds-checked against the image array. With five images, a position of 5
        // or -1 is skipped and the background stays as it was.
        if (selectedFocusedPosition < DjConfig.DJ_BACKGROUND_IMAGES.size && selectedFocusedPosition >= 0) {
            mBinding.clRootLayout.setBackgroundResource(DjConfig.DJ_BACKGROUND_IMAGES[selectedFocusedPosition])
        }
    }
}
