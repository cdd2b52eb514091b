/*
 * A switchable selector of three radio items with a sublabel below them. Init reads the labels and
 * per-item visibility from XML attributes, inflates the data-bound layout and wires two listeners.
 * The title bar switch enables or disables the items. The radio group stores the picked index in
 * selector, refreshes the sublabel and calls onSelect, but only while the switch is on. selector
 * is the shared state, and it is kept while disabled so enableSelector can re-check the last item.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.AmbientSoundCtrLayoutBinding

class AmbientSoundCtrView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs) {

    private lateinit var mBinding: AmbientSoundCtrLayoutBinding
    /**
     * Index of the chosen item, 0 to 2, which updateUiStatus and enableSelector read; any other
     * value checks no item and leaves the sublabel as it is.
     */
    var selector = 0
    var ancManualCtlLevel = 0
    var aaLevel = 0
    /**
     * Follows the switch state: false after disableSelector and true after enableSelector.
     */
    var enableFlag = true
    var ancSubModeValue = 0

    /**
     * Receives the new index only from the radio group listener while the switch is on.
     */
    var mOnSelectChangedListener: OnSelectChangedListener? = null
    interface OnSelectChangedListener {
        fun onSelect(selector : Int)
    }

    fun setOnSelectChangedListener(listener: OnSelectChangedListener) {
        mOnSelectChangedListener = listener
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AmbientSoundCtrView, defStyleAttr, 0)
        val label1 = ta.getString(R.styleable.AmbientSoundCtrView_labelText1)
        val label2 = ta.getString(R.styleable.AmbientSoundCtrView_labelText2)
        val label3 = ta.getString(R.styleable.AmbientSoundCtrView_labelText3)
        // Each value maps as 0 visible, 1 invisible and anything else gone, with a default of 0;
        // each item and its label below share one value.
        val showState1 = ta.getInteger(R.styleable.AmbientSoundCtrView_item1Visibility, 0)
        val showState2 = ta.getInteger(R.styleable.AmbientSoundCtrView_item2Visibility, 0)
        val showState3 = ta.getInteger(R.styleable.AmbientSoundCtrView_item3Visibility, 0)
        ta.recycle()

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ambient_sound_ctr_layout, this, true)

        mBinding!!.tvItemOne.text = label1
        mBinding!!.tvItemTwo.text = label2
        mBinding!!.tvItemThree.text = label3

        mBinding!!.abItemOne.visibility = when (showState1) { 0 -> VISIBLE; 1 -> INVISIBLE; else -> GONE }
        mBinding!!.abItemTwo.visibility = when (showState2) { 0 -> VISIBLE; 1 -> INVISIBLE; else -> GONE }
        mBinding!!.abItemThree.visibility = when (showState3) { 0 -> VISIBLE; 1 -> INVISIBLE; else -> GONE }

        mBinding!!.tvItemOne.visibility = when (showState1) { 0 -> VISIBLE; 1 -> INVISIBLE; else -> GONE }
        mBinding!!.tvItemTwo.visibility = when (showState2) { 0 -> VISIBLE; 1 -> INVISIBLE; else -> GONE }
        mBinding!!.tvItemThree.visibility = when (showState3) { 0 -> VISIBLE; 1 -> INVISIBLE; else -> GONE }

        // Brings the items in line with the switch's starting state before any listener exists, so
        // this call triggers no callbacks.
        if (!mBinding!!.titleBarView.isChecked()) disableSelector()

        Logger.d(TAG, "init, titleBarView.isChecked(): ${mBinding!!.titleBarView.isChecked()}")
        mBinding!!.titleBarView.setSwitchOnCheckedChangeListener { compoundButton, b ->
            Logger.d(TAG, "OnCheckedChangeListener, b: $b compoundButton: ${compoundButton.isChecked()}")
            if (b) enableSelector() else { disableSelector() }
        }

        // An id that matches no item, such as the -1 that clearCheck reports, leaves selector
        // unchanged.
        mBinding!!.rgAmbSondLayout.setOnCheckedChangeListener { radioGroup, id ->
            Logger.d(TAG, "rgAmbSondLayout, OnCheckedChangeListener, group.isPressed: ${radioGroup.isPressed}")
            // When disableSelector calls clearCheck from the switch listener, the switch is
            // already off, so this guard skips both the update and onSelect.
            if(mBinding!!.titleBarView.isChecked()) {
                when(id) {
                    mBinding!!.abItemOne.id -> selector = 0
                    mBinding!!.abItemTwo.id -> selector = 1
                    mBinding!!.abItemThree.id -> selector = 2
                }
                updateUiStatus()
                mOnSelectChangedListener?.onSelect(selector)
            }
        }
    }

    /**
     * Unchecks the two other items so exactly the selected one stays checked. Items 0 and 1 show
     * the sublabel, while item 2 hides it. For example, selector 1 unchecks items one and three
     * and shows the level string formatted with 5.
     */
    private fun updateUiStatus() {
        Logger.d(TAG, "updateUiStatus, selector: $selector")
        when(selector) {
            0 -> {  // true adaptive NC label
                mBinding!!.abItemTwo.isChecked = false
                mBinding!!.abItemThree.isChecked = false
                mBinding!!.sublabelCtrView.visibility = View.VISIBLE
                mBinding!!.sublabelCtrView.setSubModeView(context!!.getString(R.string.true_adaptive_nc), 0)
            }

            1 -> {  // level label
                mBinding!!.abItemOne.isChecked = false
                mBinding!!.abItemThree.isChecked = false
                mBinding!!.sublabelCtrView.visibility = View.VISIBLE
                val level = String.format(context!!.getString(R.string.level_number),  5)
                mBinding!!.sublabelCtrView.setSubModeView(level, 0)
            }

            2 -> {
                mBinding!!.abItemOne.isChecked = false
                mBinding!!.abItemTwo.isChecked = false
                mBinding!!.sublabelCtrView.visibility = View.GONE
            }
        }
    }

    /**
     * selector is left untouched so a later enableSelector can restore the choice.
     */
    private fun disableSelector() {
        enableFlag = false
        mBinding!!.rgAmbSondLayout.clearCheck()

        mBinding!!.abItemOne.isChecked = false
        mBinding!!.abItemTwo.isChecked = false
        mBinding!!.abItemThree.isChecked = false

        mBinding!!.rgAmbSondLayout.isClickable = false
        mBinding!!.abItemOne.isClickable = false
        mBinding!!.abItemTwo.isClickable = false
        mBinding!!.abItemThree.isClickable = false

        mBinding!!.sublabelCtrView.visibility = View.GONE
    }

    private fun enableSelector() {
        enableFlag = true

        mBinding!!.rgAmbSondLayout.isClickable = true
        mBinding!!.abItemOne.isClickable = true
        mBinding!!.abItemTwo.isClickable = true
        mBinding!!.abItemThree.isClickable = true

        Logger.d(TAG, "enableSelector, selector: $selector")
        // Checking an item here fires the radio group listener, and because the switch is on, that
        // listener runs updateUiStatus and onSelect.
        when(selector) {
            0 -> mBinding!!.abItemOne.isChecked = true
            1 -> mBinding!!.abItemTwo.isChecked = true
            2 -> mBinding!!.abItemThree.isChecked = true
        }
    }

    /**
     * The radio items and sublabel are refreshed only while the switch is on. mOnSelectChangedListener is not called for values set from
     * code.
     */
    fun setSwitchSelector(value: Int) {
        this.selector = value
        // selector is stored before this check, so a value set while the switch is off is applied
        // when enableSelector runs.
        if (!mBinding!!.titleBarView.isChecked()) return
        val listener = mOnSelectChangedListener
        // The group listener still fires for the check below; clearing the field only silences its
        // onSelect call, and the field is restored right after.
        mOnSelectChangedListener = null
        when(value) {
            0 -> mBinding!!.abItemOne.isChecked = true
            1 -> mBinding!!.abItemTwo.isChecked = true
            2 -> mBinding!!.abItemThree.isChecked = true
        }
        mOnSelectChangedListener = listener
        updateUiStatus()
    }

    companion object {
        private const val TAG = "AmbientSoundCtrView"
    }
}
