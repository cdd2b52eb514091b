/*
 * Shows supported devices grouped into vertical rows, each with a series title and its own
 * horizontal list of devices. Each row in dataList is a list whose first element is an Int string
 * resource id for the series name, followed by entries that may be SupportedDevice. On every bind,
 * the row's SupportedDevice entries are filtered through ProductsParse.getConfigDevice, keeping
 * only those whose config is marked supported. The result is handed to a fresh
 * SupportedDevicesHorizontalAdapter. That adapter's clicks are forwarded to the listener
 * registered through setOnItemClickListener. supportedDeviceList is shared state: both
 * setSupportedListSize and each bind clear and refill it.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.view.OpenSansTextView

/**
 * dataList holds one inner list per vertical row, and getItemCount is its size.
 */
class SupportedDevicesVerticalAdapter(private val context: Context, private val dataList: List<List<Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG = SupportedDevicesVerticalAdapter::class.java.simpleName
    }

    /**
     * Replaced on every bind, so these two fields refer only to the most recently bound row.
     */
    private var mSupportedDevicesAdapter: SupportedDevicesHorizontalAdapter? = null
    private var mLinearLayoutManager: WrapContentLinearLayoutManager? = null
    /**
     * Null until setOnItemClickListener is called; forwarded clicks are then dropped through the
     * safe call.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Filtered devices of the last processed row; cleared before each refill, so an earlier row's
     * devices never carry over.
     */
    private val supportedDeviceList : MutableList<SupportedDevice> = mutableListOf()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_supported_devices_vertical, parent, false)
        return SupportedDevicesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataInfo: List<Any> = dataList[position]
        // Only SupportedDevicesViewHolder is created by onCreateViewHolder, so this check always
        // passes for holders from this adapter.
        if (holder is SupportedDevicesViewHolder) {
            updateSupportedDevicesViewHolderView(holder, position, dataInfo)
        }
    }

    override fun getItemCount(): Int {
        // Logs the whole outer list each time RecyclerView asks for the count.
        Logger.d(TAG, "getItemCount, allSeries size: " + dataList.size + " ,allSeries: " + dataList)
        return dataList.size
    }

    /**
     * Rebuilds supportedDeviceList from one row, keeping only SupportedDevice entries whose config
     * device exists and is marked supported. For example, [nameId, A supported, B with no config]
     * gives [A]. A row with one entry or none gives an empty list.
     */
    fun setSupportedListSize(dataList:List<Any>) {
        supportedDeviceList.clear()
        // A row holding only its series name has nothing to filter, so the list stays empty.
        if(dataList.size>1) {
            for(i in 0 until dataList.size) {
                if(dataList[i] is SupportedDevice) {
                    val supportedDevice=dataList[i] as SupportedDevice
                    // Lookup is by deviceName; a null config skips the device, the same as an
                    // unsupported one.
                    val configDevice = ProductsParse.getConfigDevice(supportedDevice.deviceName)
                    configDevice?.let {
                        if(it.support) {
                            supportedDeviceList.add(supportedDevice)
                        }
                    }
                }
            }
        }
    }

    private fun updateSupportedDevicesViewHolderView(holder: SupportedDevicesViewHolder, position: Int, deviceList: List<Any>) {
        try {
            // the first entry is the string resource id of the series name
            val seriesName: Int = deviceList[0] as Int
            holder.tvSeriesName.setText(seriesName)
            // A new horizontal, non-reversed layout manager is made per bind, so a recycled holder
            // never keeps the previous row's manager.
            mLinearLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            supportedDeviceList.clear()
            if(deviceList.size>1) {
                for(i in 0 until deviceList.size) {
                    if(deviceList[i] is SupportedDevice) {
                        val supportedDevice=deviceList[i] as SupportedDevice
                        val configDevice = ProductsParse.getConfigDevice(supportedDevice.deviceName)
                        configDevice?.let {
                            if(it.support) {
                                supportedDeviceList.add(supportedDevice)
                            }
                        }
                    }
                }
            }
            // A new inner adapter per bind, built from the just-filtered list for this row.
            mSupportedDevicesAdapter = SupportedDevicesHorizontalAdapter(context, supportedDeviceList)
            holder.recyclerView.layoutManager = mLinearLayoutManager
            holder.recyclerView.adapter = mSupportedDevicesAdapter
            mSupportedDevicesAdapter?.updateSupportedListSize(supportedDeviceList)
            mSupportedDevicesAdapter?.notifyItemChanged(position)
            // Re-wraps the inner click into this adapter's own listener type, passing the inner
            // position and device through unchanged.
            mSupportedDevicesAdapter?.setOnItemClickListener(object : SupportedDevicesHorizontalAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, supportedDevice: SupportedDevice) {
                    onItemClickListener?.onItemClick(view, position, supportedDevice)
                }
            })
        }catch (e:Exception) {
            Logger.e(TAG,"meet a IndexOutOfBoundsException in RecyclerView")
        }

    }

    /**
     * Receives the view, the position within the horizontal list, and the clicked device.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, devices: SupportedDevice)
    }

    /**
     * Looks up the views of item_supported_devices_vertical once per holder, so binding reuses
     * them.
     */
    inner class SupportedDevicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topLine: View = itemView.findViewById(R.id.top_line)
        var bottomLine: View = itemView.findViewById(R.id.bottom_line)
        var tvSeriesName: OpenSansTextView=itemView.findViewById(R.id.tv_series_name)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
    }


}
