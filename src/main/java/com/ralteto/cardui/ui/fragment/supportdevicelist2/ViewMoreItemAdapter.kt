/*
 * Turns a list of DeviceProperties into list rows that each show a device icon and name. getView
 * reuses a recycled row when one is passed in, reading its cached views from the row's tag instead
 * of looking them up again.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ralteto.cardui.R

class ViewMoreItemAdapter(private val pContext: Context,private val pDataList:List<DeviceProperties>):BaseAdapter() {

    var mInflater: LayoutInflater = LayoutInflater.from(pContext)

    override fun getCount(): Int {
        return pDataList.size
    }

    override fun getItem(position: Int): Any {
        return pDataList[position]
    }

    /**
     * The position itself is the id, so ids change whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: MyHolder?
        val view: View?
        if(convertView == null){
            holder = MyHolder()
            // Inflating with a null parent means the root layout params declared in item_view_more
            // are not applied against the list.
            view = mInflater.inflate(R.layout.item_view_more,null)
            holder.ivDeviceIcon = view.findViewById(R.id.ivDeviceIcon)
            holder.tvDeviceName  =view.findViewById(R.id.tvDeviceName)
            view.tag = holder
        }else {
            view = convertView
            // The cast requires every recycled view to come from this adapter with a MyHolder tag.
            holder = view.tag as MyHolder
        }

        holder.tvDeviceName.text = pDataList[position].deviceName
        holder.ivDeviceIcon.setImageResource(pDataList[position].imageResId)
        return view
    }

    inner class MyHolder{
        lateinit var ivDeviceIcon:ImageView
        lateinit var tvDeviceName:TextView
    }

}
