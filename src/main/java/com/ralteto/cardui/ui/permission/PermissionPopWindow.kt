/*
 * Full-width, focusable popup asking for the access permission, with a detail link, an allow
 * button and a use-without button, all routed through onClick by view id. The constructor inflates
 * the layout, installs it as the content and, on Android S and above, swaps in nearby-devices
 * wording. Clicks rely on mContext being a MyProductActivity for the allow path and a
 * FragmentActivity for the use-without path. updateContext replaces the context those handlers
 * use, and setDeviceName must be called beforehand for use-without to open its fragment.
 */
package com.ralteto.cardui.ui.permission

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.quavorio.access.BtUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.PermissionPopUpBinding
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

class PermissionPopWindow
/**
 * The constructor.
 *
 * @param mContext context
 */
    (mContext: Context) :
    PopupWindow(mContext), View.OnClickListener {
    /**
     * The binding.
     */
    var mBinding: PermissionPopUpBinding

    /**
     * The context.
     */
    private var mContext: Context = mContext

    /**
     * The device name.
     */
    private var deviceName: String? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.permission_pop_up,
            null,
            false
        )
        contentView = mBinding.root
        //设置弹窗背景颜色
        setBackgroundDrawable(ColorDrawable(0x00000000))
        width = -1
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take focus and receive key events while it is shown.
        isFocusable = true

        mBinding.textDetail.setOnClickListener(this)
        mBinding.buttonAllow.setOnClickListener(this)
        mBinding.buttonUseWithout.setOnClickListener(this)

        // Below Android S the layout's own texts stay in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBinding.fpTitle.setText(R.string.nearby_devices_permission)
            mBinding.textDetail.setText(R.string.nearby_devices_permission_desc)
            mBinding.buttonAllow.setButtonText(mContext.getString(R.string.allow))
            mBinding.buttonUseWithout.setButtonText(mContext.getString(R.string.proceed_without_allowing))
        }
    }

    /**
     * To dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        Logger.d(TAG, "dismissed")
    }

    /**
     * Sets  device name.
     *
     * @param deviceName device name
     */
    public fun setDeviceName(deviceName: String) {
        this.deviceName = deviceName
    }

    /**
     * Update context
     *
     * @param context context
     */
    fun updateContext(context: Context) {
        mContext = context
    }

    /**
     * On click
     *
     * @param v view
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.textDetail -> {
                val uri =
                    Uri.parse("https://developer.android.com/guide/topics/connectivity/bluetooth/permissions#declare-android11-or-lower")
                val internetIntent = Intent()
                internetIntent.action = Intent.ACTION_VIEW
                internetIntent.data = uri
                // Starts the view intent with whatever context is current; unlike the two buttons,
                // this link leaves the popup open.
                mContext.startActivity(internetIntent)
            }

            R.id.buttonAllow -> try {
                dismiss()
                CardUiUtils.withoutLocation =false
                // The flag defaults to true, so the first tap ever clears it and goes straight to
                // the activity's permission request.
                if (SharePrefUtil.getBoolean("access_permission_first_time", true,mContext)) {
                    SharePrefUtil.setBoolean("access_permission_first_time", false, mContext)
                    (mContext as MyProductActivity).accessFragmentReqPermission()
                } else {
                    // Later taps request again only while a rationale should be shown. Otherwise a
                    // granted permission with GPS off opens the GPS settings, and a missing
                    // permission opens the app detail page. A granted permission with GPS on does
                    // nothing beyond dismissing.
                    if (BtUtil.shouldShowRequestPermissionRationale(
                            /* transferBinary = */false,
                            mContext as MyProductActivity
                        )
                    ) {
                        SharePrefUtil.setBoolean("access_permission_first_time", false, mContext)
                        (mContext as MyProductActivity).accessFragmentReqPermission()
                    } else {
                        if (BtUtil.hasPermission(/* transferBinary = */false, mContext)) {
                            if (!BtUtil.isGPSEnabled(mContext)) {
                                BtUtil.openGPSSettingPage(mContext)
                            }
                        } else {
                            //Open App info
                            BtUtil.openAppDetailInfoPage(mContext)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception here, including a failed cast of mContext, is only logged; the
                // popup has already been dismissed.
                Logger.e(TAG, "Exception:" + e.localizedMessage)
            }

            R.id.buttonUseWithout -> {
                // Set before the name check, so the flag is true even when no fragment is opened.
                CardUiUtils.withoutLocation =true
                // A null or empty deviceName skips the fragment switch, and the popup just closes.
                if (null != deviceName && deviceName!!.isNotEmpty()) {
                    HelpUtil.switchFragment(
                        mContext as FragmentActivity,
                        UseWithoutAccessFragment.newInstance(deviceName),
                        3
                    )
                }
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The tag name
         */
        private val TAG = PermissionPopWindow::class.java.simpleName
    }
}
