/*
 * Keeps one shared observer that, when an observed lifecycle resumes or is destroyed, sets the
 * status bar icon colour of a stored activity from the fragment at the top of its back stack.
 * Callers store the activity with setActivity and register a lifecycle with setLifecycle, and both
 * must happen before a resume for the style to change. On those events the top back stack entry
 * name is read and checked against a fixed set of fragment class names. The result is then written
 * to the window's insets controller as the light-status-bar appearance.
 */
package com.ralteto.personifi2.newui.base

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.newui.fragment.SelectPersoniFiTypeFragment
import com.ralteto.personifi2.newui.fragment.SetupPersoniFiFragment
import com.ralteto.personifi2.newui.fragment.advance.advanceresult.Advanced3TestResultFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusVer2Fragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableTestFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvAndSealingFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvNoSealingFragment
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.EditBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.GenerateBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.ReviseBasicProfileFragment

/**
 * The private constructor leaves Helper's instance as the only one, so every lifecycle registered
 * through setLifecycle notifies the same object and reads the same stored activity.
 */
class LifecycleListener private constructor() : DefaultLifecycleObserver {
    /**
     * Only setActivity changes this. While it is null, onResume and onDestroy skip the status bar
     * update entirely.
     */
    private var mActivity: FragmentActivity? = null

    companion object {
        val TAG: String = LifecycleListener::class.java.simpleName

        // Access the singleton instance
        fun getInstance(): LifecycleListener {
            return Helper.instance
        }

        /** The same singleton, for property-style callers. */
        val instance: LifecycleListener
            /**
             * JvmName keeps this getter from having the same JVM signature as getInstance() above,
             * which would otherwise clash.
             */
            @JvmName("instanceProperty") get() = Helper.instance
    }

    private object Helper {
        // Lazily created singleton instance
        val instance = LifecycleListener()
    }

    fun setActivity(activity: FragmentActivity?) {
        Logger.d(TAG, "LifecycleListener setActivity")
        mActivity = activity
    }

    fun getActivity(): FragmentActivity? {
        return mActivity
    }

    /** Property form of getActivity/setActivity. */
    var activity: FragmentActivity?
        @JvmName("activityProperty") get() = getActivity()
        /**
         * Both accessors are renamed for the JVM because their default names, getActivity and
         * setActivity, would clash with the explicit functions they delegate to.
         */
        @JvmName("activityProperty") set(value) = setActivity(value)

