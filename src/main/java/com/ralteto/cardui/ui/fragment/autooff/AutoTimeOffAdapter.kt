/*
 * Draws each auto-off row as a themed label with a check box and hands taps to one listener. It
 * stores the list reference it was given, so changes to the rows appear only after the owner calls
 * notifyDataSetChanged.
 */
package com.ralteto.cardui.ui.fragment.autooff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ListItemControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ToggleControlTheme
import com.ralteto.cardui.ui.data.TimeInfo

class AutoTimeOffAdapter(private val context: Context, private val dataList: List<TimeInfo>) :
        RecyclerView.Adapter<AutoTimeOffAdapter.RecyclerViewHolder>(), ToggleControlTheme,
        ListItemControlTheme {

    private val TAG = "AutoTimeOffAdapter"

    /**
     * Must be set before any row is tapped; the click handler reads it without a check, so an
     * unset listener throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.auto_off_select_item_view, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.textView.setTextColor(listItemControlThemeTextColor)
        holder.bottomLine.setBackgroundColor(listItemControlThemeLineColor)
        holder.textView.text = dataList[position].mTitle
        holder.checkBox.isChecked = dataList[position].isChecked
        // Passes the position captured when the row was bound, not the holder's current adapter
        // position.
        holder.itemRootView.setOnClickListener {
            onItemClickListener.onItemClick(
                holder.itemRootView, position
            )
        }

        // Hides the divider under the last row only, e.g. the off row at position 4 in a
        // five-option list.
        holder.bottomLine.visibility = if (position == (dataList.size - 1)) View.GONE else View.VISIBLE


    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.textView)
        var checkBox: CheckBox = view.findViewById(R.id.checkBox)
        var bottomLine: View = view.findViewById(R.id.lineBottom)
        var itemRootView: LinearLayout = view.findViewById(R.id.item_root_view)
    }
}
