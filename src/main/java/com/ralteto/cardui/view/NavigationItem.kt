/*
 * A settings row that inflates its layout through data binding, fills the title, sub-message, icon
 * and part visibilities from XML attributes, and exposes its switch and info button to the host.
 * The info button starts with a handler that toggles the sub-message between visible and gone. The
 * host can replace that handler, and can read or drive the switch through the delegating methods.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.NavigationItemBinding

class NavigationItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        const val TAG = "NavigationItem"
    }

    private lateinit var mBinding: NavigationItemBinding

    init{
        // All values are read before recycle, since the TypedArray must not be used after it is
        // returned.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationItem, defStyleAttr, 0)
        val labelTitleText = ta.getString(R.styleable.NavigationItem_labelTitleText)
        // Each visibility attribute defaults to 0, so a row without it shows that part. The when
        // blocks below map 0 to VISIBLE, 1 to INVISIBLE and any other value to GONE; for example,
        // 2 hides the part and frees its space.
        val labelVisibility = ta.getInt(R.styleable.NavigationItem_labelVisibility, 0)
        val infoButtonIcon = ta.getDrawable(R.styleable.NavigationItem_infoIcon)
        val infoButtonVisibility = ta.getInt(R.styleable.NavigationItem_infoButtonVisibility, 0)
        val infoSubMsgText = ta.getString(R.styleable.NavigationItem_infoSubMsgText)
        val infoSubMsgVisibility = ta.getInteger(R.styleable.NavigationItem_infoSubMsgVisibility, 0)
        val switchVisibility = ta.getInteger(R.styleable.NavigationItem_switchVisibility, 0)
        ta.recycle()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout, and
        // the binding is ready for every method below.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.navigation_item, this, true)
        mBinding.labelTitleTv.text = labelTitleText
        mBinding.labelLayout.visibility = when (labelVisibility) {
            0 -> View.VISIBLE
            1 -> View.INVISIBLE
            else -> View.GONE
        }
        mBinding.infoButton.visibility = when(infoButtonVisibility){
            0 -> View.VISIBLE
            1 -> View.INVISIBLE
            else -> View.GONE
        }
        mBinding.infoSubMsgTv.text = infoSubMsgText
        mBinding.infoSubMsgTv.visibility = when(infoSubMsgVisibility){
            0 -> View.VISIBLE
            1 -> View.INVISIBLE
            else -> View.GONE
        }
        mBinding.labelSwitch.visibility = when(switchVisibility){
            0 -> View.VISIBLE
            1 -> View.INVISIBLE
            else -> View.GONE
        }
        mBinding.infoButton.setImageDrawable(infoButtonIcon)
        // setInfoButtonClickListener replaces this default toggle rather than adding to it, so a
        // custom listener loses the show/hide behaviour unless it does that itself.
        mBinding.infoButton.setOnClickListener {view ->
            if(mBinding.infoSubMsgTv.visibility == View.VISIBLE){
                mBinding.infoSubMsgTv.visibility = View.GONE
            }else{
                mBinding.infoSubMsgTv.visibility = View.VISIBLE
            }
        }
    }

    fun setInfoButtonClickListener(listener:View.OnClickListener?){
        mBinding.infoButton.setOnClickListener(listener)
    }

    fun setSwitchOnCheckedChangeListener(listener:CompoundButton.OnCheckedChangeListener){
        mBinding.labelSwitch.setOnCheckedChangeListener(listener)
    }

    fun setChecked(b:Boolean){
        mBinding.labelSwitch.isChecked = b
    }

    fun isChecked(): Boolean{
        return mBinding.labelSwitch.isChecked
    }

}
