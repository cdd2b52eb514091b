/*
 * Binds a list of EqualizerModel entries to the cells of a draggable grid, drawing each one as a
 * named circle or, for the entry named "+", as an add button. Callers push data through
 * setEqModels and setEqSwitchStatus, and each of these calls notifyDataSetChanged so that getView
 * rebinds the visible cells with selection colours, a dimmed alpha when the switch is off, and an
 * optional staggered exit slide. Delete requests from the grid arrive at deleteItem, which turns
 * away preset and out-of-range positions, asks AppManager to delete the entry by name and tells
 * the listener on success. Reordering and hiding do nothing here.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.OperationStatus
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.util.CardUiUtils

class ClubCustomEQAdapter : BaseAdapter(), ClubCustomEqGridView.DragGridBaseAdapter {
    private var eqSwitchStatus = false

    private val equalizerModels: MutableList<EqualizerModel> = ArrayList()

    private var mIsExitAnimation = false
    private val mHandler = Handler()

    private var context: Context? = null
    private var onDeleteEqListener: OnClubCustomEQDeleteListener? = null

    /**
     * Copies the models into the adapter's own list, so later changes to the caller's list only
     * show after another call. The exit flag is kept and read by getView on every bind until the
     * next call replaces it.
     */
    fun setEqModels(
        models: List<EqualizerModel>,
        mIsEnterAnimation: Boolean,
        mIsExitAnimation: Boolean
    ) {
        equalizerModels.clear()
        equalizerModels.addAll(models)
        this.mIsExitAnimation = mIsExitAnimation
        Logger.d(TAG, "setEqModels: $models")
        notifyDataSetChanged()
    }

    fun setEqSwitchStatus(eqSwitchStatus: Boolean) {
        this.eqSwitchStatus = eqSwitchStatus
        notifyDataSetChanged()
    }

    fun setOnDeleteEqListener(onDeleteEqListener: OnClubCustomEQDeleteListener?) {
        this.onDeleteEqListener = onDeleteEqListener
    }

    override fun getCount(): Int {
        return equalizerModels.size
    }

    override fun getItem(position: Int): Any {
        return equalizerModels[position]
    }

    /**
     * Ids are plain positions, so an id follows the slot and not the EQ once the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertView1: View
        val holder: ViewHolder
        val parentContext = parent.context
        context = parentContext
        // A null convertView means a new cell, so it is inflated and its looked-up views are
        // cached in a ViewHolder on its tag. Recycled cells reuse that holder.
        if (convertView == null) {
            convertView1 =
                LayoutInflater.from(parentContext).inflate(
                    R.layout.item_eq_more_setting_grid_ui3,
                    parent,
                    false
                )
            holder = ViewHolder()
            convertView1.tag = holder
            holder.tv_eqname = convertView1.findViewById(R.id.tv_eqname)
            holder.image_view = convertView1.findViewById(R.id.image_view)
            holder.rlEqName = convertView1.findViewById(R.id.rl_eqname)
            holder.rl = convertView1.findViewById(R.id.rl)
            holder.rlAdd = convertView1.findViewById(R.id.rl_add)
        } else {
            convertView1 = convertView
            holder = convertView.tag as ViewHolder
        }

        val modelPos = equalizerModels[position]

        holder.tv_eqname?.text = modelPos.eqName
        // The "+" entry shows the add button instead of an EQ name
        if (modelPos.eqName == "+") {
            holder.rlAdd?.visibility = View.VISIBLE
            holder.rl?.visibility = View.GONE
        } else {
            holder.rlAdd?.visibility = View.GONE
            holder.rl?.visibility = View.VISIBLE
        }
        // A selected entry gets the filled background and white text. Any other entry gets the
        // grey background and grey text.
        if (modelPos.isSelected) {
            holder.image_view?.setImageResource(R.drawable.shape_circle_eq_name_bg_selected)
            holder.tv_eqname?.setTextColor(
                ContextCompat.getColor(
                    AppManager.getAppManager().appContext,
                    R.color.white
                )
            )
        } else {
            holder.image_view?.setImageResource(R.drawable.shape_circle_eq_name_bg_grey3_alpha20)
            holder.tv_eqname?.setTextColor(
                ContextCompat.getColor(
                    AppManager.getAppManager().appContext,
                    R.color.jbl_grey_3
                )
            )
        }

        // With the switch off, both the add cell and the name cell are drawn at half alpha, so
        // every entry looks disabled.
        if (eqSwitchStatus){
            holder.rlAdd?.alpha=1f
            holder.rl?.alpha=1f
        }else{
            holder.rlAdd?.alpha=0.5f
            holder.rl?.alpha=0.5f
        }

        convertView1.visibility = View.VISIBLE
        // The slide starts from getView, so each cell starts moving when it is bound while the
        // flag is set.
        if (mIsExitAnimation) {
            runExitAnimation(holder.rlEqName, position)
        }
        return convertView1
    }

    override fun reorderItems(oldPosition: Int, newPosition: Int) {}

    override fun setHideItem(hidePosition: Int) {}

    /**
     * Holds the views found once per inflated cell, which avoids a findViewById lookup on every
     * bind.
     */
    private class ViewHolder {
        var tv_eqname: TextView? = null
        var image_view: ImageView? = null
        var rlEqName: RelativeLayout? = null
        var rl: RelativeLayout? = null
        var rlAdd: RelativeLayout? = null
    }

    /**
     * Translation and alpha are reset first, so a rebind restarts from rest. With 3 models, a cell
     * slides dip2px(130)·4/2, which is 260dp in pixels. Position 0 waits (3−0)·40 = 120 ms and
     * position 2 waits 40 ms, so later cells start first. A null view throws at the !!.
     */
    fun runExitAnimation(view: View?, position: Int) {
        view!!.clearAnimation()
        view.translationY = 0f
        view.alpha = 1f
        view.animate()
            .translationY(CardUiUtils.dip2px(view.context, 130f) * (equalizerModels.size + 1f) / 2f)
            .alpha(0.8f)
            .setStartDelay(((equalizerModels.size - position) * 40f).toLong())
            .setInterpolator(DecelerateInterpolator(0.5f))
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            .start()
    }

    /**
     * The first positions, as many as there are entries in EqHelper.presetEqPageList, count as
     * presets and are refused. With 5 presets, position 3 is rejected and position 5 in a list of
     * 7 deletes models[5]. This list is never changed here, so the listener has to supply new
     * models through setEqModels.
     */
    override fun deleteItem(deletePosition: Int) {
        try {
            Logger.d(TAG, "deleteItem deletePosition:$deletePosition")
            if (deletePosition < EqHelper.presetEqPageList.size) {
                Logger.e(TAG, "deleteItem error: deletePosition is preset EQ ")
                return
            }
            if (deletePosition >= equalizerModels.size) {
                Logger.e(
                    TAG,
                    "deleteItem error: deletePosition[$deletePosition] is bigger than eqModels.size[${equalizerModels.size}]"
                )
                return
            }
            Logger.d(
                TAG,
                "deleteItem deleteEqName:" + (equalizerModels[deletePosition].eqName)
            )
            if (equalizerModels.size > 0 && deletePosition < equalizerModels.size) {
                // The listener is called only when deleteEQ returns the ordinal of
                // OperationStatus.DELETED.
                if (AppManager.getAppManager().deleteEQ(equalizerModels[deletePosition].eqName) == OperationStatus.DELETED.ordinal) {
                    onDeleteEqListener?.onDeleteEQ(equalizerModels[deletePosition])
                }
            }
        } catch (e: Exception) {

        }
    }

    companion object {
        private const val TAG = "ClubCustomEQAdapter"
    }
}
