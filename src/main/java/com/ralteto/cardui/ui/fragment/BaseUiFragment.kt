/*
 * Provides a common base for card UI fragments: it listens to device messages and call status, and
 * supplies helpers that pop the activity's fragment back stack or lay out views. While the
 * fragment is resumed, messages from the shared device data model go to onMessageReceived, which
 * asks subclasses to refresh their cards through updateCardDisableStatus. An incoming call,
 * reported as callStatus 1, sends the activity back to the dashboard. If the activity is paused at
 * that moment, the fragment's own handler retries once after a delay, and onDestroyView cancels
 * any pending retry. The back stack helpers match the top entry's name against sets of fully
 * qualified fragment class names, so the entries must be named with Class.getName() to be
 * recognised.
 */
package com.ralteto.cardui.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.listener.MessageUpdateListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.LifecycleListener
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.fragment.anccustomize.CustomizeAncFragment
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitStartUiFragment
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitUiFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting.EarCanalTestingFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.checkenv.EarCanalTestCheckEnvHoriFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.start.EarCanalTestStartFragment
import com.ralteto.cardui.ui.fragment.eq.edit.EditEqUiFragment
import com.ralteto.cardui.ui.fragment.eq.settings.EQUiFragment
import com.ralteto.cardui.ui.fragment.findmybuds.FindMyBudsUiFragment
import com.ralteto.cardui.ui.fragment.gesture.GestureUiFragment
import com.ralteto.cardui.ui.fragment.ota.OTAUiUiFragment
import com.ralteto.cardui.ui.fragment.psap.PsapFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowSettingFragment
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.PopupToneSelectFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusVer2Fragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableTestFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvAndSealingFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvNoSealingFragment
import java.util.HashSet

/**
 * Acts as its own Handler.Callback, so messages sent on mHandler arrive in handleMessage on the
 * main thread.
 */
