/*
 * Backs a list of LangItem rows for choosing a voice prompt language, each row showing a title, a
 * circular check box, one divider line and a dot badge. setItemList replaces the adapter's own
 * copy of the items and triggers a redraw. getView then inflates a row or reuses a recycled one
 * through a ViewHolder kept in the view tag, and applies theme colours and state. The checked row
 * is read from LangItem.selectedItemIndex rather than stored in the adapter, and
 * onLineVersionIsBigger decides whether that row also shows the dot.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ListItemControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ToggleControlTheme
import com.ralteto.cardui.custheme.view.CheckBoxCircle

class ToneSelectAdapter : BaseAdapter, ListItemControlTheme, ToggleControlTheme {
    private var mContext: Context
    private val mItemList: MutableList<LangItem> = ArrayList()
    private var mIsBottomLineVisible = false
    /**
     * The JvmName annotations rename the generated getter and setter so they do not clash on the
     * JVM with the explicit setOnLineVersionIsBigger method below.
     */
    @get:JvmName("onLineVersionIsBiggerValue")
    @set:JvmName("onLineVersionIsBiggerAssign")
    var onLineVersionIsBigger = false
    fun setOnLineVersionIsBigger(value: Boolean) {
        onLineVersionIsBigger = value
    }

    constructor(mContext: Context) : super() {
        this.mContext = mContext
    }

    constructor(mContext: Context, isBottomLineVisible: Boolean) : super() {
        this.mContext = mContext
        mIsBottomLineVisible = isBottomLineVisible
    }

    fun setItemList(itemList: List<LangItem>) {
        // The items are copied, so later changes to the caller's list only show after another
        // setItemList call.
        mItemList.clear()
        mItemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mItemList.size
    }

    override fun getItem(position: Int): Any {
        return mItemList[position]
    }

    /**
     * The id is just the position, so ids do not follow an item when the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A recycled row already holds its ViewHolder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_update_voice_prompts, parent, false)
            holder = ViewHolder()
            holder.textView = convertView.findViewById(R.id.textView)
            holder.checkBox = convertView.findViewById(R.id.checkBox)
            holder.topLine = convertView.findViewById(R.id.lineTop)
            holder.bottomLine = convertView.findViewById(R.id.lineBottom)
            holder.dotTv = convertView.findViewById(R.id.toneAvailableLangIv)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Theme colours are applied on every bind, so recycled rows pick them up as well.
        holder.topLine!!.setBackgroundColor(listItemControlThemeLineColor)
        holder.bottomLine!!.setBackgroundColor(listItemControlThemeLineColor)
        holder.dotTv!!.background.setTint(listItemControlThemeUpdateBackgroundColor)
        // Every branch sets both the check state and the dot visibility, so a recycled row never
        // keeps stale state. For example, with selectedItemIndex 2 and onLineVersionIsBigger true,
        // row 2 is checked and shows the dot, and every other row is unchecked with the dot gone.
        if (LangItem.selectedItemIndex == position) {
            holder.checkBox!!.setCheck(true)
            if (onLineVersionIsBigger) {
                holder.dotTv!!.setTextColor(listItemControlThemeTextColor)
                holder.dotTv!!.visibility = View.VISIBLE
            } else {
                holder.dotTv!!.visibility = View.GONE
            }
        } else {
            holder.checkBox!!.setCheck(false)
            holder.dotTv!!.visibility = View.GONE
        }
        // Exactly one divider is shown: the bottom one when the flag passed to the constructor is
        // true, otherwise the top one.
        if (mIsBottomLineVisible) {
            holder.topLine!!.visibility = View.GONE
            holder.bottomLine!!.visibility = View.VISIBLE
        } else {
            holder.topLine!!.visibility = View.VISIBLE
            holder.bottomLine!!.visibility = View.GONE
        }
        holder.textView!!.setTextColor(listItemControlThemeTextColor)
        holder.textView!!.text = mItemList[position]
            .getTitle()
        return convertView
    }

    class ViewHolder {
        var textView: TextView? = null
        var checkBox: CheckBoxCircle? = null
        var topLine: View? = null
        var bottomLine: View? = null
        var dotTv: TextView? = null
    }
}
