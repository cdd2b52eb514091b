/*
 * Keeps the system status and navigation bars in step with whichever screen is named by the top
 * entry of the activity's fragment back stack. A single shared instance observes one or more
 * lifecycles. On resume, pause and destroy it reads the top entry name and publishes it to the
 * shared device data model. It then picks bar colours and icon styles from that name and from
 * whether a device is selected. The activity must be assigned first; until then these events only
 * record the owner and log. Both bar helpers edit the same decor view visibility flags, so each
 * one sets or clears only its own bit.
 */
package com.ralteto.cardui.ui

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.anccustomize.CustomizeAncFragment
import com.ralteto.cardui.ui.fragment.audiosource.AudioSourceFragment
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitStartUiFragment
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitUiFragment
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.donglepairing.start.DonglePairingStartFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting.EarCanalTestingFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.checkenv.EarCanalTestCheckEnvHoriFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.start.EarCanalTestStartFragment
import com.ralteto.cardui.ui.fragment.eq.edit.EditEqUiFragment
import com.ralteto.cardui.ui.fragment.eq.settings.EQUiFragment
import com.ralteto.cardui.ui.fragment.findmybuds.FindMyBudsUiFragment
import com.ralteto.cardui.ui.fragment.gesture.GestureUiFragment
import com.ralteto.cardui.ui.fragment.ota.OTAUiUiFragment
import com.ralteto.cardui.ui.fragment.powersaving.PowerSavingFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownOverFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowHowtoExitFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowSettingFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowTipsFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowTutoriFragment
import com.ralteto.cardui.ui.fragment.smartcase.SmartCaseFragment
import com.ralteto.cardui.ui.fragment.smartcase.featuresettings.FeatureSettingsFragment
import com.ralteto.cardui.ui.fragment.stageplus.StagePlusFragment
import com.ralteto.cardui.ui.fragment.standalonemic.StandAloneMicStartFragment
import com.ralteto.cardui.ui.fragment.standalonemic.StandAloneMicTest2Fragment
import com.ralteto.cardui.ui.fragment.standalonemic.StandAloneOutEarbudCheck2Fragment
import com.ralteto.cardui.ui.fragment.support.Support3Fragment
import com.ralteto.cardui.ui.fragment.support.TipsUiFragment
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.PopupToneSelectFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.ui.welcome.SetupUiFragment
import com.ralteto.cardui.ui.welcome.WelcomeUiFragment
import com.ralteto.cardui.util.CardUiUtils

import java.util.HashSet

/**
 * The private constructor and the Helper holder give one shared instance. Kotlin initialises the
 * holder object the first time it is accessed, so the instance is created lazily when either
 * accessor is first read.
 */
class LifecycleListener private constructor() : DefaultLifecycleObserver {

    /**
     * Activity whose back stack, resources and window every bar update reads. While it is null,
     * the resume, pause and destroy handlers skip all styling.
     */
    private var mActivity: FragmentActivity? = null
    /**
     * Holds whichever owner delivered the most recent event, including ON_DESTROY, so it may refer
     * to an owner that has already been destroyed.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    private object Helper {
        val instance = LifecycleListener()
    }

    companion object {
        val instance: LifecycleListener
            /**
             * JvmName renames this getter because its default JVM name, getInstance, would clash
             * with the explicit function below. Java callers use getInstance(); Kotlin callers can
             * use either form.
             */
            @JvmName("instanceProperty") get() = Helper.instance

