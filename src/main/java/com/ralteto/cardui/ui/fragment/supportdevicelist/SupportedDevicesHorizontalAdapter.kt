/*
 * Adapts a list of SupportedDevice entries to the horizontal item layout. Each bound row shows the
 * entry's name string and image resource, and a tap on its root view reports the view, the
 * position and the device to the registered OnItemClickListener. updateSupportedListSize keeps
 * only the entries that ProductsParse knows and marks as supported, then makes that filtered list
 * the adapter's data. It does not notify the RecyclerView, so the caller must trigger the refresh.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralteto.cardui.R
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.view.OpenSansTextView

class SupportedDevicesHorizontalAdapter(
    private val context: Context,
    private var mDataList: List<SupportedDevice>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a reused buffer. After an update, mDataList is this same object, so the next
     * update's clear() empties the current data before refilling it.
     */
    private val supportedDeviceList = ArrayList<SupportedDevice>()
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position : Int, supportedDevice: SupportedDevice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.item_supported_devices_horizontal,
            parent,
            false
        )
        return SupportedDevicesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position binds nothing and leaves whatever the holder showed before.
        mDataList.getOrNull(position)?.let {
            if (holder is SupportedDevicesViewHolder) {
                updateSupportedDevicesViewHolderView(holder, position, it)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }



    /**
     * For example, from three entries where one has no config device and one has support set to
     * false, one entry remains. The returned list is the internal one, so later updates change
     * what the caller holds.
     */
    fun updateSupportedListSize(dataList: List<SupportedDevice>): List<SupportedDevice> {
        this.supportedDeviceList.clear()
        for (item in dataList) {
            val configDevice = ProductsParse.getConfigDevice(item.deviceName)
            if (configDevice != null && configDevice.support){
                supportedDeviceList.add(item)
            }
        }
        this.mDataList = supportedDeviceList
        return this.mDataList
    }

    inner class SupportedDevicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSeriesName: OpenSansTextView
        var ivDeviceIcon: ImageView
        var layoutRootView: ConstraintLayout

        init {
            tvSeriesName = itemView.findViewById(R.id.tv_device_name)
            ivDeviceIcon = itemView.findViewById(R.id.image_view_device_icon)
            layoutRootView = itemView.findViewById(R.id.layout_root_view)
        }
    }

    companion object {
        val TAG = SupportedDevicesHorizontalAdapter::class.simpleName
    }

    private fun updateSupportedDevicesViewHolderView(holder: SupportedDevicesViewHolder, itemPosition: Int,
                                                     supportedDevice: SupportedDevice) {

        // nameResId is a String, so it is displayed as text and not looked up as a resource.
        holder.tvSeriesName.setText(supportedDevice.nameResId)
        holder.ivDeviceIcon.setImageResource(supportedDevice.imageResId)
        // The position and device are fixed at bind time, but the listener is read at click time,
        // so a listener set after binding still receives taps.
        holder.layoutRootView.setOnClickListener {
            onItemClickListener?.onItemClick(it!!, itemPosition, supportedDevice)
        }
    }
}
