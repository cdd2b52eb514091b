/*
 * Lists screen saver images from a fixed list, showing each item's image and drawing an outline
 * only around entries whose isSelected is true. Taps on an image are passed to the listener set
 * with setOnItemClickListener, along with the position and the list entry. A full bind colors the
 * outline with the theme color for false. A partial update carrying the UPDATE_STATE payload
 * rebinds the item with the color for true.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ScreenSaverControlTheme
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils
import jbl.stc.com.data.ScreenSaverInfo

class ScreenSaverAdapter(private val context: Context, private val dataList: List<ScreenSaverInfo>) :
    RecyclerView.Adapter<ScreenSaverAdapter.ViewHolder>(),
    ScreenSaverControlTheme {

    /**
     * Must be set through setOnItemClickListener before any item is tapped; otherwise the click
     * handler throws, because the field is lateinit.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View = View.inflate(context, R.layout.item_screen_saver, null)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.ivItemImage.setImageResource(dataList[position].resId)
        holder.ivItemImage.setOnClickListener {
            onItemClickListener.onItemClick(holder.ivItemImage, position, dataList[position])
        }

        // The layout's strokeLineView background must be a GradientDrawable, or this cast throws.
        // The stroke is 4 dp, converted to pixels with the app context.
        val strokeDrawable = holder.strokeLineView.background as GradientDrawable
        strokeDrawable.setStroke(
            CardUiUtils.dip2px(AppManager.getAppManager().appContext, 4f),
            getScreenSaverControlThemeImageColor(false)
        )
        holder.strokeLineView.visibility = if (dataList[position].isSelected) View.VISIBLE else View.GONE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, so the two-argument bind does the work.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is checked. For example, notifyItemChanged(pos, UPDATE_STATE)
            // lands here, while any other payload leaves the holder untouched.
            if (payloads[0] is Int && payloads[0] as Int == UPDATE_STATE) {
                holder.ivItemImage.setImageResource(dataList[position].resId)
                holder.ivItemImage.setOnClickListener {
                    onItemClickListener.onItemClick(holder.ivItemImage, position, dataList[position])
                }

                val strokeDrawable = holder.strokeLineView.background as GradientDrawable
                strokeDrawable.setStroke(
                    CardUiUtils.dip2px(AppManager.getAppManager().appContext, 4f),
                    getScreenSaverControlThemeImageColor(true)
                )
                holder.strokeLineView.visibility = if (dataList[position].isSelected) View.VISIBLE else View.GONE
            }
        }

    }

    fun setOnItemSelected() {
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        var ivItemImage: ImageView
        var strokeLineView: ImageView

        constructor(itemView: View) : super(itemView) {
            ivItemImage = itemView.findViewById(R.id.ivItemImage)
            strokeLineView = itemView.findViewById(R.id.strokeLineView)
        }

    }


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, saverInfo: ScreenSaverInfo)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    companion object {
        /**
         * The payload value that the three-argument onBindViewHolder treats as a selection-state
         * refresh.
         */
        const val UPDATE_STATE = 101
        val TAG: String? = ScreenSaverAdapter::class.simpleName
    }

}
