/*
 * Shows a list of EqualizerModel presets as grid cards with an avatar, a name and an info icon,
 * and draws a stroke outline on the selected preset and, until its tips have been seen, on the
 * newest DJ preset. initData replaces the whole list, and updatePresetEQ moves the selection by
 * name; both redraw every row. Taps on the info icon and the avatar go to the OnItemClickListener.
 * That listener is read only while rows are bound, so it must be set before binding to reach every
 * row.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.util.FirstTimeUtil
import com.ralteto.cardui.util.dj.DjConfig
import com.ralteto.cardui.view.OpenSansTextView

class DJSignatureAdapter(private val context: Context) :
    RecyclerView.Adapter<DJSignatureAdapter.ViewHolder>() {

    companion object {
        val TAG: String = DJSignatureAdapter::class.java.simpleName
    }

    private val mDJSignatureModels: MutableList<EqualizerModel> = ArrayList()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * change the rows. The model objects are shared, though, so updatePresetEQ also changes
     * isSelected on the caller's models.
     */
    fun initData(list: List<EqualizerModel>) {
        Logger.d(TAG, "setModels size: $list")
        mDJSignatureModels.clear()
        for (presetEQ in list) {
            mDJSignatureModels.add(presetEQ)
        }
        notifyDataSetChanged()
    }

    /**
     * Clears every model first, then gives isSelect to each model whose eqName matches. When no
     * name matches, nothing stays selected.
     */
    fun updatePresetEQ(djEQData: DJEQData) {
        for (presetEQ in mDJSignatureModels) {
            presetEQ.isSelected = false
            if (presetEQ.eqName == djEQData.equalizerModel?.eqName) {
                presetEQ.isSelected = djEQData.isSelect
            }
        }
        notifyDataSetChanged()
    }

    private var onItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemInfoClick(mView: View, equalizerModel: EqualizerModel)
        fun onItemAvatarClick(mView: View, equalizerModel: EqualizerModel)
    }
    /**
     * Listeners are attached in onBindViewHolder, so a listener set now only reaches rows that are
     * bound again.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null parent means the layout params of the XML root are not applied to
        // the row.
        val rootView: View = View.inflate(context, R.layout.item_dj_signature_new, null)
        return ViewHolder(rootView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both guards leave the holder showing whatever it showed before, because they return
        // before any view is touched.
        if (mDJSignatureModels.size <= 0) {
            Logger.e(TAG, "onBindViewHolder error, array is null or size <= 0")
            return
        }
        if (position >= mDJSignatureModels.size) {
            Logger.e(TAG, "onBindViewHolder error, array out of bounds")
            return
        }
        // Holders are recycled, so the outline is reset here; a reused row would otherwise keep
        // the highlight of its previous item.
        holder.ivStrokeLine.visibility = View.GONE//进来的时候都先不高亮
        val presetEQ = mDJSignatureModels[position]
        // Highlight the newest DJ EQ until its tips have been shown
        if (presetEQ.category == DjConfig.DJIndex.values().size + 99
            && !FirstTimeUtil.isDJNewEqTipsShowed()
        ) {
            // The newest preset is the one whose category equals the number of DJIndex entries
            // plus 99. With four entries, for example, only category 103 qualifies.
            holder.ivStrokeLine.visibility = View.VISIBLE
        }
        // The portrait is looked up by eqName. With no entry in djMap, the avatar is not set in
        // this bind.
        val djUiModel = DjConfig.djMap[presetEQ.eqName]
        Logger.d(TAG, "onBindViewHolder djUiModel $djUiModel")
        if (djUiModel != null) {
            holder.ivDjAvatar.setImageResource(djUiModel.djPortrait!!)
        }
        // Selection and the new-preset rule both only turn the outline on, so either one is enough
        // to show it.
        if (presetEQ.isSelected) {
            holder.ivStrokeLine.visibility = View.VISIBLE
        }
        holder.tvDjName.text = presetEQ.eqName

        // The listener is copied to a local so the lambdas capture it. When it is null, no click
        // listeners are set in this bind, and a recycled holder keeps any listeners from an
        // earlier bind.
        val onItemClickListener = this.onItemClickListener
        if (onItemClickListener != null) {
            // The position is captured at bind time. The bounds check reads the current list, so a
            // tap is ignored if the list has since shrunk below that index.
            holder.ivDjInfo.setOnClickListener { view ->
                val currentPosition = position
                if (currentPosition >= 0 && currentPosition < mDJSignatureModels.size) {
                    val presetEQ = mDJSignatureModels[currentPosition]
                    onItemClickListener.onItemInfoClick(view!!, presetEQ)
                }
            }
            holder.ivDjAvatar.setOnClickListener { view ->
                val currentPosition = position
                if (currentPosition >= 0 && currentPosition < mDJSignatureModels.size) {
                    val presetEQ = mDJSignatureModels[currentPosition]
                    onItemClickListener.onItemAvatarClick(view!!, presetEQ)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDJSignatureModels.size
    }

    /**
     * Looks up the four child views once per holder, so binding does no view searches.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivDjAvatar: ImageView
        var tvDjName: OpenSansTextView
        var ivDjInfo: ImageView
        var ivStrokeLine: ImageView

        init {
            ivDjAvatar = itemView.findViewById(R.id.iv_dj_avatar) as ImageView
            tvDjName = itemView.findViewById(R.id.tv_dj_name) as OpenSansTextView
            ivDjInfo = itemView.findViewById(R.id.iv_dj_info) as ImageView
            ivStrokeLine = itemView.findViewById(R.id.iv_stroke_line) as ImageView
        }
    }


    /**
     * Message for updatePresetEQ: which model to match by name, and whether it should become
     * selected.
     */
    class DJEQData{
        var isSelect = false
        var equalizerModel: EqualizerModel? = null

        override fun toString(): String {
            return "DJEQData(isSelect=$isSelect, presetEQ=$equalizerModel)"
        }
    }



}
