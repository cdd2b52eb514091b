/*
 * Builds the smart case page. onCreateView inflates the data-bound layout, paints it with
 * PageTheme colours and wires the back arrow to onClick. It then obtains a fragment-scoped
 * SmartCaseViewModel, hands five cards the view lifecycle owner and the activity, and finally
 * requests the charging case display settings. onClick handles only the back arrow, which pops
 * this fragment.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentSmartCaseBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils

class SmartCaseFragment : BaseUiFragment(), View.OnClickListener, PageTheme {
    private lateinit var mBinding: FragmentSmartCaseBinding
    private lateinit var smartCaseViewModel: SmartCaseViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; every themed or bound step below needs mBinding set first.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_smart_case,
            container,
            false
        )

        setPageThemeNavigationBarColor(requireActivity())
        mBinding.supportRelativeLayout.background = getPageThemeBackgroundGradientDrawable()
        mBinding.collapsingToolbarLayout.background = getPageThemeBackgroundGradientDrawable()
        mBinding.leftImgView.drawable.setTint(getPageThemeInfoIconColor())
        mBinding.titleBelowSubSecTextView.setTextColor(getPageThemeTitleSubTextColor())
        mBinding.leftImgView.setOnClickListener(this)

        smartCaseViewModel = ViewModelProvider(this)[SmartCaseViewModel::class.java]

        // Cards get viewLifecycleOwner, whose lifecycle ends with this view rather than with the
        // fragment, plus the hosting activity.
        mBinding.deviceCard.setParam(viewLifecycleOwner, requireActivity())
        mBinding.brightnessCard.setParam(viewLifecycleOwner, requireActivity())
        mBinding.screenSaverCard.setParam(viewLifecycleOwner, requireActivity())
        mBinding.msgNotificationCard.setParam(viewLifecycleOwner, requireActivity())
        mBinding.featureSettingsCard.setParam(viewLifecycleOwner, requireActivity())

        // get smart case display settings
        CmdCtrl.getChargingCaseDisplaySettingsStatus(CardUiUtils.hmDevice)

        return mBinding.root
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view yields a null id and falls through without any action.
        when (v?.id) {
            R.id.leftImgView -> {
                popBack()
            }
        }

    }
}