    fun setLifecycle(lifecycle: Lifecycle) {
        // Every lifecycle passed here drives the same singleton, so a resume from any of them
        // restyles the stored activity, which need not be the owner that fired the event.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.d(TAG, "onLifecycle onCreate")
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.d(TAG, "onLifecycle onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.d(TAG, "onLifecycle onResume")
        Logger.d(TAG, "onLifecycle onResume mActivity $mActivity")
        // For example, if the top entry's name is SetupPersoniFiFragment's class name, isDark is
        // true and the status bar gets dark icons. With an empty back stack, isDark is false and
        // the icons are light.
        mActivity?.let {
            val isDark = statusBarDarkTextFragment(
                currentFragment(it)
            )
            setDarkText(it.window, isDark)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.d(TAG, "onLifecycle onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger.d(TAG, "onLifecycle onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.d(TAG, "onLifecycle setActivity")
        Logger.d(TAG, "onLifecycle onDestroy $mActivity")
        // The same restyle runs when the observed owner is destroyed, so whatever entry is then on
        // top of the stored activity's back stack decides the icon colour.
        mActivity?.let {
            val isDark = statusBarDarkTextFragment(
                currentFragment(it)
            )
            setDarkText(it.window, isDark)
        }
    }

    /**
     * Returns the name given to the top back stack entry, not the fragment's class. It is null
     * when the activity is null, the back stack is empty, containerLayout holds no fragment, or
     * the entry was added without a name.
     */
    private fun currentFragment(activity: FragmentActivity?): String? {
        Logger.d(
            TAG,
            "backStackEntryCount: ${activity?.supportFragmentManager?.backStackEntryCount}"
        )

        if (activity == null) {
            Logger.e(TAG, "getActivity is null")
            return null
        }
        val fr = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val fragments = activity.supportFragmentManager.fragments

        var fragment: String? = null
        // Index of the top back stack entry
        var backStackEntryAtTop =
            activity.supportFragmentManager.getBackStackEntryCount() - 1
        // A count of 0 gives -1 here, so an empty back stack returns before getBackStackEntryAt is
        // called with an invalid index.
        if (backStackEntryAtTop < 0) {
            return null
        } else {
            val name =
                activity.supportFragmentManager.getBackStackEntryAt(backStackEntryAtTop).name
            if (fr != null && name != null) {
                fragment = name
                Logger.d(TAG, "backStackEntryAtTop fragment name: $fragment")
            } else {
                Logger.d(TAG, "removeAllFragment fr is null")
            }
        }
        return fragment
    }

    /**
     * Compares by exact string equality with fully qualified class names, so it returns true only
     * when a transaction used a listed Class.name as its back stack name. A simple class name or
     * any other tag gives false.
     */
    private fun statusBarDarkTextFragment(topFragmentName: String?): Boolean {
        if (null == topFragmentName) {
            return false
        }
        Logger.d(TAG, "topFragmentName: $topFragmentName")
        // Rebuilt on every call from 15 fragment classes; the HashSet makes the lookup a hash
        // check rather than a scan.
        val fragmentDict = HashSet<String>()

        val setupPersoniFiFragment = SetupPersoniFiFragment::class.java.name
        val selectPersoniFiTypeFragment = SelectPersoniFiTypeFragment::class.java.name
        val createBasicProfileFragment = CreateBasicProfileFragment::class.java.name
        val editBasicProfileFragment = EditBasicProfileFragment::class.java.name
        val checkEnvAndSealingFragment = CheckEnvAndSealingFragment::class.java.name
        val checkEnvNoSealingFragment = CheckEnvNoSealingFragment::class.java.name
        val generateBasicProfileFragment = GenerateBasicProfileFragment::class.java.name
        val advancedEnableStatusFragment = AdvancedEnableStatusFragment::class.java.name
        val advancedTestResultFragment = Advanced3TestResultFragment::class.java.name
        val advancedFitTestFragment = AdvancedEnableTestFragment::class.java.name
        val advancedTestFragment = AdvancedTestFragment::class.java.name
        val reviseBasicProfileFragment = ReviseBasicProfileFragment::class.java.name
        val advanced3EarTestFragment = Advanced3EarTestVer2Fragment::class.java.name
        val advancedTestReportFragment = AdvancedTestReportFragment::class.java.name
        val advancedEnableStatusVer2Fragment = AdvancedEnableStatusVer2Fragment::class.java.name


        fragmentDict.add(setupPersoniFiFragment)
        fragmentDict.add(selectPersoniFiTypeFragment)
        fragmentDict.add(createBasicProfileFragment)
        fragmentDict.add(editBasicProfileFragment)
        fragmentDict.add(checkEnvAndSealingFragment)
        fragmentDict.add(checkEnvNoSealingFragment)
        fragmentDict.add(generateBasicProfileFragment)
        fragmentDict.add(advancedEnableStatusFragment)
        fragmentDict.add(advancedTestResultFragment)
        fragmentDict.add(advancedFitTestFragment)
        fragmentDict.add(advancedTestFragment)
        fragmentDict.add(reviseBasicProfileFragment)
        fragmentDict.add(advanced3EarTestFragment)
        fragmentDict.add(advancedTestReportFragment)
        fragmentDict.add(advancedEnableStatusVer2Fragment)

        for (s in fragmentDict) {
            Logger.d(TAG, "fragment in statusBarDarkTextFragment dict: $s")
        }
        Logger.d(
            TAG,
            "statusBarDarkTextFragment topFragmentName contains in HashSet: ${fragmentDict.contains(topFragmentName)}"
        )
        if (fragmentDict.contains(topFragmentName)) {
            return true
        }
        return false
    }

    /**
     * Built like statusBarDarkTextFragment but with its own set, which has no entries as written
     * here. The lookup therefore finds nothing, and the result is false for every name.
     */
    @Suppress("unused")
    private fun statusBarLightTextFragment(topFragmentName: String?): Boolean {
        if (null == topFragmentName) {
            return false
        }
        Logger.d(TAG, "topFragmentName: $topFragmentName")
        val fragmentDict = HashSet<String>()

        for (s in fragmentDict) {
            Logger.d(TAG, "fragment in statusBarLightTextFragment dict: $s")
        }
        Logger.d(
            TAG,
            "statusBarLightTextFragment topFragmentName contains in HashSet: ${fragmentDict.contains(topFragmentName)}"
        )
        if (fragmentDict.contains(topFragmentName)) {
            return true
        }
        return false
    }


    /**
     * true asks for dark status bar icons suited to a light background, and false asks for light
     * icons. The ?. call skips the update when no controller is returned.
     */
    private fun setDarkText(window: Window, isDark: Boolean) {
        val decorView = window.decorView
        val controller = WindowCompat.getInsetsController(window, decorView)
        controller?.isAppearanceLightStatusBars = isDark
    }
}
