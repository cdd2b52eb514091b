/*
 * Loads the user's devices from ProductListManager into mList, ordered by connect status, and
 * builds one themed card per device for a list view. Each getView call binds a recycled or new row
 * through a ViewHolder: it applies the theme tints, picks the product image and sets the status
 * strip from permission, Bluetooth, location and connection state. It also pulses the image while
 * the device is half connected and attaches click handlers that pass positions or status codes to
 * OnDeviceItemSelectedListener. setMyAdapterList must run before rows show data, and the listener
 * must be set before the status strip is tapped.
 */
package com.ralteto.cardui.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.quavorio.access.BtUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ConnectStatusControlTheme
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.util.CardUiUtils
import java.util.ArrayList
import java.util.Collections

class MyProductAdapter : BaseAdapter(), CardTheme, ConnectStatusControlTheme {
    companion object {
        private val TAG = MyProductAdapter::class.java.simpleName
        const val DEVICE_PLUS = "PLUS"
    }

    /**
     * Every getView and click handler indexes this list by position, so its order must match what
     * the list view shows; setMyAdapterList refills it in place.
     */
    var mList: MutableList<MyDevice> = ArrayList()
    /**
     * Assigned from the parent at the start of every getView, so it is only usable once a row has
     * been bound.
     */
    private lateinit var mContext: Context

    private var mOnDeviceItemSelectedListener: OnDeviceItemSelectedListener? = null

    private var imageViewPlus: ImageView? = null
    private var relativeLayoutMenu: RelativeLayout? = null
    private var rootRelative: RelativeLayout? = null

    /**
     * Copies the manager's list, sorts it by descending connectStatus and refreshes the view;
     * Collections.sort is stable, so devices with equal status keep the manager's order.
     */
    fun setMyAdapterList() {
        mList.clear()
        mList.addAll(ProductListManager.myDeviceList)
        // Higher connect status first
        Collections.sort(mList) { md1, md2 ->
            if (md1.connectStatus.compareTo(md2.connectStatus) > 0)
                -1
            else if (md1.connectStatus.compareTo(md2.connectStatus) < 0)
                1
            else
                0
        }

        // Makes the list view call getView again, so rows pick up the new order.
        notifyDataSetChanged()
    }

    fun setMenuBar(relativeLayout: RelativeLayout?) {
        relativeLayoutMenu = relativeLayout
    }

    fun setImageViewPlus(imageView: ImageView?) {
        imageViewPlus = imageView
    }

    fun setRootView(rootRelative: RelativeLayout?) {
        this.rootRelative = rootRelative
    }

    fun setOnDeviceSelectedListener(onDeviceItemSelectedListener: OnDeviceItemSelectedListener?) {
        mOnDeviceItemSelectedListener = onDeviceItemSelectedListener
    }

    interface OnDeviceItemSelectedListener {
        fun onSelected(position: Int)

        fun onLongClicked(position: Int)

        fun onStatusClicked(deviceName: String, status: Int)
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById; alphaAnim
     * remembers the last animator started on this row so a rebind can cancel it.
     */
    private inner class ViewHolder {
        var cardView: CardView? = null
        var productNameTextView: TextView? = null
        var statusButton: TextView? = null
        var statusImageView: ImageView? = null
        var productImageView: ImageView? = null
        var productNameImageView: ImageView? = null
        var productStatusLinearLayout: LinearLayout? = null
        var alphaAnim: ObjectAnimator? = null
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): MyDevice {
        return mList[position]
    }

