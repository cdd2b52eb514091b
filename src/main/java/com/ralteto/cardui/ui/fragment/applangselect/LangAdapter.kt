/*
 * Supplies ListView rows for a list of language entries, each with a title, a round check mark and
 * a bottom divider. setDatas loads the entries and asks for a redraw, then getView reads each
 * entry's checked flag and title and applies ListItemControlTheme colors. Rows are recycled
 * through a ViewHolder kept in the view tag, so every bind must set the divider's visibility
 * again.
 */
package com.ralteto.cardui.ui.fragment.applangselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ListItemControlTheme
import com.ralteto.cardui.custheme.view.CheckBoxCircle

class LangAdapter : BaseAdapter(),ListItemControlTheme {

    /**
     * addAll stores the same LangModel references the caller passed, so flags the caller later
     * flips on those objects appear after notifyDataSetChanged.
     */
    private val mDatas: MutableList<LangModel> = ArrayList()

    private lateinit var context:Context


    private var mIsBottomLineVisible:Boolean = false

    fun setDatas(datas: List<LangModel>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return  mDatas.size
    }

    override fun getItem(position: Int): Any {
        return mDatas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    fun setIsBottomLineVisible(isVisible:Boolean) {
        mIsBottomLineVisible = isVisible
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder:ViewHolder
        var view = convertView

        // Taken from the parent on every bind, before inflating, so the first row already has a
        // context.
        context = parent.context
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.genel_lang_item_view, parent, false)
            //缓存
            viewHolder = ViewHolder()
            viewHolder.textView = view.findViewById(R.id.textView)
            viewHolder.checkBox = view.findViewById(R.id.checkBox)
            viewHolder.bottomLine = view.findViewById(R.id.lineBottom)

            view.tag = viewHolder
        } else {
            // A recycled view was inflated by this adapter, so its tag is always the ViewHolder
            // set above.
            viewHolder = view!!.tag as ViewHolder
        }


        val checkBox:CheckBoxCircle? = viewHolder.checkBox

        checkBox?.setDefaultShowFlag(true)

        checkBox?.setCheck(mDatas[position].isChecked)


        // Only the last row hides its divider, e.g. with 11 entries, position 10 shows none while
        // 0–9 show one.
        if (mIsBottomLineVisible) {

            if (position == mDatas.size -1) {
                viewHolder.bottomLine!!.visibility = View.GONE //显示不连续
            }
            else {

                viewHolder.bottomLine!!.visibility  = View.VISIBLE

            }
        }
        else {
            viewHolder.bottomLine!!.visibility = View.GONE
        }


        //textview赋值
        viewHolder.textView!!.text = mDatas[position].getmTitle()

       //设置theme
        viewHolder.textView!!.setTextColor(getListItemControlThemeTextColor())

        // Tints the divider's background drawable, so the layout must give lineBottom a
        // background.
        viewHolder.bottomLine!!.background.setTint(getListItemControlThemeLineColor())

        return view!!
    }

    class ViewHolder {
        var textView: TextView? = null
        var bottomLine:View? = null
        var checkBox:CheckBoxCircle? = null
    }
}
