/*
 * Shows a card with a transparent background that removes the current device from the app. A tap
 * opens RemoveDialog. When the dialog's click listener fires, the device is dropped from
 * ProductListManager by its key, its shared preferences are removed, and HelpUtil pops the back
 * stack. The card registers no observers or device listeners.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardRemoveBinding
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.dialog.RemoveDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

class RemoveCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {
    companion object {
        val TAG = "RemoveCard"
    }
    private lateinit var mContext : Context
    private lateinit var mBinding: CardRemoveBinding
    private lateinit var myProductViewModel: MyProductViewModel

    constructor(context: Context) : super(context){
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        mContext = context
    }

    override fun addLayout() {
        // A MyProductViewModel is fetched from a ViewModelProvider built on the card's context,
        // before the layout is inflated.
        myProductViewModel = ViewModelProvider(context)[MyProductViewModel::class.java]
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_remove,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
        // This runs after the inflated root is added, so the card itself is drawn transparent and
        // only the inflated layout shows.
        setBackgroundResource(R.color.transparent)
    }

    //===================== activities control=========================================
    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }} ,isEnabled = ${isEnabled}")
        // Unlike the other cards, this click notifies no card listener. When the card is disabled,
        // nothing happens.
        if (isEnabled) {
            val powerSavingCard = R.id.baseCardLayoutLinearLayout
            if (v?.id == powerSavingCard) {
                showPermissionDeniedPopup()
            }
        }
    }

    /**
     * The dialog is shown before its listener is set. The listener is still in place before any
     * user tap, because a tap can only come after this method returns.
     */
    fun showPermissionDeniedPopup() {
        val dialog = RemoveDialog()
        dialog.show(context.supportFragmentManager, RemoveDialog.TAG)
        // The listener runs the same steps whatever value it receives.
        dialog.setClickListener { i ->
            val device = CardUiUtils.getCurrentDevice()
            // Each removal is skipped when the device, or its key, is null. popBack runs in every
            // case.
            device?.key?.let { ProductListManager.removeDevice(it) }
            device?.let { SharePrefUtil.remove(context, it) }
            HelpUtil.popBack(context)
        }
    }

    override fun updateView(recList: List<Any>) {

    }

    override fun onUiUpdate(recList: List<*>?) {

    }
}
