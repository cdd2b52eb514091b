/*
 * Helps the app's screens add, replace and unwind fragments in the activity's container, draw
 * earphone battery levels, check connectivity and log the focused DJ preset. switchFragment and
 * replaceFragment both go through near-identical transaction routines. These tag each fragment
 * with its class name, drop any earlier copy under that tag, pick an animation from an integer
 * type and push the add onto the back stack. The pop helpers later unwind that stack, and
 * popAllBackToDashboard can stop early when a silent-now page is on top. updateBattery picks a
 * three-bar or one-bar layout and sends each bar through one styling routine. The object holds no
 * state other than its log tag.
 */
package com.ralteto.cardui.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BatteryInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LinearDevImgBatteryBinding
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownOverFragment

object HelpUtil {

    /**
     * Resolves to the simple class name "HelpUtil" and prefixes every log line written here.
     */
    val TAG = HelpUtil::class.java.simpleName
    /**
     * Adds baseFragment to R.id.containerLayout with the animation chosen by type. A null fragment
     * returns without doing anything, and any exception is logged instead of being thrown to the
     * caller.
     */
    fun switchFragment(activity: FragmentActivity, baseFragment: Fragment?, type: Int) {
        if(baseFragment == null){
            return
        }
        try {
            setFragmentToContainer(activity, baseFragment, type, R.id.containerLayout)
        } catch (e: Exception) {
            Logger.e(TAG, "switchFragment 1 " + e.message)
        }
    }

    /**
     * Swaps currentFragment out for baseFragment in R.id.containerLayout. A null baseFragment is
     * ignored, and exceptions are logged rather than thrown.
     */
    fun replaceFragment(
        activity: FragmentActivity,
        currentFragment: Fragment,
        baseFragment: Fragment?,
        type: Int
    ) {
        baseFragment?: return
        try {
            replaceFragmentToContainer(
                activity,
                currentFragment,
                baseFragment,
                type,
                R.id.containerLayout
            )
        } catch (e: Exception) {
            Logger.e(TAG, "switchFragment 1 " + e.message)
        }
    }

    /**
     * Works like the two-argument switchFragment, but takes the container view id from res, so the
     * fragment can go into a layout other than containerLayout.
     */
    fun switchFragment(
        activity: FragmentActivity,
        baseFragment: Fragment?,
        type: Int,
        res: Int
    ) {
        if(baseFragment == null){
            return
        }
        try {
            setFragmentToContainer(activity, baseFragment, type, res)
        } catch (e: Exception) {
            Logger.e(TAG, "switchFragment 2 " + e.message)
        }
    }

