/*
 * Shows a list of BluetoothDeviceInfo entries as rows of R.layout.item_paired_devices, each with
 * the device name and a right-hand image that acts as a delete button. One row at a time can show
 * a LoadingView in place of that image. That row is chosen by the index stored through
 * showLoadingView and cleared by stopLoadingView, and the index is read only in onBindViewHolder.
 * Row taps and image taps go to separate methods of OnItemClickListener.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.sdk.message.BluetoothDeviceInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ListItemControlTheme
import com.ralteto.cardui.view.LoadingView

class PairedAdapter(
    private val context: Context,
    private val dataList: List<BluetoothDeviceInfo>
) : RecyclerView.Adapter<PairedAdapter.RecyclerViewHolder>(), ListItemControlTheme {

    // Position of the item showing the loading view, -1 when none
    private var mShowLoadingIndex = -1

    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_paired_devices, parent, false)
        return RecyclerViewHolder(view)
    }

    /**
     * Only stores the index; the row changes once it is rebound, so the caller has to trigger a
     * rebind, such as a notify call, for the spinner to appear or vanish.
     */
    fun showLoadingView(pShowLoadingIndex: Int){
        mShowLoadingIndex = pShowLoadingIndex
    }

    fun stopLoadingView(){
        mShowLoadingIndex = -1
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.tvDeviceName.setTextColor(listItemControlThemeTextColor)
        holder.bottomLine.setBackgroundColor(listItemControlThemeLineColor)
        holder.ivPicture.drawable.setTint(listItemControlThemeRightImageColor)
        holder.tvDeviceName.text = dataList[position].name
        holder.itemRootView.setOnClickListener {
            onItemClickListener.onItemClick(holder.itemRootView, position)
        }

        // With mShowLoadingIndex at 2, row 2 shows the spinner and hides the image, so its delete
        // tap cannot fire. Every other row gets the image back, which also clears any spinner left
        // in a recycled holder.
        if(position == mShowLoadingIndex){
            holder.lvLoadingView.visibility = View.VISIBLE
            holder.ivPicture.visibility = View.GONE
        }else{
            holder.lvLoadingView.visibility = View.GONE
            holder.ivPicture.visibility = View.VISIBLE
        }

        holder.ivPicture.setOnClickListener {
            onItemClickListener.onDeleteBtClicked(holder.itemRootView, position)
        }

        // The last row drops its divider: with 3 devices, only position 2 hides bottomLine.
        if (position == dataList.size - 1) {
            holder.bottomLine.visibility = View.GONE
        } else {
            holder.bottomLine.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDeviceName: TextView = view.findViewById(R.id.tvDeviceName)
        var bottomLine: View = view.findViewById(R.id.lineBottom)
        var itemRootView: LinearLayout = view.findViewById(R.id.item_root_view)
        var ivPicture: ImageView = view.findViewById(R.id.ivPicture)
        var lvLoadingView: LoadingView = view.findViewById(R.id.lvLoadingView)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onDeleteBtClicked(view: View, position: Int)
    }
}
