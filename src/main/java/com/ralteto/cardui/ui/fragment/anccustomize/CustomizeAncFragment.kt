/*
 * Shows the customize-ANC page. onCreateView inflates the data-binding layout and takes a
 * fragment-scoped CustomizeAncViewModel. It hands both cards the view lifecycle owner and
 * activity, applies page and card theme colours, wires the back button and then sets each card's
 * enabled state. When an ANC_STATUS message arrives with any filter value other than 1, the page
 * pops itself off the stack. onClick handles three view ids: back, a debounced jump to the ear
 * canal test start page, and an info dialog.
 */
package com.ralteto.cardui.ui.fragment.anccustomize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentCustomizeAncBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.AutoCompensationDialog
import com.ralteto.cardui.ui.fragment.earcanaltest.start.EarCanalTestStartFragment
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class CustomizeAncFragment : BaseUiFragment(), OnClickListener, SwitchControlTheme, PageTheme,
    CardTheme {


    private lateinit var customizeAncViewModel: CustomizeAncViewModel
    private lateinit var mBinding: FragmentCustomizeAncBinding


    companion object {
        val TAG: String = CustomizeAncFragment::class.java.simpleName
        /**
         * Stores the given id, which may be null, in the arguments Bundle under the key "id".
         */
        fun newInstance(id: String?): CustomizeAncFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = CustomizeAncFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_customize_anc, container, false)

        // Scoped to this fragment, so the model survives configuration changes and is cleared when
        // the fragment is finally destroyed.
        customizeAncViewModel = ViewModelProvider(this).get(CustomizeAncViewModel::class.java)

        // Both cards get viewLifecycleOwner, which ends at onDestroyView, rather than the fragment
        // itself.
        mBinding.adaptiveNCCard.setParam(viewLifecycleOwner, requireActivity())
        mBinding.autoCompensationCard.setParam(viewLifecycleOwner, requireActivity())

        mBinding.ivBack.drawable.setTint(pageThemeInfoIconColor)
        mBinding.tvTitle.setTextColor(cardThemeTitleTextColor)

        setPageThemeNavigationBarColor(requireActivity())

        mBinding.rootConstraintLayout.background = pageThemeBackgroundGradientDrawable

        // This must follow the binding assignment above, because updateCardDisableStatus reads the
        // lateinit mBinding and would throw if it were still unset.
        initView()
        updateCardDisableStatus()
        return mBinding.root
    }

    /**
     * Other message ids fall through after the base class handles them. For ANC_STATUS, the
     * content is cast with as to AncSettings, so a filter of 0 or 2, for example, closes the page,
     * while 1 keeps it open.
     */
    override fun onMessageReceived(baseMessage: BaseMessage) {
        super.onMessageReceived(baseMessage)
        when (baseMessage.msgID) {
            MessageID.ANC_STATUS -> {
                val data: AncSettings = baseMessage.msgContent as AncSettings
                val noneFilter = data.filter != 1
                if (noneFilter) {
                    popBack()
                }
            }
            else -> {}
        }
    }

    /**
     * For each card, asks CardHelper whether the card's TAG is disabled under the featureDisable
     * name. A disabled card is made non-enabled and drawn at half alpha; otherwise it is
     * re-enabled at full alpha, so repeated calls always reflect the current answer.
     */
    override fun updateCardDisableStatus() {
        // Adaptive NC
        var isDisable = CardHelper.isUiDisabledByConfig(AdaptiveAncCard.TAG, CardHelper.featureDisable.name)
        if (isDisable) {
            mBinding.adaptiveNCCard.isEnabled = false
            mBinding.adaptiveNCCard.alpha = 0.5f
        } else {
            mBinding.adaptiveNCCard.isEnabled = true
            mBinding.adaptiveNCCard.alpha = 1.0f
        }
        isDisable = CardHelper.isUiDisabledByConfig(AutoCompensationCard.TAG, CardHelper.featureDisable.name)
        if (isDisable) {
            mBinding.autoCompensationCard.isEnabled = false
            mBinding.autoCompensationCard.apply {
                alpha = 0.5f
            }
        } else {
            mBinding.autoCompensationCard.isEnabled = true
            mBinding.autoCompensationCard.apply {
                alpha = 1.0f
            }
        }
    }

    /**
     * Only the back button gets this fragment as its click listener here.
     */
    private fun initView() {
        mBinding.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                popBack()
            }

            R.id.earCanalTestRelativeLayout -> {
                // A click that ClickHelper reports as fast for a 500 argument is logged and
                // dropped, so the test start page is not pushed twice.
                if (ClickHelper.isFastClick(500)) {
                    Logger.d(TAG, "fast click earCanalTest")
                    return
                }
                val fragment = EarCanalTestStartFragment.newInstance(true)
                HelpUtil.switchFragment(requireActivity(), fragment, 2)
            }

            R.id.itemImageViewInfo -> {
                Logger.d(TAG, "click itemImageViewInfo.")
                val autoCompensationDialog = AutoCompensationDialog()
                autoCompensationDialog.show(requireActivity().supportFragmentManager, AutoCompensationDialog.TAG)
                // The listener is attached after show, and its only action is to dismiss the same
                // dialog instance.
                autoCompensationDialog.setClickListener {
                    autoCompensationDialog.dismiss()
                }
            }
        }
    }
}