    /**
     * The id is only the position, so it changes whenever a re-sort moves a device.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Listeners receive the ordinal of these constants as the status argument of onStatusClicked,
     * so reordering them changes the numbers that callers see.
     */
    enum class BUTTON_STATUS {
        DEFAULT, LOCATION_PERMISSION_GRANT, GPS_SWITCH, BT_SWITCH, NOT_CONNECTED, CRC_FAILED
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        mContext = parent.context
        var convertView = convertView
        val holder: ViewHolder
        // Inflates only when there is no recycled row; otherwise the holder stored in the tag is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.my_product, parent, false)
            holder = ViewHolder()
            holder.statusImageView = convertView.findViewById(R.id.statusImageView)
            holder.cardView = convertView.findViewById(R.id.productCardView)
            holder.productNameTextView = convertView.findViewById(R.id.productNameTextView)
            holder.statusButton = convertView.findViewById(R.id.statusButton)
            holder.productImageView = convertView.findViewById(R.id.productImageView)
            holder.productStatusLinearLayout = convertView.findViewById(R.id.productStatusLinearLayout)
            holder.productNameImageView = convertView.findViewById(R.id.productNameImageView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        // Tints are applied on every bind, not only on inflate, because a recycled row may carry
        // another row's state.
        holder.cardView?.background?.setTint(cardThemeBackgroundColor)
        holder.productNameTextView?.setTextColor(cardThemeTitleTextColor)
        holder.statusButton?.setTextColor(connectStatusControlThemeTextColor)
        holder.statusImageView?.background?.setTint(connectStatusControlThemeImageColor)
        holder.productNameImageView?.background?.setTint(connectStatusControlThemeImageColor)
        holder.productStatusLinearLayout?.background?.setTint(connectStatusControlThemeBackgroundColor)

        try {
            Logger.i(TAG, "position:" + position + " ----- " + mList[position].toString())
            // The PLUS entry shows the add image instead of a product image; its status strip is
            // still set by the checks below.
            if (mList[position].deviceName.equals(DEVICE_PLUS, ignoreCase = true)) {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.big_addition)
                holder.productImageView?.setImageDrawable(drawable)
            } else {
                val connected: Boolean =
                    mList[position].connectStatus === ConnectStatus.DEVICE_CONNECTED

                // The image starts from the generic headphone drawable and keeps it when the
                // device has no config entry or the local lookup returns null.
                var resId: Int = R.drawable.headphone_common //default
                val productModel =
                    ProductsParse.getConfigDevice(mList[position].deviceName)
                if (productModel != null) {
                    // TWS comes from the product config; for a connected device, the live isTws
                    // value overrides it when that value is non-null.
                    var tws = productModel.earphoneType == EarphoneType.TWS.type
                    if (connected) {
                        tws =
                            AppManager.getAppManager().deviceDataModel.isTws.value ?: tws
                    }

                    val localResId: Int? = CardUiUtils.getDeviceImageResIdFromLocal(
                        mContext,
                        connected,
                        mList[position].deviceName,
                        mList[position].mid,
                        tws
                    )
                    if (localResId != null) {
                        resId = localResId
                    }
                }
                holder.productImageView?.setImageResource(resId)
            }

            // The three checks are read once per bind and captured by the status click handler, so
            // a tap acts on the state at bind time.
            val permissionOn = BtUtil.hasPermission(
                false,
                mContext
            )
            val gpsOn = BtUtil.isGPSEnabled(mContext)
            val btOn = BtUtil.isBtEnabled()

            Logger.i(
                TAG,
                "getView permissionOn $permissionOn gpsOn $gpsOn btOn $btOn"
            )
            // Permission missing shows lack_of_permission. Permission granted with Bluetooth or
            // location off shows no_response. With all three on, the text follows the connect
            // status: the strip is hidden when connected, reads connecting when half connected,
            // and otherwise reads not connected or failed to connect depending on isCRCPass.
            if (permissionOn) {
                //permission ok
                if (btOn && gpsOn) {
                    //all ok, check conn status & device health
                    val deviceStatus = mList[position]
                    if (deviceStatus.connectStatus === ConnectStatus.DEVICE_CONNECTED) {
                        holder.statusButton?.setText("")
                        // INVISIBLE keeps the strip's space, so connected and unconnected cards
                        // keep the same layout.
                        holder.productStatusLinearLayout?.visibility = View.INVISIBLE

                    } else if (deviceStatus.connectStatus === ConnectStatus.DEVICE_HALF_CONNECTED) {
                        // Resource id 0 clears any icon left from a previous bind of this row.
                        holder.statusImageView?.setBackgroundResource(0)
                        holder.statusButton?.setText(R.string.connecting_dot)
                        holder.productStatusLinearLayout?.visibility = View.VISIBLE
                    } else {
                        holder.productStatusLinearLayout?.visibility = View.VISIBLE
                        if (deviceStatus.isCRCPass) {
                            holder.statusImageView?.setBackgroundResource(R.drawable.icon_bluetooth_no_connect)
                            holder.statusButton?.setText(R.string.not_connected)
                        } else {
                            holder.statusImageView?.setBackgroundResource(R.drawable.ic_circle_warn_grey)
                            holder.statusButton?.setText(R.string.failed_to_connect_with_app)
                        }
                    }
                } else {
                    holder.statusButton?.setText(R.string.no_response)
                    holder.productStatusLinearLayout?.visibility = View.VISIBLE
                    holder.statusImageView?.setBackgroundResource(R.drawable.ic_circle_warn_grey)
                }
            } else {
                //permission err
                holder.productStatusLinearLayout?.visibility = View.VISIBLE
                holder.statusButton?.setText(R.string.lack_of_permission)
                holder.statusImageView?.setBackgroundResource(R.drawable.ic_circle_warn_grey)
            }

            // Scale is reset because a recycled row's image view may have been scaled earlier.
            holder.productImageView?.setScaleX(1F)
            holder.productImageView?.setScaleY(1F)

            // Takes the image from 0.5 to full opacity and back to 0.5; a new animator is created
            // on every bind.
            val anim = ObjectAnimator.ofFloat(
                holder.productImageView,
                "alpha",
                0.5f,
                1.0f,
                0.5f
            )
            // Cancels the animator from this row's previous bind so it stops driving the image
            // view that is now being reused.
            holder.alphaAnim?.cancel()
            holder.alphaAnim = anim

            // Connected devices show full opacity, half-connected ones pulse for one 1000 ms run,
            // and every other status shows a steady 0.5 alpha.
            if (mList[position].connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                anim.cancel()
                holder.productImageView?.setAlpha(1.0f)
            } else if (mList[position].connectStatus == ConnectStatus.DEVICE_HALF_CONNECTED) {
                if (!anim.isRunning) {
                    anim.duration = 1000
                    anim.repeatMode = ObjectAnimator.RESTART
                    anim.start()
                }
            } else {
                holder.productImageView?.setAlpha(0.5f)
            }

            // The position is captured at bind time; rebinding the row replaces this listener with
            // one for the new position.
            holder.cardView?.setOnClickListener { v ->
                Logger.i(TAG, "v = $v")
                mOnDeviceItemSelectedListener?.onSelected(position)
            }
            // The long press is always consumed by returning true, but it is passed on only when
            // the device is DEVICE_UNCONNECTED and a listener is set.
            holder.cardView?.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val connectStatus =  mList[position].connectStatus
                    if (mOnDeviceItemSelectedListener != null) {
                        Logger.i(
                            TAG,
                            "onLongClick connectStats $connectStatus v = $v"
                        )
                        if(connectStatus == ConnectStatus.DEVICE_UNCONNECTED)
                            mOnDeviceItemSelectedListener!!.onLongClicked(position)
                    }
                    return true
                }
            })
            // This text is also sent as the device name in onStatusClicked, so it must stay the
            // raw deviceName.
            holder.productNameTextView?.text = mList[position].deviceName
            // The action is picked by comparing the shown status text to the string resources, so
            // those texts must stay distinct. A listener must be set, because the `!!` calls run
            // outside the try. With Bluetooth on and location off, GPS_SWITCH is sent.
            holder.productStatusLinearLayout?.setOnClickListener { v ->
                if (holder.statusButton!!.text == mContext.getString(R.string.lack_of_permission)) {
                    if (!permissionOn) {
                        mOnDeviceItemSelectedListener!!.onStatusClicked(
                            holder.productNameTextView!!.text.toString(),
                            BUTTON_STATUS.LOCATION_PERMISSION_GRANT.ordinal
                        )
                    }
                } else if (holder.statusButton?.text == mContext.getString(R.string.no_response)) {
                    //check bt
                    if (!btOn) {
                        // Bluetooth is checked before location, so with both off only BT_SWITCH is
                        // sent.
                        mOnDeviceItemSelectedListener!!.onStatusClicked(
                            holder.productNameTextView!!.text.toString(),
                            BUTTON_STATUS.BT_SWITCH.ordinal
                        )
                    } else {
                        //check gps
                        if (!gpsOn) {
                            mOnDeviceItemSelectedListener!!.onStatusClicked(
                                holder.productNameTextView!!.text.toString(),
                                BUTTON_STATUS.GPS_SWITCH.ordinal
                            )
                        } else {
                            mList[position].isCRCPass
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception while binding is logged and dropped, so the row is still returned,
            // possibly with only some of its views updated.
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
        return convertView
    }
}
