/*
 * Fragment screen with a back icon and a pairing button. onCreateView inflates the binding,
 * colours the button from the ButtonControlTheme colours and registers this fragment as the click
 * listener for both views. onClick then either pops back or replaces this screen with a new
 * OTAUiUiFragment through HelpUtil.
 */
package com.ralteto.cardui.ui.fragment.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.FragmentUpdateWithoutDongleBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.HelpUtil

class UpdateWithoutDongleFragment : BaseUiFragment(), ButtonControlTheme, View.OnClickListener {
    companion object {
        private const val TAG = "UpdateWithoutDongleFragment"
    }

    private lateinit var mBinding: FragmentUpdateWithoutDongleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(TAG,"onCreateView")
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_update_without_dongle, container, false
        )
        // The tint and text colour are read once, when the view is created, so a later theme
        // change does not reach this button until the view is rebuilt.
        mBinding.btnParing.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btnParing.setTextColor(getButtonControlThemeEnableTextColor())
        mBinding.btnParing.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        return mBinding.root
    }

    /**
     * Routes by view ID; a null view or any other ID does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back -> {
                popBack()
            }
            R.id.btnParing -> {
                // A new OTAUiUiFragment is created on every tap.
                HelpUtil.replaceFragment(
                    requireActivity(),
                    this,
                    OTAUiUiFragment(),
                    2
                )
            }
        }
    }
}
