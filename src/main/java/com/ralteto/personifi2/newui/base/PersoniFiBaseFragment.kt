/*
 * A base Fragment that gives each subclass audio-focus handling, media-volume control, a watcher
 * that reacts when music volume reaches zero, and helpers that trim the activity back stack. Every
 * audio method first calls initAudioFocusManager, which fetches AudioFocusManager2 from the
 * application and registers this fragment as its listener, so the lateinit field is set before
 * use. onAttach stores the host activity and builds the VolumeResetDialog. The volume receiver and
 * onVolumeChangedToZero use both, so they only work after attach. The pop helpers differ only in
 * how many entries they leave and in when they stop.
 */
package com.ralteto.personifi2.newui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.newui.dialog.Common1BtDialog
import com.ralteto.personifi2.newui.dialog.VolumeResetDialog
import com.ralteto.personifi2.newui.utils.AudioFocusManager2

open class PersoniFiBaseFragment : Fragment(),
    AudioFocusManager2.OnAudioFocusChangeListener {
    /**
     * Null until onAttach sets it. Registering and unregistering the receiver do nothing while it
     * is null.
     */
    var mActivity: FragmentActivity? = null
    /**
     * Assigned only by initAudioFocusManager. Reading it before any audio method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAudioFocusManager2: AudioFocusManager2

    companion object {
        val TAG = PersoniFiBaseFragment::class.simpleName
    }

    /**
     * Built in onAttach. The receiver and onVolumeChangedToZero read it, so they must not run
     * before attach.
     */
    private lateinit var mResetVolumeDialog: VolumeResetDialog
    /**
     * The same instance has to be passed to unregisterReceiver as to registerReceiver. It is an
     * inner class so it can call this fragment's volume methods and reach its dialog.
     */
    val mVolumeToZeroBroadcastReceiver: VolumeBroadcastReceiver = VolumeBroadcastReceiver()
    /**
     * The platform's volume-changed broadcast action, paired with the extra below that names the
     * stream that changed.
     */
    private val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    private val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    /**
     * Runs at construction, before onAttach, so LifecycleListener gets the lifecycle before the
     * activity.
     */
    init {
        LifecycleListener.getInstance().setLifecycle(lifecycle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity
        Logger.d(TAG, "PersoniFiBaseFragment onAttach $mActivity")
        if(mActivity!=null){
            LifecycleListener.getInstance().setActivity(mActivity)
        }
        // Each attach replaces the dialog with a new instance.
        mResetVolumeDialog = VolumeResetDialog.newInstance()
    }

    private fun initAudioFocusManager() {
        // Runs before every audio call, so the listener is registered again each time.
        // unRegisterAudioFocusManager also registers just before it unregisters.
        mAudioFocusManager2 = AudioFocusManager2.getInst(activity?.application)
        mAudioFocusManager2.registerOnAudioFocusChangeListener(this)
    }

    fun setMediaVolume(volumeRatio: Float) {
        initAudioFocusManager()
        mAudioFocusManager2.setMediaVolume(volumeRatio)
    }

    fun setMediaVolumeTo1() {
        initAudioFocusManager()
        mAudioFocusManager2.setMediaVolumeTo1()
    }

    protected fun unRegisterAudioFocusManager() {
        initAudioFocusManager()
        // The listener is removed before focus is abandoned.
        mAudioFocusManager2.unRegisterOnAudioFocusChangeListener(this)
        mAudioFocusManager2.abandonAudioFocus()
    }

    /**
     * The receiver treats any result of 0 or below as muted.
     */
    fun getCurrentVolume(): Int {
        initAudioFocusManager()
        return mAudioFocusManager2.getCurrentVolume()
    }


    fun registerVolumeChangeTo0Listener (){
        val volumeFilter = IntentFilter();
        // Only the action is filtered here. The music-stream check happens in onReceive.
        volumeFilter.addAction(VOLUME_CHANGED_ACTION);
        if(mActivity!=null){
            mActivity?.registerReceiver(mVolumeToZeroBroadcastReceiver, volumeFilter)
        }
    }

    fun unRegisterVolumeChangeTo0Listener (){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. It is caught and logged, so a second unregister call only logs.
        try {
            if(mActivity!=null){
                mActivity?.unregisterReceiver(mVolumeToZeroBroadcastReceiver)
            }
        } catch (e: Exception) {
            Logger.d(TAG,"unRegisterVolumeChangeTo0Listener ${e.message}")
        }
    }

    protected fun requestAudioFocus(): Int {
        initAudioFocusManager()
        // Returns AudioFocusManager2's result code as is.
        return mAudioFocusManager2.requestAudioFocus()
    }

    /**
     * These focus callbacks only log. As overrides they stay open, so subclasses can replace them.
     */
    override fun onFocusGain() {
        Logger.d(TAG, "onFocusGain ")
    }

    override fun onFocusLoss() {
        Logger.d(TAG, "onFocusLoss ")
    }

    override fun onFocusTransientLoss() {
        Logger.d(TAG, "onFocusTransientLoss ")
    }

    open fun popBack(activity: FragmentActivity?){
        try {
            if (activity != null) {
                val fm = activity.supportFragmentManager
                val count = fm.backStackEntryCount
                Logger.d(TAG,"count = ${count}")
                // Pops exactly one entry, synchronously, and only when the stack is non-empty.
                // Exceptions such as popping after state is saved are logged rather than thrown.
                if (count > 0) {
                    fm.popBackStackImmediate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "popBack e: ${e}")
        }
    }

    // Pops entries from the top, stopping at an AdvancedEnableStatusVer2Fragment entry
    fun popBackToFirst(activity: FragmentActivity?){
        // Null when activity is null. The == 0 test is then false, so the null check below handles
        // that case.
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount
        Logger.d(TAG, "popBackToFirst: ${backStackEntryCount}")
        if (backStackEntryCount == 0) return
        if (activity == null) {
            Logger.e(TAG, "popBackToFirst getActivity is null")
            return
        }

        // fr and the top entry's name serve only as guards. With no fragment in containerLayout,
        // or an unnamed top entry, the method returns without popping.
        val fr: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)

        val backStackEntryAtTop = activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount -1)
        val fragmentNameAtTop = backStackEntryAtTop.name
        if (fr != null && fragmentNameAtTop != null) {
            Logger.d(TAG, "popBackToFirst fragment name: $fragmentNameAtTop")
        } else {
            Logger.d(TAG, "popBackToFirst fr is null")
            return
        }

        try {
            val fm: FragmentManager = activity.supportFragmentManager
            val count = activity.supportFragmentManager.backStackEntryCount
            if (count == 0) {
                return
            } else if (count > 1) {
                // The loop is capped by the starting count. With 5 entries i runs 1..3, giving at
                // most 3 pops and leaving at least 2 entries. With 2 entries it never runs.
                var i = 1
                while (i < backStackEntryCount!! - 1) {
                    // Read again on every pass because each popBackStackImmediate shrinks the
                    // stack.
                    val localBackStackEntryCount = activity.supportFragmentManager.backStackEntryCount
                    val backStackEntryAtTop = activity.supportFragmentManager.getBackStackEntryAt(localBackStackEntryCount -1)
                    Logger.d(TAG, "popBackToFirst backStackEntryCount ${localBackStackEntryCount}  backStackEntryAtTop: ${backStackEntryAtTop}")
                    Logger.d(TAG, "popBackToFirst backStackEntryAtTop.name ${backStackEntryAtTop.name}")
                    val fragmentName = backStackEntryAtTop.name
                    // An unnamed top entry is not popped, but the pass still counts toward the
                    // cap.
                    if (fragmentName != null) {
                        // The marker entry stays on top when the loop stops.
                        if (fragmentName.contains("AdvancedEnableStatusVer2Fragment")) {
                            Logger.d(TAG, "popBackToFirst is AdvancedEnableStatusVer2Fragment 跳过。")
                            break
                        }
                        fm.popBackStackImmediate()
                        Logger.d(TAG, "popBackToFirst back stack count = ${i}")
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "popBackToFirst e: ${e.localizedMessage}")
        }
    }

    fun popAllBack(activity: FragmentActivity?){
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount
        Logger.d(TAG, "backStackEntryCount: ${backStackEntryCount}")
        if (backStackEntryCount == 0) return
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }

        val fr: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val fragments = activity.supportFragmentManager.fragments

        val backStackEntryAtTop = activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount -1)
        val fragmentNameAtTop = backStackEntryAtTop.name
        if (fr != null && fragmentNameAtTop != null) {
            Logger.d(TAG, "backStackEntryAtTop fragment name: $fragmentNameAtTop")
        } else {
            Logger.d(TAG, "removeAllFragment fr is null")
            return
        }

        try {
            val fm: FragmentManager = activity.supportFragmentManager
            val count = activity.supportFragmentManager.backStackEntryCount
            if (count == 0) {
                return
            }else if (count > 1) {
                var i = 1
                // Pops count-1 times and leaves the bottom entry. With 4 entries i runs 1..3,
                // giving 3 pops. With one entry nothing is popped.
                while (i < backStackEntryCount!!) {
                    fm.popBackStackImmediate()
                    Logger.d(TAG, "removeAllFragment back stack count = $i")
                    i++
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "removeAllFragment e: ${e.localizedMessage}")
        }
    }

    // Pops back stack entries until only the first three remain
    fun popBackToBasic(activity: FragmentActivity?){
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount
        Logger.d(TAG, "backStackEntryCount: ${backStackEntryCount}")
        if (backStackEntryCount == 0) return
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }

        val fr: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val fragments = activity.supportFragmentManager.fragments

        val backStackEntryAtTop = activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount -1)
        val fragmentNameAtTop = backStackEntryAtTop.name
        if (fr != null && fragmentNameAtTop != null) {
            Logger.d(TAG, "backStackEntryAtTop fragment name: $fragmentNameAtTop")
        } else {
            Logger.d(TAG, "removeAllFragment fr is null")
            return
        }

        try {
            val fm: FragmentManager = activity.supportFragmentManager
            val count = activity.supportFragmentManager.backStackEntryCount
            if (count == 0) {
                return
            }else if (count > 3) {
                var i = 3
                // Pops count-3 times. With 5 entries i runs 3..4, giving 2 pops and leaving 3.
                // With 3 or fewer entries nothing is popped.
                while (i < backStackEntryCount!!) {
                    fm.popBackStackImmediate()
                    Logger.d(TAG, "removeAllFragment back stack count = ${i}")
                    i++
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "removeAllFragment e: ${e.localizedMessage}")
        }
    }

    // Shows the reset dialog when the music stream volume drops to zero, hides it otherwise
    inner class VolumeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) {
            // Defaults to -1 when the extra is missing, which never equals STREAM_MUSIC.
            val streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
            Logger.d(TAG, "VolumeBroadcastReceiver type $streamType")
            if (VOLUME_CHANGED_ACTION == intent.getAction() && streamType == AudioManager.STREAM_MUSIC) {
                // The volume is read through AudioFocusManager2, not from the intent's extras.
                val currentVolume = getCurrentVolume()
                if (currentVolume <= 0) {
                    onVolumeChangedToZero()
                } else {
                    try {
                        // getContext() is null once the fragment is detached. Dismissing is
                        // skipped then, and any exception from dismiss is logged.
                        if (getContext() != null && mResetVolumeDialog.isVisible()) {
                            mResetVolumeDialog.dismiss()
                        }
                    } catch (e: Exception) {
                        Logger.d(TAG,"hide onVolumeChangedToZero Exception ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Also called from the receiver on every zero-volume broadcast. The isDialogIsShowing check
     * keeps repeated broadcasts from stacking dialogs.
     */
    fun onVolumeChangedToZero (){
        Logger.d(TAG,"onVolumeChangedToZero")
        try {
            if(getContext()!=null){
                Logger.d(TAG,"onVolumeChangedToZero  isVisible ${mResetVolumeDialog.isDialogIsShowing()}")
                if (!mResetVolumeDialog.isDialogIsShowing()) {
                    val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                    mResetVolumeDialog.show(
                        fragmentManager,
                        ("" + Common1BtDialog.TAG)
                    )
                    // The listener is attached after show. Pressing the button closes the dialog
                    // and then raises volume through setMediaVolumeTo1.
                    mResetVolumeDialog.seBtn1Listener {
                            mResetVolumeDialog.dismiss()
                            setMediaVolumeTo1()
                    }
                }else{
                    Logger.d(TAG,"already onVolumeChangedToZero")
                }
            }
        } catch (e: Exception) {
            // Failures while showing, such as a missing activity in requireActivity, are logged
            // rather than thrown.
            Logger.d(TAG,"onVolumeChangedToZero Exception ${e.message}")
        }
    }


}