    private fun replaceFragmentToContainer(
        fragmentActivity: FragmentActivity,
        currentFragment: Fragment,
        baseFragment: Fragment, type: Int, containerLayoutId: Int
    ) {
        val fragmentManager = fragmentActivity.supportFragmentManager
        // The class name is the tag, so at most one fragment of each class is found under a tag.
        // The same name also labels the back stack entry.
        val tag = baseFragment.javaClass.name
        val ft = fragmentManager.beginTransaction()
        val oldFragment = fragmentManager.findFragmentByTag(tag)
        // When neither the new fragment nor a tagged copy is present, pending transactions are
        // flushed first, so the lookup and the add below do not race work that is still queued.
        if (!baseFragment.isAdded) {
            if (oldFragment == null) {
                fragmentManager.executePendingTransactions()
            }
        }
        // The earlier fragment with the same tag is removed in its own transaction. Because that
        // transaction is committed before ft, the removal runs before the new add.
        if (oldFragment != null) {
            val tem = fragmentManager.beginTransaction()
            tem.remove(oldFragment).commitAllowingStateLoss()
        }
        // Type picks the animations. 1 slides in from the right and pops back to the left, and 2
        // is the mirror image. 0 uses down and top slides, and 3 fades both ways. 4 sets enter and
        // exit only, so popping is not animated. Any other value, for example 5, leaves the
        // transaction with no custom animation.
        when (type) {
            1 -> {
                ft.setCustomAnimations(R.anim.slider_right_enter, R.anim.slider_right_exit, R.anim.slider_left_enter, R.anim.slider_left_exit)
            }
            2 -> {
                ft.setCustomAnimations(R.anim.slider_left_enter, R.anim.slider_left_exit, R.anim.slider_right_enter, R.anim.slider_right_exit)
            }
            0 -> {
                ft.setCustomAnimations(R.anim.slider_down_enter, R.anim.slider_down_exit, R.anim.slider_top_enter, R.anim.slider_top_exit)
            }
            3 -> {
                ft.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out, R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            }
            4 -> {
                ft.setCustomAnimations(R.anim.slider_right_enter, R.anim.slider_right_exit)
            }
        }
        // The current fragment is removed in a separate transaction that is not on the back stack.
        // Popping the entry for baseFragment therefore does not bring currentFragment back.
        if (currentFragment.isAdded) {
            fragmentManager.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        // Recording the add under the tag lets popBack and the other pop helpers reverse this step
        // later.
        ft.addToBackStack(tag)
        Logger.d(TAG, tag + " addStatus:" + baseFragment.isAdded)
        // A fragment that is already added cannot be added a second time, so it is first removed
        // in an earlier-committed transaction and then re-added below.
        if (baseFragment.isAdded) {
            val tem = fragmentManager.beginTransaction()
            tem.remove(baseFragment).commitAllowingStateLoss()
        }
        ft.add(containerLayoutId, baseFragment, tag)
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state. The change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Runs the same steps as replaceFragmentToContainer but leaves whatever fragment is already
     * shown in place, so the new fragment stacks on top of it. It has its own try block, so it
     * does not throw even when called directly.
     */
    fun setFragmentToContainer(
        fragmentActivity: FragmentActivity,
        baseFragment: Fragment, type: Int, containerLayoutId: Int
    ) {
        try {
            val fragmentManager = fragmentActivity.supportFragmentManager
            val tag = baseFragment.javaClass.name
            val ft = fragmentManager.beginTransaction()
            val oldFragment = fragmentManager.findFragmentByTag(tag)
            if (!baseFragment.isAdded) {
                if (oldFragment == null) {
                    fragmentManager.executePendingTransactions()
                }
            }
            if (oldFragment != null) {
                val tem = fragmentManager.beginTransaction()
                tem.remove(oldFragment).commitAllowingStateLoss()
            }
            // The type values select the same animations as in replaceFragmentToContainer.
            when (type) {
                1 -> {
                    ft.setCustomAnimations(R.anim.slider_right_enter, R.anim.slider_right_exit, R.anim.slider_left_enter, R.anim.slider_left_exit)
                }
                2 -> {
                    ft.setCustomAnimations(R.anim.slider_left_enter, R.anim.slider_left_exit, R.anim.slider_right_enter, R.anim.slider_right_exit)
                }
                0 -> {
                    ft.setCustomAnimations(R.anim.slider_down_enter, R.anim.slider_down_exit, R.anim.slider_top_enter, R.anim.slider_top_exit)
                }
                3 -> {
                    ft.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out, R.anim.fragment_fade_in, R.anim.fragment_fade_out)
                }
                4 -> {
                    ft.setCustomAnimations(R.anim.slider_right_enter, R.anim.slider_right_exit)
                }
            }
            ft.addToBackStack(tag)
            Logger.d(TAG, tag + " addStatus:" + baseFragment.isAdded)
            if (baseFragment.isAdded) {
                val tem = fragmentManager.beginTransaction()
                tem.remove(baseFragment).commitAllowingStateLoss()
            }
            ft.add(containerLayoutId, baseFragment, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.e(TAG, "setFragmentToContainer: " + e.localizedMessage)
        }
    }

    /**
     * Pops only the top back stack entry, and does so synchronously. With a null activity or an
     * empty stack it does nothing. Errors are printed and logged.
     */
    fun popBack(activity: FragmentActivity?) {
        try {
            activity?.apply {
                val manager = supportFragmentManager
                val count = manager.backStackEntryCount
                Logger.d(TAG, "count = $count")
                if (count > 0) {
                    manager.popBackStackImmediate();
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            Logger.e(TAG, "popBack e: $e")
        }
    }

    /**
     * Unwinds the back stack down to its bottom entry. When keepSilentOverPage is true and a
     * silent-now fragment is on top, it leaves the stack untouched.
     */
    fun popAllBackToDashboard(activity: FragmentActivity?, keepSilentOverPage: Boolean) {
        try {
            Logger.d(
                TAG,
                "backStackEntryCount: " + activity?.supportFragmentManager?.backStackEntryCount
            )
            if (activity == null) {
                Logger.e(TAG, "removeAllFragment getActivity is null")
                return
            }

            if(keepSilentOverPage){
                if(isSilentOverFragmentTop(activity)){
                    //If the top page is overPage,Needn't pop back.
                    return
                }
            }

            val fragment = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
            val count = activity.supportFragmentManager.backStackEntryCount
            // This reads the top entry before the count is checked against zero. On an empty stack
            // the call throws, and the catch block below logs the exception.
            val backStackEntryAt =
                activity.supportFragmentManager.getBackStackEntryAt(count - 1)
            val name = backStackEntryAt.name
            // nothing to pop when the container holds no fragment
            if (fragment == null || name == null) {
                Logger.d(TAG, "removeAllFragment fr is null")
                return
            }
            Logger.d(TAG, "backStackEntryAtTop fragment name: $name")

            val fm = activity.supportFragmentManager
            if (count == 0) {
                return
            }
            // keep the bottom back stack entry
            for (i in 1 until count) {
                fm.popBackStack()
                Logger.d(TAG, "removeAllFragment back stack count = $i")
            }

        } catch (e: Exception) {
            Logger.e(TAG, "removeAllFragment e: " + e.localizedMessage)
        }
    }

    /**
     * Walks the manager's fragment list from last to first and calls popBack on each
     * BaseUiFragment that is not a Dash2Fragment. A Dash2Fragment, and any fragment that is not a
     * BaseUiFragment, is left alone.
     */
    fun popBackToDash3Fragment(activity: FragmentActivity) {
        activity.supportFragmentManager.apply {
            val list = this.getFragments();
            val size = list.size;
            Logger.d(TAG, "popBackToDash3Fragment size $size")
            if (size > 0) {
                for (i in size - 1 downTo 0) {
                    val fragment = list[i]
                    if (fragment is BaseUiFragment && fragment !is Dash2Fragment){
                        Logger.d(TAG, "popBackToDash3Fragment popBack $fragment")
                        fragment.popBack()
                    }
                }
            }
        }
    }

    /**
     * Clears the whole back stack, but only when the container currently shows a fragment.
     */
    fun removeAllFragment(activity: FragmentActivity?) {
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }

        val fr = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        // nothing to pop when the container holds no fragment
        if (fr == null) {
            Logger.d(TAG, "removeAllFragment fr is null")
            return
        }
        try {
            val fm = activity.supportFragmentManager
            var count = fm.backStackEntryCount
            Logger.d(TAG, "removeAllFragment count = $count")
            // Each pop runs synchronously and the count is then read again. With 3 entries, three
            // pops happen and the loop ends at 0.
            while (count > 0) {
                fm.popBackStackImmediate()
                count = fm.backStackEntryCount
                Logger.d(TAG, "removeAllFragment back stack count = $count")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "removeAllFragment e: " + e.localizedMessage)
        }
    }


    /**
     * Logs the focused DJ preset EQ of the current device.
     */
    @Synchronized
    fun setDjPresetEq() {
        if (CardUiUtils.getCurrentDevice() == null) {
            Logger.d(TAG, "requestDjPresetUpdate myDevice is null")
            return
        }
        val djPresetIndex = EqConfigParse.getFocusedIndex()
        val djSignatureModelList = EqConfigParse.getCurrentDJSignatureModel()
        Logger.d(TAG, "requestPersonify djPresetIndex = $djPresetIndex")
        // A focused index of -1 ends the method before the model list is checked.
        if (djPresetIndex == -1) {
            Logger.d(TAG, "requestPersonify personify not setup and DJ is off")
            return
        }
        if (djSignatureModelList == null) {
            Logger.d(TAG, "requestPersonify djSignatureModelList is null")
            return
        }

        // Any index outside the list bounds skips the logging. For example, with a list of size 3,
        // indexes 0 to 2 log a model, while 3 or -2 do nothing.
        djSignatureModelList.takeIf { djPresetIndex in 0 until it.size }?.run {
            Logger.d(TAG, "requestPersonify personify not setup and DJ is on, get DJ preset EQ.")
            val djSignatureModel = djSignatureModelList[djPresetIndex]
            Logger.d(
                TAG,
                "requestPersonify personify not setup and DJ is on, get DJ preset EQ\uff0c djSignatureModel:$djSignatureModel"
            )
        }

    }

    /**
     * Draws battery state into the shared battery layout. A product whose earphoneType matches TWS
     * gets separate bars for each earbud and the box. Any other device, or one with no product
     * model, gets a single bar.
     */
    fun updateBattery(context: Context, view: LinearDevImgBatteryBinding, batteryInfo: BatteryInfo) {
        Logger.d(TAG, "updateBattery: $batteryInfo")
        val deviceName = CardUiUtils.getDeviceName()
        val productModel = ProductsParse.getConfigDevice(deviceName)
        if (productModel != null && productModel.earphoneType == EarphoneType.TWS.type) {
            val deviceChannel = SharePrefUtil.getInt("device_channel", context)
            Logger.d(TAG, "updateBattery deviceChannel: $deviceChannel")
            val leftLevel = batteryInfo.masterLevel
            val rightLevel = batteryInfo.slaveLevel

            view.imageViewQuery.visibility = View.VISIBLE
            view.incThreeBatteryLayout.linearLayoutBattery.visibility = View.GONE
            view.incThreeBatteryLayout.layoutBatteryA.visibility = View.VISIBLE
            view.incThreeBatteryLayout.layoutBatteryB.visibility = View.VISIBLE
            // Endurance-race TWS devices hide the third (box) group while keeping the two earbud
            // groups.
            if(CardUiUtils.isEnduranceRaceTws(CardUiUtils.getDeviceName())){
                view.incThreeBatteryLayout.layoutBatteryC.visibility = View.GONE
            }else{
                view.incThreeBatteryLayout.layoutBatteryC.visibility = View.VISIBLE
            }
            val leftProgressBar = view.incThreeBatteryLayout.leftProgressBar
            val leftBatteryImage = view.incThreeBatteryLayout.leftBatteryImage
            val leftBatteryText = view.incThreeBatteryLayout.leftBatteryText
            setBatteryBarStyle(context, true, leftProgressBar, leftBatteryImage, leftBatteryText, rightLevel)
            val rightProgressBar = view.incThreeBatteryLayout.rightProgressBar
            val rightBatteryImage = view.incThreeBatteryLayout.rightBatteryImage
            val rightBatteryText = view.incThreeBatteryLayout.rightBatteryText
            setBatteryBarStyle(context, true, rightProgressBar, rightBatteryImage, rightBatteryText, leftLevel)
            val boxProgressBar = view.incThreeBatteryLayout.boxProgressBar
            val boxBatteryImage = view.incThreeBatteryLayout.boxBatteryImage
            val boxBatteryText = view.incThreeBatteryLayout.boxBatteryText
            setBatteryBarStyle(context, true, boxProgressBar, boxBatteryImage, boxBatteryText, batteryInfo.boxLevel)
        } else {
            view.imageViewQuery.visibility = View.GONE
            view.incThreeBatteryLayout.linearLayoutBattery.visibility = View.VISIBLE
            view.incThreeBatteryLayout.layoutBatteryA.visibility = View.GONE
            view.incThreeBatteryLayout.layoutBatteryB.visibility = View.GONE
            view.incThreeBatteryLayout.layoutBatteryC.visibility = View.GONE
            // A master level of exactly 255 is displayed as 100%, and any other value passes
            // through unchanged.
            var level = batteryInfo.masterLevel
            if (level == 255) {
                level = 100
            }
            val progressBarBatteryOne = view.incThreeBatteryLayout.progressBarBatteryOne
            val textViewProgressPercentOne = view.incThreeBatteryLayout.textViewProgressPercentOne
            setBatteryBarStyle(context, true, progressBarBatteryOne, null, textViewProgressPercentOne, level)
        }
    }

    /**
     * Chooses colour and opacity from the progress value. 0 to 15 shows the red drawable and 16 to
     * 30 the orange one. Above 30, for example 50, it shows the not-charging drawable and the text
     * "50%". A negative value such as -1 dims the views to 0.5, resets the bar to 0 and shows
     * "--".
     */
    private fun setBatteryBarStyle(context: Context, isInUse: Boolean, progressBar: ProgressBar, battertImage: ImageView?, textView: TextView, progress: Int) {
        Logger.d(TAG, "setBatteryBarStyle: $progress,$this")
        if (isInUse) {
            when (progress) {
                in 0..15 -> {
                    // battertImage can be null, as in the single-bar layout, so it is only changed
                    // through a safe call.
                    battertImage?.alpha = 1f
                    textView.alpha = 1f
                    progressBar.alpha = 1f
                    progressBar.progress = progress
                    textView.text = java.lang.String.format("%s%%", progress)
                    progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.horizontal_progress_red_charge)
                }
                in 16..30 -> {
                    battertImage?.alpha = 1f
                    textView.alpha = 1f
                    progressBar.alpha = 1f
                    progressBar.progress = progress
                    textView.text = java.lang.String.format("%s%%", progress)
                    progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.horizontal_progress_orange_charge)
                }
                else -> if (progress > 30){
                    battertImage?.alpha = 1f
                    textView.alpha = 1f
                    progressBar.alpha = 1f
                    progressBar.progress = progress
                    textView.text = java.lang.String.format("%s%%", progress)
                    progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.horizontal_progress_not_charge)
                }else{
                    battertImage?.alpha = 0.5f
                    textView.alpha = 0.5f
                    progressBar.alpha = 0.5f
                    progressBar.progress = 0
                    textView.text = "--"
                }
            }
        } else {
            // When the bar is not in use, all views are dimmed further to 0.3 and the bar is
            // cleared to "--".
            battertImage?.alpha = 0.3f
            textView.alpha = 0.3f
            progressBar.alpha = 0.3f
            progressBar.progress = 0
            textView.text = "--"
        }
    }