        @JvmStatic
        fun getInstance(): LifecycleListener = Helper.instance
        val TAG: String = LifecycleListener::class.java.simpleName
    }

    fun setLifecycle(lifecycle: Lifecycle) {
        // A lifecycle that is already past INITIALIZED replays the missed events to a newly added
        // observer, so registering from a resumed owner runs onCreate, onStart and onResume at
        // once. Because there is one instance, every registered lifecycle writes to the same
        // fields.
        lifecycle.addObserver(this)
    }

    /**
     * Assign this before the lifecycle reaches RESUMED; otherwise the first bar styling is skipped
     * until the next resume or destroy event.
     */
    var activity: FragmentActivity?
        get() = mActivity
        set(activity) {
            Logger.d(TAG, "LifecycleListener setActivity")
            mActivity = activity
        }

    val lifecycleOwner: LifecycleOwner?
        get() = mLifecycleOwner

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mLifecycleOwner = owner
        Logger.d(TAG, "onLifecycle onCreate owner: " + owner.javaClass.name)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mLifecycleOwner = owner
        Logger.d(TAG, "onLifecycle onStart owner: " + owner.javaClass.name)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mLifecycleOwner = owner
        Logger.d(TAG, "onLifecycle onResume owner: " + owner.javaClass.name)
        if (mActivity != null) {

            // Null when the back stack is empty or the container holds no fragment. Null is still
            // posted below, so observers also see that change.
            val currentFragment = currentFragment(mActivity)
            // postValue hands the value to the main thread later, so observers receive it
            // asynchronously. If several posts land before delivery, observers see only the last
            // one.
            AppManager.getAppManager().deviceDataModel.currentFragment.postValue(currentFragment)

            // Example: a top entry named with EditEqUiFragment's class name gives true, so the
            // status bar keeps white icons. A GestureUiFragment entry gives false, so its icons
            // turn dark.
            val lightText = statusBarLightTextFragment(currentFragment)
            val backStackEntryCount = mActivity!!.supportFragmentManager.backStackEntryCount
            Logger.d(TAG, "onLifecycle onResume isLightText: $lightText, backStackEntryCount: $backStackEntryCount")
            // An empty back stack always gets the same styling: an orange navigation bar with
            // white icons and white status bar icons, whatever fragment the container holds.
            if (backStackEntryCount == 0) {
                // getString on a colour resource returns its text form, which parseColor converts
                // back to an int. parseColor throws IllegalArgumentException on text it cannot
                // read.
                val navigationBarColorStr = mActivity!!.resources.getString(R.color.orange_light_FF7900)
                Logger.d(TAG, "onLifecycle onResume navigationBarColorStr: $navigationBarColorStr")
                mActivity!!.window.navigationBarColor = Color.parseColor(navigationBarColorStr)
                setDarkText(mActivity!!.window, false)
                setLightNavigationBar(mActivity!!, false)
            } else {
                // With entries on the stack, the navigation bar follows the top screen via
                // setNavigationBarColor. The status text is dark unless the screen is in the
                // white-text set.
                setNavigationBarColor(mActivity!!)
                setDarkText(mActivity!!.window, lightText.not())
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only the navigation bar is restyled on pause. The status bar icons stay as the last
        // resume or destroy left them.
        super.onPause(owner)
        mLifecycleOwner = owner
        Logger.d(TAG, "onLifecycle onPause owner: " + owner.javaClass.name)
        if (mActivity != null) {
            val backStackEntryCount = mActivity!!.supportFragmentManager.backStackEntryCount
            // Same fixed empty-stack colours as onResume, but the status bar is left alone.
            if (backStackEntryCount == 0) {
                val navigationBarColorStr = mActivity!!.resources.getString(R.color.orange_light_FF7900)
                Logger.d(TAG, "onLifecycle onPause navigationBarColorStr: $navigationBarColorStr")
                mActivity!!.window.navigationBarColor = Color.parseColor(navigationBarColorStr)
                setLightNavigationBar(mActivity!!, false)
            } else {
                setNavigationBarColor(mActivity!!)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mLifecycleOwner = owner
        Logger.d(TAG, "onLifecycle onStop owner: " + owner.javaClass.name)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mLifecycleOwner = owner
        Logger.d(TAG, "onLifecycle onDestroy owner: " + owner.javaClass.name)
        if (mActivity != null) {
            // Once an owner is destroyed the back stack may have a new top, so the name is
            // republished and the status text chosen again. The navigation bar is not changed
            // here.
            val currentFragment = currentFragment(mActivity)
            AppManager.getAppManager().deviceDataModel.currentFragment.postValue(currentFragment)

            val lightText = statusBarLightTextFragment(currentFragment)
            val backStackEntryCount = mActivity!!.supportFragmentManager.backStackEntryCount
            Logger.d(TAG, "onLifecycle onDestroy isLightText: $lightText, backStackEntryCount: $backStackEntryCount")
            // With an empty stack the status icons go white, matching the empty-stack styling in
            // onResume.
            if (backStackEntryCount == 0) {
                setDarkText(mActivity!!.window, false)
            } else {
                setDarkText(mActivity!!.window, !lightText)
            }
        }
    }

    /**
     * Picks the navigation bar colour and icon style for the top entry. With a device selected:
     * Dash2Fragment takes a colour from the device's background list, EditEqUiFragment is orange,
     * WelcomeUiFragment is black, WebViewFragment is gray and every other screen is white. The
     * first three use white icons and the last two use dark icons. Without a device, only
     * WebViewFragment is gray and everything else is white with dark icons.
     */
    private fun setNavigationBarColor(activity: FragmentActivity) {
        val currentFragment = currentFragment(activity)
        val navigationBarWhiteColor = activity.resources.getString(R.color.white_bg)
        val navigationBarBlackColor = activity.resources.getString(R.color.black_141414)
        val navigationBarGrayColor = activity.resources.getString(R.color.jbl_gray_bg_2)
        val orangeColor = activity.resources.getString(R.color.orange_light_FF7900)
        val myDevice = CardUiUtils.getCurrentDevice()
        Logger.d(TAG, "setNavigationBarColor currentFragment: $currentFragment")
        if (myDevice != null) {
            if (currentFragment == Dash2Fragment::class.java.name) {
                Logger.d(TAG, "setNavigationBarColor Dash2Fragment colorList")
                // Example: a list of three or more colours uses index 2, a list of exactly two
                // uses index 1. An empty or one-entry list keeps the previous navigation bar
                // colour but still switches to white icons.
                val colorList = DeviceUiConfig.getDeviceBgColors(myDevice.deviceName, myDevice.mid)
                if (colorList.size >= 3) {
                    activity.window?.navigationBarColor = colorList[2]
                } else if (colorList.size >= 2) {
                    activity.window?.navigationBarColor = colorList[1]
                }
                setLightNavigationBar(activity, false)//深色
            } else if (currentFragment == EditEqUiFragment::class.java.name) {
                activity.window?.navigationBarColor = Color.parseColor(orangeColor)
                setLightNavigationBar(activity, false)//深色
            } else if (currentFragment == WelcomeUiFragment::class.java.name) {
                activity.window?.navigationBarColor = Color.parseColor(navigationBarBlackColor)
                setLightNavigationBar(activity, false)//深色
            } else if (currentFragment == WebViewFragment::class.java.name) {
                setLightNavigationBar(activity, true)//浅色
                activity.window?.navigationBarColor = Color.parseColor(navigationBarGrayColor)
            } else {
                Logger.d(TAG, "setNavigationBarColor navigationBarWhiteColor")
                setLightNavigationBar(activity, true)//浅色
                activity.window?.navigationBarColor = Color.parseColor(navigationBarWhiteColor)
            }
        } else {//未选设备时，非Web页面，底下导航条为白色
            Logger.d(TAG, "setNavigationBarColor myDevice is null")
            if (currentFragment == WebViewFragment::class.java.name) {
                setLightNavigationBar(activity, true)//浅色
                activity.window?.navigationBarColor = Color.parseColor(navigationBarGrayColor)
            } else {
                Logger.d(TAG, "setNavigationBarColor myDevice is null navigationBarWhiteColor")
                setLightNavigationBar(activity, true)//浅色
                activity.window?.navigationBarColor = Color.parseColor(navigationBarWhiteColor)
            }
        }
    }

    /**
     * 根据传入的 [light] 值动态修改底下系统导航栏的图标颜色，
     * true为浅色导航栏（黑色图标），false为深色导航栏（白色图标），
     */
    fun setLightNavigationBar(activity: FragmentActivity?, light: Boolean) {
        // A null activity is ignored instead of failing, so callers may pass an activity that has
        // not been set.
        if (activity == null) {
            return
        }
        // Below API 26 nothing changes, so the navigation bar icons keep their existing style on
        // those devices.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // A read-modify-write of the shared flags keeps the status bar bit that
                // setDarkText manages; only the one navigation bit is set or cleared.
                var flag = activity.window.decorView.systemUiVisibility
                flag = if (light) {
                    flag or 0x00000010//黑色文字图标
                } else {
                    flag and 0x00000010.inv()//白色文字图标
                }
                activity.window.decorView.systemUiVisibility = flag
            } catch (e: Exception) {
                // Any exception from the window or decor view is printed and swallowed, and the
                // flags stay unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the name of the top back stack entry, not the class of the fragment in the
     * container. Callers compare it with class names, so a screen is recognised only if its
     * transaction was added to the back stack under its full class name.
     */
    fun currentFragment(activity: FragmentActivity?): String? {
        Logger.d(LifecycleListener::class.java.simpleName, "backStackEntryCount: " + activity?.supportFragmentManager?.backStackEntryCount)
        if (activity == null) {
            Logger.e(LifecycleListener::class.java.simpleName, "getActivity is null")
            return null
        }
        // The container lookup only gates the result: if the container is empty, the method
        // returns null even when back stack entries exist.
        val fr = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        activity.supportFragmentManager.fragments
        val backStackEntryCount = activity.supportFragmentManager.backStackEntryCount
        // Example: three entries give index 2, the top entry; an empty stack gives -1 and the
        // method returns null.
        val index = backStackEntryCount - 1

        if (index < 0) {
            return null
        }
        val backStackEntryAtTop = activity.supportFragmentManager.getBackStackEntryAt(index)
        val backStackEntryAtTopName = backStackEntryAtTop.name
        // An entry added with a null name also yields null, so that screen falls into the default
        // styling paths.
        return if (fr != null && backStackEntryAtTopName != null) {
            Logger.d(LifecycleListener::class.java.simpleName, "backStackEntryAtTop fragment name: $backStackEntryAtTopName")
            backStackEntryAtTopName
        } else {
            Logger.d(LifecycleListener::class.java.simpleName, "removeAllFragment fr is null")
            null
        }
    }

    //状态栏字是黑色的页面
    private fun statusBarDarkTextFragment(topFragmentName: String?): Boolean {
        if (topFragmentName == null) {
            return false
        }
        Logger.d(TAG, "topFragmentName: $topFragmentName")

        val keySetupUiFragment = SetupUiFragment::class.java.name
        val keyCustomizeAncFragment = CustomizeAncFragment::class.java.name             //自定义ANC
        val keyEQUiFragment = EQUiFragment::class.java.name
        val keyCheckMyBestFitUiFragment = CheckMyBestFitUiFragment::class.java.name     //Check My Best Fit
        val keyEarCanalTestStartFragment = EarCanalTestStartFragment::class.java.name   //入耳测试
        val keyEarCanalTestCheckEnvHoriFragment = EarCanalTestCheckEnvHoriFragment::class.java.name
        val keyEarCanalTestingFragment = EarCanalTestingFragment::class.java.name
        val keyVoiceAssistantUIUiFragment = VoiceAssistantUIUiFragment::class.java.name //语音助手
        val keyVoicePromptsFragment = VoicePromptsFragment::class.java.name             //语音提示
        val keyToneSelectFragment = ToneSelectFragment::class.java.name
        val keyPopupToneSelectFragment = PopupToneSelectFragment::class.java.name
        val keyPowerSavingFragment = PowerSavingFragment::class.java.name               //电源管理
        val keySupport3Fragment = Support3Fragment::class.java.name                     //设备支持
        val keyTipsUiFragment = TipsUiFragment::class.java.name
        val keyGestureUiFragment = GestureUiFragment::class.java.name                   //手势控制
        val keyFindMyBudsUiFragment = FindMyBudsUiFragment::class.java.name
        val keyOTAUiUiFragmentRGBCase = OTAUiUiFragment::class.java.name
        val keyOTAUiUiFragment = OTAUiUiFragment::class.java.name
        val keyAudioSourceFragment = AudioSourceFragment::class.java.name               //Audio Source
        val keyDonglePairingStartFragment = DonglePairingStartFragment::class.java.name //Dongle Pairing
        val keySilentNowTutoriFragment = SilentNowTutoriFragment::class.java.name       //Silent Now
        val keySilentNowSettingFragment = SilentNowSettingFragment::class.java.name
        val keySmartCaseFragment = SmartCaseFragment::class.java.name                   //智能仓
        val keyFeatureSettingsFragment = FeatureSettingsFragment::class.java.name
        val keyStandAloneMicStartFragment = StandAloneMicStartFragment::class.java.name //Stand-alone Mic
        val keyStandAloneOutEarbudCheck2Fragment = StandAloneOutEarbudCheck2Fragment::class.java.name
        val keyStandAloneMicTest2Fragment = StandAloneMicTest2Fragment::class.java.name

        val dict = HashSet<String>()
        dict.add(keySetupUiFragment)
        dict.add(keyCustomizeAncFragment)
        dict.add(keyEQUiFragment)
        dict.add(keyCheckMyBestFitUiFragment)
        dict.add(keyEarCanalTestStartFragment)
        dict.add(keyEarCanalTestCheckEnvHoriFragment)
        dict.add(keyEarCanalTestingFragment)
        dict.add(keyVoiceAssistantUIUiFragment)
        dict.add(keyVoicePromptsFragment)
        dict.add(keyToneSelectFragment)
        dict.add(keyPopupToneSelectFragment)
        dict.add(keyPowerSavingFragment)
        dict.add(keySupport3Fragment)
        dict.add(keyTipsUiFragment)
        dict.add(keyGestureUiFragment)
        dict.add(keyFindMyBudsUiFragment)
        dict.add(keyOTAUiUiFragmentRGBCase)
        dict.add(keyOTAUiUiFragment)
        dict.add(keyAudioSourceFragment)
        dict.add(keyDonglePairingStartFragment)
        dict.add(keySilentNowTutoriFragment)
        dict.add(keySilentNowSettingFragment)
        dict.add(keySmartCaseFragment)
        dict.add(keyFeatureSettingsFragment)
        dict.add(keyStandAloneMicStartFragment)
        dict.add(keyStandAloneOutEarbudCheck2Fragment)
        dict.add(keyStandAloneMicTest2Fragment)
        for (key in dict) {
            Logger.d(TAG, "fragment in statusBarDarkTextFragment dict: $key")
        }
        Logger.d(TAG, "statusBarDarkTextFragment topFragmentName contains in HashSet: " + dict.contains(topFragmentName))
        return if (dict.contains(topFragmentName)) {
            true
        } else false
    }

    //状态栏字是白色的页面
    private fun statusBarLightTextFragment(topFragmentName: String?): Boolean {
        // Null, which includes an empty back stack, counts as not a white-text screen.
        if (topFragmentName == null) {
            return false
        }
        Logger.d(TAG, "topFragmentName: $topFragmentName")

        // Names of screens whose status bar keeps white icons. The set is rebuilt and logged on
        // every call, and membership is an exact match on the full class name string.
        val keyDash2Fragment = Dash2Fragment::class.java.name
        val keyWelcomeUiFragment = WelcomeUiFragment::class.java.name
        val keyCheckMyBestFitStartUiFragment = CheckMyBestFitStartUiFragment::class.java.name
        val keySilentNowCountDownFragment = SilentNowCountDownFragment::class.java.name
        val keySilentNowCountDownOverFragment = SilentNowCountDownOverFragment::class.java.name
        val keySilentNowHowtoExitFragment = SilentNowHowtoExitFragment::class.java.name
        val keySilentNowTipsFragment = SilentNowTipsFragment::class.java.name
        val keyStagePlusFragment = StagePlusFragment::class.java.name
        val keyEditEqUiFragment = EditEqUiFragment::class.java.name

        val dict = HashSet<String>()
        dict.add(keyDash2Fragment)
        dict.add(keyWelcomeUiFragment)
        dict.add(keyCheckMyBestFitStartUiFragment)
        dict.add(keySilentNowCountDownFragment)
        dict.add(keySilentNowCountDownOverFragment)
        dict.add(keySilentNowHowtoExitFragment)
        dict.add(keySilentNowTipsFragment)
        dict.add(keyStagePlusFragment)
        dict.add(keyEditEqUiFragment)
        for (key in dict) {
            Logger.d(TAG, "fragment in statusBarLightTextFragment dict: $key")
        }
        Logger.d(TAG, "statusBarLightTextFragment topFragmentName contains in HashSet: " + dict.contains(topFragmentName))
        return if (dict.contains(topFragmentName)) {
            true
        } else false
    }

    private fun isCurrentActivityAtTop(context: Context?, className: String?): Boolean {
        val isAtTop = false
        if (context == null || TextUtils.isEmpty(className)) {
            return false
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfoList = am.getRunningTasks(1)
        if (runningTaskInfoList != null && runningTaskInfoList.size > 0) {
            val taskAtTopClassName = runningTaskInfoList[0].topActivity!!.className
            if (className == taskAtTopClassName) {
                return true
            }
        }
        return isAtTop
    }

    /**
     * isDark true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons for a
     * light background; false clears it to give white icons. All other visibility bits are kept,
     * including the navigation bar bit written by setLightNavigationBar.
     */
    private fun setDarkText(window: Window, isDark: Boolean) {
        val decorView = window.decorView
        var vis = decorView.systemUiVisibility
        vis = if (isDark) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = vis
    }

}