open class BaseUiFragment : Fragment(), PageTheme, MessageUpdateListener, Handler.Callback {
    /**
     * The only message code this class sends; handleMessage does not check what.
     */
    private val MSG_POP_BACK = 1003
    /**
     * Bound to the main looper, so the delayed pop back runs on the UI thread, and it can be
     * cancelled by code through removeMessages.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    /**
     * Runs at construction, so the lifecycle handed over belongs to this fragment before any of
     * its lifecycle callbacks happen.
     */
    init {
        LifecycleListener.getInstance().setLifecycle(getLifecycle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Drops a queued pop back so a call status retry cannot act after the view that scheduled it
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mHandler.removeMessages(MSG_POP_BACK)
    }

    /**
     * Held in a field so onPause can remove the same instance that onResume added.
     */
    private val baseMessageObserver = Observer<BaseMessage> {
        onMessageReceived(it)
    }

    /**
     * Registers on every resume and unregisters on every pause, so messages reach
     * onMessageReceived only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        Logger.d(javaClass.simpleName, "onResume")
        AppManager.getAppManager().deviceDataModel.baseMessage.observe(this, baseMessageObserver)
    }

    override fun onPause() {
        super.onPause()
        AppManager.getAppManager().deviceDataModel.baseMessage.removeObserver(baseMessageObserver)
    }


    /**
     * Five message IDs always trigger a card refresh. TWS_STATUS triggers one only when
     * CardUiUtils reports the device is not a headband, and every other ID is ignored.
     */
    override fun onMessageReceived(baseMessage: BaseMessage) {
        Logger.d(javaClass.simpleName, "onMessageReceived-------> $baseMessage")
        when (baseMessage.msgID) {
            MessageID.DEVICE_INFO, MessageID.AUDIO_SOURCE_STATUS, MessageID.HI_RES_AUDIO_STATUS, MessageID.VOICE_AWARE_STATUS, MessageID.CALL_STATUS -> {
                updateCardDisableStatus()
            }
            MessageID.TWS_STATUS -> {
                if (!CardUiUtils.isHeadBand()) {
                    updateCardDisableStatus()
                }
            }
            else -> {}
        }
    }

    /**
     * Hook for subclasses; it does nothing here, so messages have no visible effect unless a
     * subclass overrides it.
     */
    open fun updateCardDisableStatus() {}
    /**
     * Reached through the delayed MSG_POP_BACK. If the activity is a MyProductActivity and is no
     * longer paused, it returns to the dashboard; otherwise nothing happens and nothing is
     * rescheduled, so there is at most one retry per call status event.
     */
    override fun handleMessage(msg: Message): Boolean {
        activity?.apply {
            if (this is MyProductActivity && !this.isPause) {
                Logger.d(this@BaseUiFragment.javaClass.simpleName, "callStatusInfoObserver  calling popback to dashaboard")
                HelpUtil.popBackToDash3Fragment(requireActivity())
            }
        }
        return true
    }

    /**
     * Uses the view lifecycle owner, so it must be called between onCreateView and onDestroyView;
     * getViewLifecycleOwner throws when there is no view. The observer is removed automatically
     * when the view is destroyed.
     */
    fun observerCallingBackToDashboard() {
        val fragment = this
        AppManager.getAppManager().deviceDataModel.callStatusInfo
            .observe(getViewLifecycleOwner(), Observer<CallStatusInfo?> { info ->
                if (info == null) {
                    return@Observer
                }
                Logger.d(info.javaClass.simpleName, "callStatusInfoObserver  $info  ")
                val callStatus = info.callStatus
                // A null status, any value other than 1, or a fragment that is no longer added
                // cancels a pending retry. For example, the status going from 1 to 0 within the
                // one second delay stops the scheduled pop back.
                if (callStatus == null || callStatus != 1 || !fragment.isAdded) {
                    fragment.mHandler.removeMessages(MSG_POP_BACK)
                    return@Observer
                }
                val activity = fragment.activity
                // Activities other than MyProductActivity are never popped here.
                if (activity is MyProductActivity) {
                    if (activity.isPause) {
                        Logger.d(
                            info.javaClass.simpleName,
                            "observerCallingBackToDashboard  now is pause can't popback  $info  "
                        )
                        // Removing first keeps at most one retry queued when status 1 is delivered
                        // several times while paused.
                        fragment.mHandler.removeMessages(MSG_POP_BACK)
                        fragment.mHandler.sendEmptyMessageDelayed(MSG_POP_BACK, 1000)
                    } else {
                        HelpUtil.popBackToDash3Fragment(fragment.requireActivity())
                    }
                }
            })
    }

    /**
     * Pops a single entry synchronously and only when the stack is non-empty. Exceptions, such as
     * the manager refusing to act after its state is saved, are logged and swallowed instead of
     * crashing.
     */
    open fun popBack() {
        if (activity != null) {
            try {
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                val count: Int = fragmentManager.getBackStackEntryCount()
                Logger.d(javaClass.simpleName, "count = $count")
                if (count > 0) {
                    fragmentManager.popBackStackImmediate()
                }
            } catch (e: Exception) {
                Logger.e(
                    javaClass.simpleName,
                    "Fragment is not shown, then popBack will have exception " + e.message
                )
            }
        }
    }

    /**
     * Pops every entry except the bottom one; for example, a count of 4 runs the loop 3 times. It
     * returns early when there is no fragment in R.id.containerLayout or the back stack is empty.
     */
    fun popAllBack(activity: FragmentActivity?) {
        Logger.d(javaClass.simpleName, "popAllBack: " + activity?.supportFragmentManager?.backStackEntryCount)
        if (activity == null) {
            Logger.e(javaClass.simpleName, "popAllBack getActivity is null")
            return
        }
        val fr: Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val fragmentList: List<Fragment?> = activity.supportFragmentManager.fragments
        val count = activity.supportFragmentManager.backStackEntryCount
        val bean =
            if (count > 0) activity.supportFragmentManager.getBackStackEntryAt(count - 1) else null
        val fragmentName: String? = bean?.name
        if (fr == null || fragmentName == null) {
            Logger.d(javaClass.simpleName, "popAllBack fr is null")
            return
        }
        Logger.d(javaClass.simpleName, "popAllBack fragment name: $fragmentName")
        try {
            val fm: FragmentManager = activity.supportFragmentManager
            if (count == 0) {
                return
            }
            for (i in 1 until count) {
                // popBackStack is asynchronous, so these pops are queued and run later by the
                // FragmentManager rather than during this loop.
                fm.popBackStack()
                Logger.d(javaClass.simpleName, "popAllBack back stack count = $i")
            }
        } catch (e: Exception) {
            Logger.e(javaClass.simpleName, "popAllBack e: " + e.localizedMessage)
        }
    }

    /**
     * Must be called before the view is added to relativeLayout. The generated id lets later
     * siblings be placed below it, and the rule computed in getLayoutParam refers to the current
     * last child. Width -1 is MATCH_PARENT, with 16dp side and top margins and a 6dp bottom
     * margin.
     */
    fun setLayout(view: View, relativeLayout: RelativeLayout) {
        view.setId(View.generateViewId())
        view.setLayoutParams(getLayoutParam(relativeLayout, false, -1, CardUiUtils.convertDpToPixel(16f).toInt(), CardUiUtils.convertDpToPixel(6f).toInt()))
    }

    /**
     * Places the new params below the parent's current last child; with no children,
     * getChildAt(-1) returns null and no BELOW rule is added. When hasRule2 is true, the view is
     * also centred in the parent.
     */
    fun getLayoutParam(view: RelativeLayout, hasRule2: Boolean, width: Int, margin: Int, marginBottom: Int): RelativeLayout.LayoutParams {
        val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val v = view.getChildAt(view.getChildCount() - 1)
        if (v != null) {
            lp.addRule(RelativeLayout.BELOW, v.getId())
        }
        if (hasRule2) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        // The same margin is used on the left, top and right, and the bottom uses marginBottom.
        lp.setMargins(margin, margin, margin, marginBottom)
        return lp
    }

    /**
     * Dims the view to 60% opacity and disables it for pTime milliseconds, then the posted
     * runnable restores full opacity and enables it. Calling enableView earlier does not cancel
     * that runnable; it still runs when the time is up.
     */
    protected fun diableViewDuringTime(pView: View, pTime: Long) {
        Logger.d(javaClass.simpleName, "diableViewDuringTime diableView pTime $pTime")
        pView.alpha = 0.6f
        pView.isEnabled = false
        val fragment = this
        pView.postDelayed(Runnable {
            Logger.d(fragment.javaClass.simpleName, "diableViewDuringTime enableView")
            pView.alpha = 1f
            pView.isEnabled = true
        }, pTime)
    }

    /**
     * Restores the same two properties that diableViewDuringTime changes, so it can undo that
     * dimming right away.
     */
    protected fun enableView(pView: View) {
        Logger.d(javaClass.simpleName, "enableView")
        pView.isEnabled = true
        pView.alpha = 1f
    }

    /**
     * Acts only when the top back stack entry names a class in monoModePopBackFragment's set. It
     * then pops all but the bottom entry synchronously, one popBackStackImmediate per step.
     */
    private fun monoModePopBack(activity: FragmentActivity?) {
        Logger.d(javaClass.simpleName, "monoModePopBack: " + activity?.supportFragmentManager?.backStackEntryCount)
        if (activity == null) {
            Logger.e(javaClass.simpleName, "monoModePopBack getActivity is null")
            return
        }
        val fr: Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val fragmentList: List<Fragment?> = activity.supportFragmentManager.fragments
        val count = activity.supportFragmentManager.backStackEntryCount
        val bean: FragmentManager.BackStackEntry? = activity.supportFragmentManager.getBackStackEntryAt(count - 1)
        val fragmentName: String? = bean!!.name
        if (fr == null || fragmentName == null) {
            Logger.d(javaClass.simpleName, "monoModePopBack fr is null")
            return
        }
        Logger.d(javaClass.simpleName, "monoModePopBack fragment name: $fragmentName")
        // check backstack fragment
        if (monoModePopBackFragment(fragmentName)) {
            try {
                val fm: FragmentManager = activity.supportFragmentManager
                if (count == 0) {
                    return
                }
                for (i in 1 until count) {
                    fm.popBackStackImmediate()
                    Logger.d(javaClass.simpleName, "monoModePopBack back stack count = $i")
                }
            } catch (e: Exception) {
                Logger.e(javaClass.simpleName, "monoModePopBack e: " + e.localizedMessage)
            }
        }
    }

    /**
     * Same guard as popAllBack, but it pops only when the top entry's name is in
     * callingPopBackFragment's set. Subclasses may override it to change what happens during a
     * call.
     */
    open fun callingPopBack(activity: FragmentActivity?) {
        Logger.d(javaClass.simpleName, "callingPopBack: " + activity?.supportFragmentManager?.backStackEntryCount)
        if (activity == null) {
            Logger.e(javaClass.simpleName, "callingPopBack getActivity is null")
            return
        }
        val fr: Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val fragmentList = activity.supportFragmentManager.fragments
        val count = activity.supportFragmentManager.backStackEntryCount
        val bean =
            if (count > 0) activity.supportFragmentManager.getBackStackEntryAt(count - 1) else null
        val fragmentName: String? = bean?.name
        if (fr == null || fragmentName == null) {
            Logger.d(javaClass.simpleName, "callingPopBack fr is null")
            return
        }
        Logger.d(javaClass.simpleName, "callingPopBack fragment name: $fragmentName")
        // check backstack fragment
        if (callingPopBackFragment(fragmentName)) {
            try {
                val fm: FragmentManager = activity.supportFragmentManager
                if (count == 0) {
                    return
                }
                // For each index from 1 to count minus 1, it reads the entry's name and queues a
                // pop back to and including that name. Because popBackStack is asynchronous, the
                // indices read here refer to the stack as it was when the loop started.
                for (i in 1 until count) {
                    val bean = fm.getBackStackEntryAt(i)
                    Logger.d(javaClass.simpleName, "callingPopBack back stack fragment name: " + bean.name)
                    fm.popBackStack(bean.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    Logger.d(javaClass.simpleName, "callingPopBack back stack count = $i")
                }
            } catch (e: Exception) {
                Logger.e(javaClass.simpleName, "callingPopBack e: " + e.localizedMessage)
            }
        }
    }

    /**
     * Pops pCount + 1 entries synchronously, because the range 0..pCount includes both ends. For
     * example, pCount 0 pops one entry and pCount 2 pops three. Negative values pop nothing, and
     * popping an empty stack just returns false.
     */
    protected fun backFragmentByCount(activity: FragmentActivity?, pCount: Int) {
        if (activity == null) {
            Logger.e(javaClass.simpleName, "removeAllFragment getActivity is null")
            return
        }
        val fr: Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        if (fr == null) {
            Logger.d(javaClass.simpleName, "removeAllFragment fr is null")
            return
        }
        try {
            val fm: FragmentManager = activity.supportFragmentManager
            if (pCount < 0) {
                return
            }
            // Each popBackStackImmediate changes the stack at once, so every iteration removes the
            // entry that is currently on top.
            for (i in 0..pCount) {
                fm.popBackStackImmediate()
                Logger.d(javaClass.simpleName, "removeAllFragment back stack count = $i")
            }
        } catch (e: Exception) {
            Logger.e(javaClass.simpleName, "removeAllFragment e: " + e.localizedMessage)
        }
    }

    /**
     * Builds the set again on every call and reports whether the given back stack entry name
     * equals one of these fully qualified class names. Unlike the calling set, it includes
     * EditEqUiFragment and leaves out the ANC, find-my-buds, gesture and sealing check fragments.
     */
    private fun monoModePopBackFragment(topFragmentName: String?): Boolean {
        if (topFragmentName == null) return false
        Logger.d(javaClass.simpleName, "topFragmentName: $topFragmentName")
        val target1: String? = OTAUiUiFragment::class.java.getName()
        val target2: String? = OTAUiUiFragment::class.java.getName()
        val target19: String? = EQUiFragment::class.java.getName()
        val target20: String? = EditEqUiFragment::class.java.getName()
        val target3: String? = CheckMyBestFitStartUiFragment::class.java.getName()
        val target4: String? = CheckMyBestFitUiFragment::class.java.getName()
        val target5: String? = EarCanalTestStartFragment::class.java.getName()
        val target6: String? = EarCanalTestCheckEnvHoriFragment::class.java.getName()
        val target7: String? = EarCanalTestingFragment::class.java.getName()
        val target8: String? = VoiceAssistantUIUiFragment::class.java.getName()
        val target9: String? = VoicePromptsFragment::class.java.getName()
        val target10: String? = ToneSelectFragment::class.java.getName()
        val target11: String? = PopupToneSelectFragment::class.java.getName()
        val target12: String? = SilentNowSettingFragment::class.java.getName()
        val target13: String? = SilentNowCountDownFragment::class.java.getName()
        val target15: String? = PsapFragment::class.java.getName()
        val target16: String? = AdvancedEnableTestFragment::class.java.getName()
        val target17: String? = AdvancedTestFragment::class.java.getName()
        val target18: String? = AdvancedEnableStatusFragment::class.java.getName()
        val target18_2: String? = AdvancedEnableStatusVer2Fragment::class.java.getName()
        val target21: String? = AdvancedTestReportFragment::class.java.getName()
        // A HashSet makes repeated names collapse into one element and lets the final check be a
        // single lookup.
        val dict = HashSet<String?>()
        dict.add(target1)
        dict.add(target2)
        dict.add(target19)
        dict.add(target20)
        dict.add(target3)
        dict.add(target4)
        dict.add(target5)
        dict.add(target6)
        dict.add(target7)
        dict.add(target8)
        dict.add(target9)
        dict.add(target10)
        dict.add(target11)
        dict.add(target12)
        dict.add(target13)
        dict.add(target15)
        dict.add(target16)
        dict.add(target18)
        dict.add(target18_2)
        dict.add(target17)
        dict.add(target21)
        // Logs every member of the set on each call; debug output only.
        for (s in dict) {
            Logger.d(javaClass.simpleName, "fragment in monoModePopBackFragment dict: $s")
        }
        Logger.d(javaClass.simpleName, "monoModePopBackFragment topFragmentName contains in HashSet: " + dict.contains(topFragmentName))
        return if (dict.contains(topFragmentName)) true else {
            false
        }
    }

    /**
     * Also rebuilt on each call, and it decides whether callingPopBack clears the stack. A top
     * entry named after any of these classes, or EQUiFragment, returns true; any other name,
     * including EditEqUiFragment, returns false.
     */
    private fun callingPopBackFragment(topFragmentName: String?): Boolean {
        if (topFragmentName == null) return false
        Logger.d(javaClass.simpleName, "callingPopBackFragment topFragmentName: $topFragmentName")
        val target1: String? = OTAUiUiFragment::class.java.getName()
        val target2: String? = OTAUiUiFragment::class.java.getName()
        val target14: String? = CustomizeAncFragment::class.java.getName()
        val target3: String? = CheckMyBestFitStartUiFragment::class.java.getName()
        val target4: String? = CheckMyBestFitUiFragment::class.java.getName()
        val target15: String? = FindMyBudsUiFragment::class.java.getName()
        val target16: String? = GestureUiFragment::class.java.getName()
        val target5: String? = EarCanalTestStartFragment::class.java.getName()
        val target6: String? = EarCanalTestCheckEnvHoriFragment::class.java.getName()
        val target7: String? = EarCanalTestingFragment::class.java.getName()
        val target8: String? = VoiceAssistantUIUiFragment::class.java.getName()
        val target9: String? = VoicePromptsFragment::class.java.getName()
        val target10: String? = ToneSelectFragment::class.java.getName()
        val target11: String? = PopupToneSelectFragment::class.java.getName()
        val target12: String? = SilentNowSettingFragment::class.java.getName()
        val target13: String? = SilentNowCountDownFragment::class.java.getName()
        val target15_2: String? = PsapFragment::class.java.getName()
        val target16_2: String? = AdvancedEnableTestFragment::class.java.getName()
        val target17: String? = AdvancedTestFragment::class.java.getName()
        val target18: String? = AdvancedEnableStatusFragment::class.java.getName()
        val target18_2: String? = AdvancedEnableStatusVer2Fragment::class.java.getName()
        val target18_3: String? = AdvancedTestReportFragment::class.java.getName()
        val target19: String? = CheckEnvAndSealingFragment::class.java.getName()
        val target20: String? = CheckEnvNoSealingFragment::class.java.getName()
        val dict = HashSet<String?>()
        dict.add(target1)
        dict.add(target2)
        dict.add(target14)
        dict.add(target3)
        dict.add(target4)
        dict.add(target15)
        dict.add(target16)
        dict.add(target5)
        dict.add(target6)
        dict.add(target7)
        dict.add(target8)
        dict.add(target9)
        dict.add(target10)
        dict.add(target11)
        dict.add(target12)
        dict.add(target13)
        dict.add(target15_2)
        dict.add(target16_2)
        dict.add(target17)
        dict.add(target18)
        dict.add(target18_2)
        dict.add(target18_3)
        dict.add(target19)
        dict.add(target20)
        // Added directly, without a local variable, but it takes part in the lookup like every
        // other member.
        dict.add(EQUiFragment::class.java.getName())
        for (s in dict) {
            Logger.d(javaClass.simpleName, "callingPopBackFragment in callingPopBackFragment dict: $s")
        }
        // The result matches on the exact class name string, so a back stack entry named with a
        // simple name or a custom tag never matches.
        Logger.d(javaClass.simpleName, "callingPopBackFragment topFragmentName contains in HashSet: " + dict.contains(topFragmentName))
        return if (dict.contains(topFragmentName)) true else {
            false
        }
    }

}