    fun isInternetConnected(): Boolean {
        val context = AppManager.appManager.appContext
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = connectivityManager.activeNetwork
        val actNw = connectivityManager.getNetworkCapabilities(nw)
        if (actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The returned value comes from the active NetworkInfo alone. It is true only when one
        // exists and reports itself connected, and no active network gives false.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Returns false for every input, including a non-null activity with an empty back
     * stack.
     */
    fun isCurrentPagePopBack(activity: FragmentActivity?) : Boolean{
        activity?:return false
        val count = activity.supportFragmentManager.backStackEntryCount
        if (count == 0) return false
        val backStackEntryAt = activity.supportFragmentManager.getBackStackEntryAt(count - 1)
        val name = backStackEntryAt.name
        Logger.d(TAG,"backStackEntryAt: $name")
        val fr = activity.supportFragmentManager.fragments
        return false
    }

    /**
     * Returns true when the last fragment in the manager's list is either silent-now countdown
     * fragment. A null activity or an empty list gives false.
     */
    fun isSilentOverFragmentTop(activity: FragmentActivity?) : Boolean{
        val fragments = activity?.supportFragmentManager?.fragments
        val size = fragments?.size
        if(size !=null && size>0){
            if(fragments[size-1] is SilentNowCountDownOverFragment || fragments[size-1] is SilentNowCountDownFragment){
                return true
            }
        }
        return false
    }
}
