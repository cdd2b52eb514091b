/*
 * Base for a home screen controller that owns three button slots, each made of a layout, an icon
 * and a label, all looked up once in the root view. Subclasses override the empty hooks to draw
 * and refresh the slots and to react to device messages. showSmartAmbient opens the smart ambient
 * selector and links its callbacks to the dashboard fragment's upgrade-dialog handling and to the
 * onSmartAmbientSelected hook.
 */
package com.quavorio.akg.headphone.ui.homeui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.interfaces.OnFragmentListener
import com.quavorio.akg.headphone.ui.dialog.SmartAmbientSelectDialog
import com.quavorio.akg.headphone.ui.fragment.DashboardFragment
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage

/**
 * rootView must contain all nine view ids looked up below.
 */
open class BaseHomeUi(mDashboardFragment: DashboardFragment, rootView: View) {

    var mDashboardFragment: DashboardFragment = mDashboardFragment
    lateinit  var linearLayoutOne :LinearLayout
    lateinit  var imageViewOne :ImageView
    lateinit  var textViewOne :TextView

    lateinit  var linearLayoutTwo :LinearLayout
    lateinit  var imageViewTwo :ImageView
    lateinit  var textViewTwo :TextView

    lateinit  var linearLayoutThr :LinearLayout
    lateinit  var imageViewThr :ImageView
    lateinit  var textViewThr :TextView

    private var smartAmbientFragment: SmartAmbientSelectDialog? = null

    /**
     * Runs before any subclass init block, so subclasses can use these views from their own init.
     */
    init {
        linearLayoutOne = rootView.findViewById(R.id.linearLayoutOne)
        imageViewOne = rootView.findViewById(R.id.imageViewOne)
        textViewOne = rootView.findViewById(R.id.textViewOne)

        linearLayoutTwo = rootView.findViewById(R.id.linearLayoutTwo)
        imageViewTwo = rootView.findViewById(R.id.imageViewTwo)
        textViewTwo = rootView.findViewById(R.id.textViewTwo)

        linearLayoutThr = rootView.findViewById(R.id.linearLayoutThr)
        imageViewThr = rootView.findViewById(R.id.imageViewThr)
        textViewThr = rootView.findViewById(R.id.textViewThr)
    }

    /**
     * The hooks below do nothing by default; each subclass overrides only the ones it needs.
     */
    open fun update() {

    }

    open fun onReceived(device: HmDevice, msg: BaseMessage) {

    }

    open fun updateButtonTwo(notifyDevice: Boolean?) {

    }

    open fun updateButtonThr(notifyDevice: Boolean?) {

    }

    open fun onSmartAmbientSelected() {
    }

    open fun onTipsButtonSelected() {
    }

    fun showSmartAmbient() {
        // Only the first element is passed to the dialog, so the array must have at least one
        // entry.
        val locations: IntArray = mDashboardFragment.getSmartAmbientImageLocation()
        // onCreate removes the fragment's pending upgrade runnable, and onCancel calls
        // showUpgradeAvailableDialog. onSelected forwards to the subclass hook.
        smartAmbientFragment = SmartAmbientSelectDialog(mDashboardFragment.activity, locations[0], object : OnFragmentListener {
            override fun onSelected() {
                onSmartAmbientSelected()
            }

            override fun onCreate() {
                mDashboardFragment.removeShowUpgradeRunnable()
            }

            override fun onCancel() {
                mDashboardFragment.showUpgradeAvailableDialog()
            }
        })
        // Each call creates a new dialog and replaces the stored reference, so isSmartAmbientShown
        // reports only the latest one.
        smartAmbientFragment!!.show()
    }

    /**
     * Returns false until showSmartAmbient has run at least once.
     */
    fun isSmartAmbientShown(): Boolean {
        return if (smartAmbientFragment != null) {
            smartAmbientFragment!!.isShowing
        } else {
            false
        }
    }


    companion object{
        private  const val TAG = "BaseHomeUi"
    }
}
