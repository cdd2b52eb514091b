/*
 * Shows dashboard cards in a RecyclerView, one card per Item. Each card is built by name through
 * Dash2Utils, and the adapter listens to it for taps that open legal pages. A row's view type is
 * the Item's own position field, and onCreateViewHolder uses that value as an index back into the
 * list. Binding copies an Item's visible, alpha and enabled values onto the card. The update
 * methods change the shared Item list in place and then ask the RecyclerView to rebind rows from
 * the changed one onward.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.legal.LegalType
import com.quavorio.log.Logger
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.Dash2Utils
import com.ralteto.cardui.ui.fragment.legal.CardLegalUI
import com.ralteto.cardui.ui.listener.BaseCardListener

class MyRecyclerViewAdapter(
    var fragmentActivity: FragmentActivity,
    var lifecycleOwner: LifecycleOwner,
    var type: Int,
    private var strList: MutableList<Item>,
) : RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder>(), BaseCardListener {

    companion object {
        private val TAG = MyRecyclerViewAdapter::class.simpleName

        fun newInstance(
            fragmentActivity: FragmentActivity,
            lifecycleOwner: LifecycleOwner,
            type: Int,
            strList: MutableList<Item>
        ): MyRecyclerViewAdapter {
            return MyRecyclerViewAdapter(fragmentActivity, lifecycleOwner, type, strList)
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Holds one row's card name and display state, which are applied on every bind. The position
     * field must be a valid index into the adapter's list, because it comes back as the view type.
     * The property setters are given other JVM names so that they do not clash with the explicit
     * setEnable and setAlpha functions below.
     */
    data class Item(
        var position: Int,
        var group: String,
        var name: String,
        var visible: Boolean,
        @set:JvmName("alphaAssign")
        var alpha: Float,
        @set:JvmName("isEnableAssign")
        var isEnable: Boolean
    ) {
        // The tabs reach the enabled flag as enable and set both flags in the call form too.
        var enable: Boolean
            @JvmName("enableValue") get() = isEnable
            @JvmName("enableAssign") set(value) {
                isEnable = value
            }

        fun setEnable(enable: Boolean) {
            isEnable = enable
        }

        fun setAlpha(alpha: Float) {
            this.alpha = alpha
        }

        enum class ItemGroup {
            EntertainmentCallModeSwitch,
            Entertainment,
            EntertainmentItems,
            CallMode,
            CallModeItems
        }
    }

    /**
     * The cast to BaseCard holds because getCardByCardName only creates BaseCard subclasses. For
     * example, an Item at index 3 with position 3 gives view type 3 and builds the card named by
     * strList[3]. Each new card registers this adapter under TAG as its listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The view type is the item's position, used to look up the card name
        val v = Dash2Utils.getCardByCardName(
            fragmentActivity, lifecycleOwner, parent.context, strList[viewType].name
        )

        (v as BaseCard).addCardListener(TAG!!, this)

        Logger.d(TAG, "onCreateViewHolder")
        return MyViewHolder(v)
    }

    /**
     * A card reports the tag of the view tapped on it. The legal card's rows name the legal page
     * they open; other tags are left to the cards that reported them.
     */
    override fun onCardViewStatusChanged(listValues: List<Any>) {
        Logger.d(TAG, "onCardViewStatusChanged $listValues")
        // Only the first value is checked, so a list starting with the EULA name opens the EULA,
        // while an empty list or any other first value matches nothing.
        when (listValues.firstOrNull()) {
            LegalType.Type.EULA.name -> CardLegalUI.showEula(fragmentActivity, false)
            LegalType.Type.PRIVACY_POLICY.name -> CardLegalUI.showPrivacyPolicy(fragmentActivity, false)
            LegalType.Type.OPEN_SOURCE.name -> CardLegalUI.showOpenSource(fragmentActivity, false)
        }
    }

    /**
     * Hidden rows get GONE and zero height so that they take no room. Visible rows get full width
     * and wrap height again, since the same view may have been collapsed by an earlier bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Logger.d(TAG, "onBindViewHolder strList: " + strList[position])
        if (strList[position].visible) {
            holder.itemView.visibility = View.VISIBLE
            val params = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            holder.itemView.layoutParams = params
        } else {
            holder.itemView.visibility = View.GONE
            val params = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 0
            )
            holder.itemView.layoutParams = params
        }

        holder.itemView.alpha = strList[position].alpha
        holder.itemView.isEnabled = strList[position].isEnable
    }

    /**
     * Returns the Item's position field rather than the adapter position, so rows share view
     * types, and with them recycled views, only if those fields are equal.
     */
    override fun getItemViewType(position: Int): Int {
        return strList[position].position
    }

    override fun getItemCount(): Int {
        return strList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Show and hide change only the visible flag of the stored Item and then rebind from position
     * onward.
     */
    fun updateItemVisible(position: Int, item: Item) {
        strList[position].visible = true
        notifyItemRangeChanged(position, strList.size)
    }

    fun updateItemGone(position: Int, item: Item) {
        strList[position].visible = false
        notifyItemRangeChanged(position, strList.size)
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later update calls change that same
     * list, and then rebinds its rows.
     */
    fun updateList(list: MutableList<Item>) {
        strList = list
        notifyItemRangeChanged(0, list.size)
    }

    /**
     * Copies only the display values, not name or position, into the stored Item. A position at or
     * past the list size is ignored.
     */
    fun updateItem(item: Item, position: Int) {
        if (position < strList.size) {
            strList[position].visible = item.visible
            strList[position].alpha = item.alpha
            strList[position].isEnable = item.isEnable
            notifyItemRangeChanged(position, strList.size)
        }
    }
}
