/*
 * Shows a row of three selectable items whose labels and visibility come from XML attributes, and
 * keeps the integer `selector` in step with which item is checked. After inflation, `init` applies
 * the attributes and installs a group listener. That listener turns a user's check into a
 * `selector` value, refreshes the checked states through `updateUiStatus`, and notifies
 * `OnSelectChangedListener`. Code can also set `selector` directly with `setSwitchSelector`, which
 * checks the matching item without calling the listener back.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.SmartAudioVideoCtrLayoutBinding

class SmartAudioVideoCtrView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    private lateinit var mBinding: SmartAudioVideoCtrLayoutBinding
    /**
     * Index of the chosen item, 0 to 2; it starts at 0, so the `updateUiStatus` call at the end of
     * `init` checks item one.
     */
    var selector = 0
    var mOnSelectChangedListener: OnSelectChangedListener? = null

    init {
        // Only the extracted strings and ints are used after this, so the array can be recycled
        // before the layout is inflated.
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AmbientSoundCtrView,
            defStyleAttr, 0
        )
        val labelText1: String? =
            typedArray.getString(R.styleable.AmbientSoundCtrView_labelText1)
        val labelText2: String? =
            typedArray.getString(R.styleable.AmbientSoundCtrView_labelText2)
        val labelText3: String? =
            typedArray.getString(R.styleable.AmbientSoundCtrView_labelText3)
        // The default `View.VISIBLE` is 0, so a missing visibility attribute takes the visible
        // branch of the matching `when` below.
        val showLine1: Int =
            typedArray.getInteger(R.styleable.AmbientSoundCtrView_item1Visibility, View.VISIBLE)
        val showLine2: Int =
            typedArray.getInteger(R.styleable.AmbientSoundCtrView_item2Visibility, View.VISIBLE)
        val showLine3: Int =
            typedArray.getInteger(R.styleable.AmbientSoundCtrView_item3Visibility, View.VISIBLE)
        typedArray.recycle()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        // `mBinding` must be assigned here, before the listener and `updateUiStatus` touch it.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.smart_audio_video_ctr_layout,
            this,
            true
        )

        mBinding.tvItemOne.text = labelText1
        mBinding.tvItemTwo.text = labelText2
        mBinding.tvItemThree.text = labelText3
        // Attribute values: 0 = visible, 1 = invisible, anything else = gone
        when (showLine1) {
            0 -> {
                mBinding.abItemOne.visibility = VISIBLE
                mBinding.tvItemOne.visibility = VISIBLE
            }
            1 -> {
                mBinding.abItemOne.visibility = INVISIBLE
                mBinding.tvItemOne.visibility = INVISIBLE
            }
            else -> {
                mBinding.abItemOne.visibility = GONE
                mBinding.tvItemOne.visibility = GONE
            }
        }
        when (showLine2) {
            0 -> {
                mBinding.abItemTwo.visibility = VISIBLE
                mBinding.tvItemTwo.visibility = VISIBLE
            }
            1 -> {
                mBinding.abItemTwo.visibility = INVISIBLE
                mBinding.tvItemTwo.visibility = INVISIBLE
            }
            else -> {
                mBinding.abItemTwo.visibility = GONE
                mBinding.tvItemTwo.visibility = GONE
            }
        }
        when (showLine3) {
            0 -> {
                mBinding.abItemThree.visibility = VISIBLE
                mBinding.tvItemThree.visibility = VISIBLE
            }
            1 -> {
                mBinding.abItemThree.visibility = INVISIBLE
                mBinding.tvItemThree.visibility = INVISIBLE
            }
            else -> {
                mBinding.abItemThree.visibility = GONE
                mBinding.tvItemThree.visibility = GONE
            }
        }
        mBinding.rgLayout.setOnCheckedChangeListener { group, checkedId ->
            if (group.findViewById<View>(checkedId)?.isPressed == true) {
                // Maps the checked view's id to an index, for example `abItemTwo` to 1. An id
                // matching none of the three leaves `selector` as it was but still refreshes the
                // items and reports it.
                if (checkedId == mBinding.abItemOne.id) {
                    selector = 0
                } else if (checkedId == mBinding.abItemTwo.id) {
                    selector = 1
                } else if (checkedId == mBinding.abItemThree.id) {
                    selector = 2
                }
                updateUiStatus()
                mOnSelectChangedListener?.onSelect(selector)
            }
        }
        updateUiStatus()
    }

    fun setOnSelectChangedListener(listener: OnSelectChangedListener) {
        mOnSelectChangedListener = listener
    }

    /**
     * Stores the index and checks the matching item directly. No press is involved, so the group
     * listener doesn't notify `mOnSelectChangedListener`.
     */
    fun setSwitchSelector(selector: Int) {
        this.selector = selector
        when (selector) {
            0 -> mBinding.abItemOne.isChecked = true
            1 -> mBinding.abItemTwo.isChecked = true
        }
    }

    /**
     * Derives each item's checked state from `selector`; a value outside 0 to 2 leaves every item
     * unchanged.
     */
    private fun updateUiStatus() {
        when (selector) {
            0 -> {
                mBinding.abItemOne.isChecked = true
                mBinding.abItemTwo.isChecked = false
            }
            1 -> {
                mBinding.abItemTwo.isChecked = true
                mBinding.abItemOne.isChecked = false
            }
            2 -> {
                mBinding.abItemThree.isChecked = true
                mBinding.abItemOne.isChecked = false
                mBinding.abItemTwo.isChecked = false
            }
        }
    }

    interface OnSelectChangedListener {
        fun onSelect(selector: Int)
    }
}
