/*
 * DeAdapter shows the debug page's labels as rows of the platform simple_list_item_1 layout.
 * setDatas replaces the list and tells the ListView to redraw, and getView fills each row's text1
 * with the label at that position.
 */
package com.ralteto.cardui.ui.fragment.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The debug page's command list: one text row per label, in the order setDatas gives them.
 */
class DeAdapter(private val context: Context?) : BaseAdapter() {
    /**
     * The list starts empty, so getCount is 0 until setDatas is called.
     */
    private var datas: List<String> = emptyList()

    fun setDatas(datas: List<String>) {
        // The given list is stored as it is, not copied.
        this.datas = datas
        notifyDataSetChanged()
    }

    override fun getCount(): Int = datas.size

    override fun getItem(position: Int): Any = datas[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is offered; otherwise the row is inflated with the
        // parent's context when no context was given.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view.findViewById<TextView>(android.R.id.text1)).text = datas[position]
        return view
    }
}
