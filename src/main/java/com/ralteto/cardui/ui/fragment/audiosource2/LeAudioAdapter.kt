/*
 * Binds a list of LeAudioPairInfo entries into rows of R.layout.item_le_audio_devices. Each row
 * shows the device name, plus a right-hand image only when the entry is marked selected. Rows are
 * coloured from the ListItemControlTheme values on every bind. A row tap goes to the
 * OnItemClickListener set through setOnItemClickListener, which must be set before any tap.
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
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ListItemControlTheme
import jbl.stc.com.data.LeAudioPairInfo

class LeAudioAdapter(
    private val context: Context,
    private val dataList: List<LeAudioPairInfo>
) : RecyclerView.Adapter<LeAudioAdapter.RecyclerViewHolder>(), ListItemControlTheme {

    /**
     * Set only through setOnItemClickListener; as a lateinit property it throws
     * UninitializedPropertyAccessException if a row is tapped before that call.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_le_audio_devices, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.tvDeviceName.setTextColor(listItemControlThemeTextColor)
        holder.bottomLine.setBackgroundColor(listItemControlThemeLineColor)
        holder.ivPicture.drawable.setTint(listItemControlThemeRightImageColor)
        // Visibility is set on every bind so that a recycled holder does not keep the image from
        // an earlier, selected row.
        holder.ivPicture.visibility = if (dataList[position].isSelected) View.VISIBLE else View.INVISIBLE
        holder.tvDeviceName.text = dataList[position].deviceName
        holder.itemRootView.setOnClickListener {
            // Shows the image at once on the tapped row, before the listener runs; the listener
            // gets the position captured when this row was bound.
            holder.ivPicture.visibility = View.VISIBLE
            onItemClickListener.onItemClick(holder.itemRootView, position)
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
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
