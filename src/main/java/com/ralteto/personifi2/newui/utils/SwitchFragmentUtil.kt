/*
 * Shows fragments in the activity's containerLayout with a chosen slide or fade animation, and
 * unwinds the back stack. setFragmentToContainer tags each fragment with its class name, removes
 * any earlier copy, adds the fragment on top and records a back stack entry under the same name.
 * popBack removes the top entry, and popAllBack removes all but the bottom one. Errors are logged
 * instead of thrown.
 */
package com.ralteto.personifi2.newui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.ralteto.personifi2.R

object SwitchFragmentUtil {
    val TAG = SwitchFragmentUtil::class.simpleName
    /**
     * 切换不同对应回main的显示的fragment
     * fragment切换方法
     * ANIM_UP_DOWN_UP = 0,
     * ANIM_LIFT_RIGHT = 1,
     * ANIM_LIFT_LEFT = 2,
     * ANIM_FADE_IN = 3,
     * ANIM_LIFT_RIGHT_RIGHT = 4,
     *
     * @param baseFragment 需要显示的fragment
     */
    fun switchFragment(activity: FragmentActivity, baseFragment: Fragment?, type: Int) {
        // A null fragment is ignored without logging, so nothing changes on screen.
        if (baseFragment != null) {
            setFragmentToContainer(activity, baseFragment, type, R.id.containerLayout)
        }
    }

    /**
     * 切换不同的fragment
     * ANIM_UP_DOWN_UP = 0,ANIM_LIFT_RIGHT = 1,ANIM_LIFT_LEFT = 2,ANIM_FADE_IN = 3,ANIM_LIFT_RIGHT_RIGHT = 4
     *
     * @param baseFragment
     */
    private fun setFragmentToContainer(fragmentActivity: FragmentActivity, baseFragment: Fragment, type: Int, layoutId: Int) {
        try {
            val fragmentManager = fragmentActivity.getSupportFragmentManager()
            // The class name serves as both tag and back stack name, so a second instance of the
            // same class is found by this tag and replaces the first.
            val tagFragmentName = baseFragment.javaClass.name
            val transaction = fragmentManager.beginTransaction()
            val fragment = fragmentManager.findFragmentByTag(tagFragmentName)
            if (!baseFragment.isAdded && null == fragment) {
                // flush pending transactions before adding a new fragment
                fragmentManager.executePendingTransactions()
            }
            // The old instance with this tag is removed in a separate transaction that is
            // committed before the add below.
            if (fragment != null) {
                val transaction1 = fragmentManager.beginTransaction()
                transaction1.remove(fragment).commitAllowingStateLoss()

            }
            // The four values are enter, exit, pop enter and pop exit. For type 1, the new
            // fragment enters with slider_right_enter, and going back plays slider_left_enter and
            // slider_left_exit.
            when (type) {
                0 -> transaction.setCustomAnimations(
                    R.anim.slider_down_enter,
                    R.anim.slider_down_exit,
                    R.anim.slider_top_enter,
                    R.anim.slider_top_exit
                )

                1 -> transaction.setCustomAnimations(
                    R.anim.slider_right_enter,
                    R.anim.slider_right_exit,
                    R.anim.slider_left_enter,
                    R.anim.slider_left_exit
                )

                2 -> transaction.setCustomAnimations(
                    R.anim.slider_left_enter,
                    R.anim.slider_left_exit,
                    R.anim.slider_right_enter,
                    R.anim.slider_right_exit
                )

                3 -> transaction.setCustomAnimations(
                    R.anim.fragment_fade_in,
                    R.anim.fragment_fade_out,
                    R.anim.fragment_fade_in,
                    R.anim.fragment_fade_out
                )

                // Type 4 sets only enter and exit, so popping this entry has no animation; any
                // type outside 0 to 4 adds the fragment with no animation at all.
                4 -> transaction.setCustomAnimations(
                    R.anim.slider_right_enter, R.anim.slider_right_exit
                )
                else -> {
                }
            }
            transaction.addToBackStack(tagFragmentName)
            Logger.d(TAG, tagFragmentName + " addStatus:" + baseFragment.isAdded)
            // An instance that is already added is removed first, so the add below is not refused
            // for a fragment that is already attached.
            if (baseFragment.isAdded) {
                val transaction2 = fragmentManager.beginTransaction()
                transaction2.remove(baseFragment).commitAllowingStateLoss()
            }
            transaction.add(layoutId, baseFragment, tagFragmentName)
            // commitAllowingStateLoss lets the switch happen after the activity has saved its
            // state, at the cost of the change possibly being lost on restore.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
    }

    fun popBack(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        try {
            val fManager = activity.supportFragmentManager
            val count = fManager.backStackEntryCount
            Logger.d(TAG, "count = $count")
            if (count > 0) {
                // Pops the top entry synchronously, so that fragment is gone when this returns; an
                // empty stack is left alone.
                fManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "popBack e: $e")
        }
    }

    fun popAllBack(activity: FragmentActivity?) {
        // Pop fragment
        Logger.d(TAG, "backStackEntryCount: " + activity?.supportFragmentManager?.backStackEntryCount)
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }
        // Unwinding needs both a fragment in containerLayout and a named top entry; entries added
        // by setFragmentToContainer always carry a name.
        val fr = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        val frList = activity.supportFragmentManager.fragments
        val backStackEntryCount: Int = activity.supportFragmentManager.backStackEntryCount
        val topBackStack = if (backStackEntryCount > 0) {
            activity.supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
        } else {
            null
        }
        val fragmentName = topBackStack?.name
        if (fr != null && null != fragmentName) {
            Logger.d(TAG, "backStackEntryAtTop fragment name: $fragmentName")
            try {
                val fManager = activity.supportFragmentManager
                val count = fManager.backStackEntryCount
                if (count != 0) {
                    // The loop starts at 1, so it pops count minus 1 entries and keeps the bottom
                    // one: with 3 entries it pops twice and leaves the first fragment shown.
                    for (i in 1 until count) {
                        fManager.popBackStackImmediate()
                        Logger.d(TAG, "removeAllFragment back stack count = $i")
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "removeAllFragment e: " + e.localizedMessage)
            }
        } else {
            Logger.d(TAG, "removeAllFragment fr is null")
        }
    }
}
