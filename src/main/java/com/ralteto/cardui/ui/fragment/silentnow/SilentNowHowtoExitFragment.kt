/*
 * Inflates a data-bound layout, sets its title from the shared tutorial title bar config and picks
 * a device image once while the view is created. Clicks on the back and info icons both reach
 * onClick: back pops this fragment and info switches to a new SilentNowTipsFragment. The order in
 * onCreateView matters because configTitleBar and initView both read mBinding, which exists only
 * after inflation.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentSilentNowHowToExitBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.earcanaltest.start.PopWindowSensorDetect
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class SilentNowHowtoExitFragment : BaseUiFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentSilentNowHowToExitBinding
    private var popWindowSensorDetect: PopWindowSensorDetect? = null
    companion object {
        val TAG = SilentNowHowtoExitFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_silent_now_how_to_exit, container, false
        )
        // Only subTitleResource of the config is read; its image and colour fields do not affect
        // this screen.
        configTitleBar(SilentNowTutoriConfig.titleBar)
        initView()
        return mBinding.root
    }

    private fun initView(){
        // A headband gets its own image; every other device falls back to the earbuds image.
        if (CardUiUtils.isHeadBand()) mBinding.ivDeviceImage.setImageResource(R.drawable.ic_how_to_exit_headband) else mBinding.ivDeviceImage.setImageResource(R.drawable.how_to_exit_earbuds)
    }
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivInfo.setOnClickListener(this)
        mBinding.titleTextView.setText(titleBarCfg.subTitleResource)
    }

    /**
     * A null view yields a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                popBack()
            }
            R.id.ivInfo -> {
                HelpUtil.switchFragment(requireActivity(), SilentNowTipsFragment(), 2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
