/*
 * Shows equalizer presets as grid cells and lets the user reorder and delete them. setEqModels
 * loads a list, and each getView call paints one cell: its name, its circle tinted by selection
 * and the current theme, dimming while the EQ switch is off, and hide or slide animations. The
 * drag grid calls setHideItem, reorderItems and deleteItem. reorderItems writes every new position
 * through AppManager as it swaps neighbours. deleteItem removes the EQ through AppManager and
 * reports to OnDeleteEqListener. The view flags, mHidePosition and the animation counters are
 * shared state that each later getView reads, so setters call notifyDataSetChanged to redraw.
 */
package com.ralteto.cardui.ui.fragment.eq.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.EqCircleControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.EqCurveControlTheme
import com.ralteto.cardui.listener.OnDeleteEqListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.OperationStatus
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3Config
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

import java.util.Collections

/**
 * Acts as the grid's list adapter and as its drag callback, and takes its colours from the two
 * theme interfaces.
 */
class Eq3GridViewAdapter : BaseAdapter(),
        Eq3GridView.DragGridBaseAdapter, EqCurveControlTheme,
        EqCircleControlTheme {
    /**
     * Assigned only in getView, so deleteItem and runEnterAnimation need at least one cell to have
     * been drawn first.
     */
    private var context: Context? = null
    private val equalizerModels: MutableList<EqualizerModel> =
            ArrayList()
    /**
     * -1 means no cell is hidden, because positions start at 0.
     */
    var mHidePosition = -1
    private var mIsEnterAnimation = false
    private val mHandler = Handler()
    private var mIsExitAnimation = false
    private var mEqGridView: Eq3GridView? = null
    private var mNeedGone = false
    private var eqSwitchStatus = false

    private var onDeleteEqListener: OnDeleteEqListener? = null

    /**
     * Replaces the whole list and clears any hidden or gone state. Passing null throws at the !!
     * below.
     */
    fun setEqModels(
            list: List<EqualizerModel>?, isEnterAnimation: Boolean, isExitAnimation: Boolean,
            mEqGridView: Eq3GridView?
    ) {
        equalizerModels.clear()
        equalizerModels.addAll(list!!)
        mIsEnterAnimation = isEnterAnimation
        // Resetting lastAnimatedPosition and unlocking lets every cell play its enter animation
        // again for this new list.
        if (isEnterAnimation) {
            lastAnimatedPosition = -1
            animationsLocked = false
            delayEnterAnimation = true
        }
        mIsExitAnimation = isExitAnimation
        this.mEqGridView = mEqGridView
        mNeedGone = false
        mHidePosition = -1
        notifyDataSetChanged()
    }

    /**
     * Marks the dragged cell so the next redraw draws it invisible while its image follows the
     * finger. Setting mNeedGone also makes the preset cells invisible.
     */
    override fun setHideItem(hidePosition: Int) {
        mNeedGone = true
        mHidePosition = hidePosition
        notifyDataSetChanged()
    }

    private var mGoneIndex = -1
    private val mGoneList: MutableList<Int> = ArrayList()

    /**
     * Like the other overload, but it sets mNeedGone from isGone. It keeps the current
     * mHidePosition instead of clearing it.
     */
    fun setEqModels(
            list: List<EqualizerModel>?, isEnterAnimation: Boolean, isExitAnimation: Boolean,
            mEqGridView: Eq3GridView?, isGone: Boolean, goneIndex: Int
    ) {
        equalizerModels.clear()
        equalizerModels.addAll(list!!)
        mIsEnterAnimation = isEnterAnimation
        if (isEnterAnimation) {
            lastAnimatedPosition = -1
            animationsLocked = false
            delayEnterAnimation = true
        }
        mIsExitAnimation = isExitAnimation
        this.mEqGridView = mEqGridView
        mNeedGone = isGone
        this.mGoneIndex = goneIndex
        notifyDataSetChanged()
    }

    /**
     * When false, every cell is drawn at half opacity to show that the equalizer is off.
     */
    fun setEqSwitchStatus(eqSwitchStatus: Boolean) {
        this.eqSwitchStatus = eqSwitchStatus
        notifyDataSetChanged()
    }

    fun setOnDeleteEqListener(onDeleteEqListener: OnDeleteEqListener?) {
        this.onDeleteEqListener = onDeleteEqListener
    }

    override fun getCount(): Int {
        return equalizerModels.size
    }

    override fun getItem(position: Int): Any {
        return equalizerModels[position]
    }

    /**
     * Ids are plain positions, so an item's id changes once reorderItems moves it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Reuses convertView's ViewHolder when one is passed, so no findViewById runs for recycled
     * cells. Every visual property is set again each time, because a recycled view keeps what its
     * last item set.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val viewHolder: ViewHolder
        context = parent.context
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_eq_more_setting_grid_ui3, parent, false)
            viewHolder = ViewHolder()
            viewHolder.tv_eqname = view.findViewById(R.id.tv_eqname)
            viewHolder.image_view = view.findViewById(R.id.image_view)
            viewHolder.rl_eqname = view.findViewById(R.id.rl_eqname)
            viewHolder.rl = view.findViewById(R.id.rl)
            viewHolder.rlAdd = view.findViewById(R.id.rl_add)
            viewHolder.plusBackgroundImageView = view.findViewById(R.id.plusBackgroundImageView)
            viewHolder.plusImageView = view.findViewById(R.id.plusImageView)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        val equalizerModel = equalizerModels[position]
        viewHolder.tv_eqname!!.text = equalizerModel.eqName
        // "+" marks the item used to add a new EQ
        if (equalizerModel.eqName == "+") {
            viewHolder.rlAdd!!.visibility = View.VISIBLE
            viewHolder.rl!!.visibility = View.GONE
        } else {
            viewHolder.rlAdd!!.visibility = View.GONE
            viewHolder.rl!!.visibility = View.VISIBLE
        }

        // The image resource is set before the tint below, because the tint applies to the
        // drawable now in the view.
        if (equalizerModel.isSelected) {
            viewHolder.image_view!!.setImageResource(R.drawable.shape_circle_eq_name_bg_selected)
        } else {
            viewHolder.image_view!!.setImageResource(R.drawable.shape_circle_eq_name_bg_grey3_alpha20)
        }

        if (equalizerModel.eqName ==  "+") {
            viewHolder.plusBackgroundImageView?.let {
                it.background?.setTint(getEqCircleControlThemePlusBackgroundColor())
            }
            viewHolder.plusImageView?.let {
                it.background?.setTint(getEqCircleControlThemePlusColor())
            }
              // The plus icon is always half transparent, on top of the opacity set by the switch
              // state below.
              viewHolder.plusImageView?.alpha = 0.5f
        }

        viewHolder.image_view?.let {
            it.drawable?.setTint(getEqCircleControlThemeCircleBackgroundColor(equalizerModel.isSelected))
        }
        viewHolder.tv_eqname?.let {
            it.setTextColor(getEqCircleControlThemeTextColor(equalizerModel.isSelected))
        }

        viewHolder.rlAdd
        if (eqSwitchStatus) {
            viewHolder.rlAdd?.let {
                viewHolder.rlAdd?.alpha = 1.0f
            }
            viewHolder.rl?.let {
                viewHolder.rl?.alpha = 1.0f
            }
        } else {
            viewHolder.rlAdd?.let {
                viewHolder.rlAdd?.alpha = 0.5f
            }
            viewHolder.rl?.let {
                viewHolder.rl?.alpha = 0.5f
            }
        }


        // The result of this branch survives only when mNeedGone is true. Otherwise the branch
        // after it sets the cell VISIBLE again.
        if (position == mHidePosition) {
            view?.visibility = View.INVISIBLE
            Logger.d(TAG, "hidePosition:$position")
        } else {
            view?.visibility = View.VISIBLE
        }
        // With mNeedGone set, positions below EqHelper.presetSize are invisible as well. For
        // example, with presetSize 4, cells 0 to 3 and mHidePosition are hidden and the rest show.
        if (mNeedGone) {
            if (position < EqHelper.presetSize) {
                view?.visibility = View.INVISIBLE
            }
        } else {
            view?.visibility = View.VISIBLE
        }
        // Both flags are read on every getView, so the animations run again whenever the grid
        // redraws while a flag is set.
        if (mIsEnterAnimation) {
            runEnterAnimation(viewHolder.rl_eqname!!, position)
        }
        if (mIsExitAnimation) {
            runExitAnimation(viewHolder.rl_eqname, position)
        }
        return view
    }

    companion object {
        private val TAG = "Eq3GridViewAdapter"
    }

    /**
     * Moves the item step by step through neighbour swaps. Before each swap, AppManager gets the
     * new index of both names. For example, 1 to 3 swaps 1 with 2, then 2 with 3, so the items
     * from 2 to 3 shift back by one. A negative originalPosition is ignored.
     */
    override fun reorderItems(originalPosition: Int, newPosition: Int) {
        var originalPosition = originalPosition
        if (originalPosition < 0) {
            return
        }
        Logger.d(
                TAG, "oldPosition:$originalPosition" +
                "newPosition$newPosition"
        )
        val tempListData: EqualizerModel = equalizerModels[originalPosition]
        if (originalPosition < newPosition) { //向后拖动
            for (i in originalPosition until newPosition) {
                AppManager.getAppManager().updateEqIndexByName(
                        originalPosition,
                        equalizerModels[originalPosition + 1].eqName)
                AppManager.getAppManager().updateEqIndexByName(
                        originalPosition + 1, equalizerModels[originalPosition].eqName)
                Collections.swap(equalizerModels, originalPosition, originalPosition + 1)
                originalPosition++
            }
        } else if (originalPosition > newPosition) { //向前拖动
            // Runs originalPosition minus newPosition times. Each pass swaps with the left
            // neighbour, so from 4 to 1 the item passes through 3 and 2.
            for (i in originalPosition - 1 downTo newPosition) {
                AppManager.getAppManager().updateEqIndexByName(
                        originalPosition,
                        equalizerModels[originalPosition - 1].eqName)
                AppManager.getAppManager().updateEqIndexByName(originalPosition-1, equalizerModels[originalPosition].eqName);
                Collections.swap(equalizerModels, originalPosition, originalPosition - 1)
                originalPosition--
            }
        }
        // After the swaps the dragged item already sits at newPosition. This writes it there
        // directly.
        equalizerModels[newPosition] = tempListData
    }

    /**
     * Positions inside the preset pages can't be deleted, and positions past the end are ignored.
     * Any exception is caught, so a failed delete does not reach the drag grid.
     */
    override fun deleteItem(deletePosition: Int) {
        try {
            Logger.d(
                    TAG, "deleteItem deletePosition:"
                    + deletePosition)
            if (deletePosition < EQ3Config.presetEqPageList.size) {
                return
            }
            if (equalizerModels == null) {
                Logger.e(TAG, "deleteItem deletePosition, eqModels is null. ")
                return
            }
            if (deletePosition >= equalizerModels.size) {
                return
            }
            val deleteEqName = equalizerModels[deletePosition].eqName
            val curEqName = SharePrefUtil.getSelectedEqName()
            var flag = false
            Logger.d(
                    TAG, "deleteItem deleteEqName:" + deleteEqName
                    + ",curEqName: " + curEqName
            )
            if (equalizerModels.isNotEmpty() && deletePosition < equalizerModels.size) {
                val status = AppManager.getAppManager().deleteEQ(
                        equalizerModels[deletePosition].eqName
                )
                equalizerModels.removeAt(deletePosition)
                // The selection falls back to off only when it names a user EQ. It must also be
                // the same EQ just deleted, and AppManager must report DELETED. A selected
                // built-in or off EQ stays as it is.
                if (!TextUtils.isEmpty(curEqName) && curEqName != context!!.resources.getString(
                                R.string.off
                        ) && curEqName != context!!.resources.getString(R.string.jazz_no_trans) && curEqName != context!!.resources.getString(
                                R.string.vocal_no_trans
                        ) && curEqName != context!!.resources.getString(R.string.bass_no_trans)
                ) {
                    if (status == OperationStatus.DELETED.ordinal
                            && curEqName == deleteEqName
                    ) {
                        flag = true
                        // The off name is saved both as the selected name and under
                        // eqNameExclusiveOFF. flag then tells the listener that the selection
                        // changed.
                        SharePrefUtil.setSelectedEqName(context!!.getString(R.string.off))
                        SharePrefUtil.setString("eqNameExclusiveOFF", context!!.getString(R.string.off), context!!)
                    }
                }
                // The listener is called even when AppManager gave another status. In that case
                // flag stays false.
                onDeleteEqListener?.onDeleted(flag, deletePosition)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each position animates at most once per loaded list, because it must be above
     * lastAnimatedPosition. The first finished animation sets animationsLocked, which stops cells
     * from starting later. Position 2 starts 140dp low at alpha 0.8 and waits (2+1)*40 = 120ms
     * before rising.
     */
    private fun runEnterAnimation(view: View, position: Int) {
        view.clearAnimation()
        if (!animationsLocked && position > lastAnimatedPosition) {
            Logger.d(TAG, "animatePosition:$position")
            lastAnimatedPosition = position
            view.translationY = CardUiUtils.dip2px(context!!, 140f).toFloat()
            view.alpha = 0.8f
            view.animate()
                    .translationY(0f).alpha(1f)
                    .setStartDelay((position + 1) * 40.toLong())
                    .setInterpolator(DecelerateInterpolator(0.5f))
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animationsLocked = true
                        }
                    })
                    .start()
        }
    }

    /**
     * Slides the cell down by half of 130dp times (size + 1), so it fades toward 0.8. With 5 items
     * that is 390dp. The delay is (size - position) * 40ms, so the last cell waits 40ms and the
     * first waits 200ms. Cells lower in the list start first.
     */
    fun runExitAnimation(view: View?, position: Int) {
        view!!.clearAnimation()
        view.translationY = 0f
        view.alpha = 1f
        view.animate()
                .translationY(
                        (CardUiUtils.dip2px(view.context, 130f) * (equalizerModels.size + 1) / 2).toFloat())
                .alpha(0.8f).setStartDelay((equalizerModels.size - position) * 40.toLong())
                .setInterpolator(DecelerateInterpolator(0.5f))
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {}
                })
                .start()
    }

    /**
     * Holds the looked-up child views of one inflated cell and is stored in the view's tag for
     * reuse.
     */
    private inner class ViewHolder {
        var image_view: ImageView? = null
        var tv_eqname: TextView? = null
        var rl_eqname: RelativeLayout? = null
        var rl: RelativeLayout? = null
        var rlAdd: RelativeLayout? = null
        var plusBackgroundImageView: ImageView? = null
        var plusImageView: ImageView? = null
    }

    private var delayEnterAnimation = true
    private var animationsLocked = false
    /**
     * Highest position whose enter animation has started. setEqModels sets it back to -1.
     */
    private var lastAnimatedPosition = -1
}
