/*
 * Shows a list of feature entries, one row each, with a title string resource, a checkbox that
 * mirrors the entry's checked flag, and a divider. Row taps go to a single registered listener,
 * which receives the row's position. The adapter reads the caller's list directly, so the owner
 * edits entries in place and then calls a notify method to redraw.
 */
package com.ralteto.cardui.ui.fragment.smartcase.featuresettings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralteto.cardui.R

import jbl.stc.com.data.FeatureSettingInfo

class FeatureSettingsAdapter(private val context: Context, private val dataList: List<FeatureSettingInfo>) :
    RecyclerView.Adapter<FeatureSettingsAdapter.ViewHolder>() {

    /**
     * Must be set through setOnItemClickListener before any row is tapped; because the property is
     * lateinit, tapping while it is still unset throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = View.inflate(context, R.layout.auto_off_select_item_view, null)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.setText(dataList[position].mTitle)
        holder.checkBox.isChecked = dataList[position].isChecked
        // The position is captured when the row is bound, so a notify call must follow any change
        // to the list's size or order for taps to report the right row.
        holder.itemRootView.setOnClickListener { onItemClickListener.onItemClick(holder.itemRootView, position) }
        // Hides the divider only under the last row: with six entries, rows 0 to 4 show it and row
        // 5 does not.
        holder.bottomLine.visibility = if (position != dataList.size - 1) View.VISIBLE else View.GONE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView

        var checkBox: CheckBox

        var bottomLine: View
        var itemRootView: LinearLayout

        init {
            textView = itemView.findViewById(R.id.textView)
            checkBox = itemView.findViewById(R.id.checkBox)
            bottomLine = itemView.findViewById(R.id.lineBottom)
            itemRootView = itemView.findViewById(R.id.item_root_view)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
