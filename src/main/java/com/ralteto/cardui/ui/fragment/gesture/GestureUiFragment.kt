/*
 * Builds the gesture settings screen in code. It takes a channel and an origin page from the
 * arguments, and a non-TWS device's stored channel overrides the channel. The result goes into the
 * shared view model's currentSide, and the cards read that view model. The returned root is a
 * BaseLayout holding a title bar, an info card, two gesture cards and bottom padding, not the
 * inflated binding's view. A change in the device's TWS state can then unwind the back stack,
 * depending on which page opened the screen.
 */
package com.ralteto.cardui.ui.fragment.gesture

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentGesture3Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CustomMutableLiveData
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.PaddingView
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleBar
import com.ralteto.cardui.ui.fragment.gesture.card.CallControlGestureCard
import com.ralteto.cardui.ui.fragment.gesture.card.InfoGestureCard
import com.ralteto.cardui.ui.fragment.gesture.refactorconfig.CustomizeGestureUi3Card
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

class GestureUiFragment : BaseUiFragment() {
    companion object {
        val TAG = GestureUiFragment::class.java.simpleName
        const val FROM_WHAT_PAGE = "from_what_page"
    }

    lateinit var baseLayout: BaseLayout
    lateinit var titleBar: TitleBar
    /**
     * Starts as "left". It is replaced by the "selectChanel" argument when arguments exist, and
     * may then be replaced again by checkTwsChanel.
     */
    private var channelValue = "left"
    private lateinit var mBinding: FragmentGesture3Binding
    private lateinit var gesture3ViewModel: Gesture3ViewModel
    /**
     * The value "from_gestures" makes monoModeAndCallingPopBack pop nothing. Any other value,
     * including an empty string from a missing argument, allows the pops.
     */
    private var fromWhatPage = "from_gestures"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_gesture3, container, false
        )
        gesture3ViewModel = ViewModelProvider(this)[Gesture3ViewModel::class.java]
        mBinding.gesture3ViewModel = gesture3ViewModel
        Logger.d(TAG, "onCreateView")
        if (arguments != null) {
            // getString with a default of "" means a missing key gives an empty string, so the
            // "left" default does not survive once a Bundle is present.
            channelValue = arguments?.getString("selectChanel", "").toString()

            fromWhatPage = arguments?.getString(FROM_WHAT_PAGE, "").toString()
        }
        // Runs after the arguments are read so that a mono device's stored side wins. It runs
        // before currentSide is set so that the view model receives the final value.
        checkTwsChanel()
        gesture3ViewModel.currentSide.value = channelValue
        Logger.d(TAG, "onCreateView channelValue:$channelValue fromWhatPage: $fromWhatPage")
        baseLayout = BaseLayout(requireActivity())
        baseLayout.setParam(requireActivity())
        baseLayout.setBackground(R.color.white_bg)
        titleBar = TitleBar(requireActivity())
        titleBar.setParam(requireActivity(), Gesture3Config.titleBar)
        baseLayout.configTitleBar(requireActivity(), Gesture3Config.titleBar)
        val infoGestureCard = InfoGestureCard(requireActivity())
        infoGestureCard.setParam(this, requireActivity(), gesture3ViewModel)
        baseLayout.addViewInLinearLayout(infoGestureCard)

        val customizeGestureCard = CustomizeGestureUi3Card(requireActivity())
        // Passes fromWhatPage and the shared view model along, so both cards and this fragment
        // work from the same side and origin.
        customizeGestureCard.setParam(
            viewLifecycleOwner,
            requireActivity(),
            Gesture3Config.items[0].cardViewCfgLeft,
            Gesture3Config.ItemTYPE.CUSTOMIZE_GESTURE.ordinal,
            gesture3ViewModel,
            fromWhatPage
        )
        baseLayout.addCardViewItem(customizeGestureCard, null)

        val callT = CallControlGestureCard(requireActivity())
        callT.setParam(
            viewLifecycleOwner,
            requireActivity(),
            Gesture3Config.items[1].cardViewCfgLeft,
            Gesture3Config.ItemTYPE.CUSTOMIZE_GESTURE.ordinal,
            gesture3ViewModel,
            fromWhatPage
        )
        baseLayout.addCardViewItem(callT, null)


        val paddingView = PaddingView(requireContext())
        // Adds 70dp of empty space below the last card, converted to pixels for the current screen
        // density.
        paddingView.setParam(CardUiUtils.dip2px(requireContext(), 70F))
        baseLayout.addPaddingView(paddingView)

        initObserve()
        return baseLayout
    }

    private fun checkTwsChanel() {
        val isTws: CustomMutableLiveData<Boolean> = AppManager.getAppManager().deviceDataModel.isTws
        // Acts only when isTws is known to be false; a null value keeps the channel unchanged. For
        // example, a stored "device_channel" equal to STEREO_RIGHT.ordinal gives "right", and any
        // other stored value gives "left".
        if (isTws.value != null && !isTws.value!!) {
            channelValue =
                if (SharePrefUtil.getInt(
                        "device_channel", AppManager.getAppManager().appContext
                    ) == EnumAppChannel.STEREO_RIGHT.ordinal
                ) "right" else "left"
        }
    }

    private fun initObserve() {
        // Pop back when the TWS state changes
        AppManager.getAppManager().deviceDataModel.isTws.observe(viewLifecycleOwner) {
            monoModeAndCallingPopBack(activity)
        }

        observerCallingBackToDashboard()
    }

    private fun monoModeAndCallingPopBack(activity: FragmentActivity?) {
        Logger.d(TAG, "backStackEntryCount: ${activity?.supportFragmentManager?.backStackEntryCount}")
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }
        val fr: Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        activity.supportFragmentManager.fragments
        val backStackCount: Int = activity.supportFragmentManager.backStackEntryCount
        // An empty back stack leaves nothing to unwind.
        if (backStackCount == 0) {
            return
        }
        val oldEntry =
            activity.supportFragmentManager.getBackStackEntryAt(backStackCount - 1)
        val tag = oldEntry.name
        // Both a fragment in containerLayout and a named top back stack entry are required before
        // anything is popped.
        if (fr != null && tag != null) {
            if (!TextUtils.equals(
                    fromWhatPage, "from_gestures"
                )
            ) {
                try {
                    val manager = activity.supportFragmentManager
                    if (backStackCount == 0) {
                        return
                    }
                    // Pops backStackCount - 1 entries and keeps the bottom one. For example, a
                    // count of 3 pops two entries and leaves the first.
                    for (i in 1 until backStackCount) {
                        manager.popBackStackImmediate()
                        Logger.d(TAG, "removeAllFragment back stack count = $i")
                    }
                } catch (e: Exception) {
                    // Errors from popping, such as popBackStackImmediate failing after the state
                    // has been saved, are logged and not rethrown.
                    Logger.e(TAG, "removeAllFragment e: " + e.localizedMessage)
                }
            }
        } else {
            Logger.d(TAG, "removeAllFragment fr is null")
        }
    }
}
