/*
 * Builds a dashboard card from the card_head_gesture layout. During setup it also sends two
 * CmdCtrl requests for CardUiUtils.hmDevice, one for function control and one for touch panel
 * control. When the card is enabled and its base layout is tapped, it opens GestureUiFragment with
 * a from_what_page argument of from_gestures and then passes the tapped view's tag to the card
 * listener. addLayout must run first, because it creates the binding and registers this card as
 * the click listener.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardHeadGestureBinding
import com.ralteto.cardui.ui.fragment.gesture.GestureUiFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

open class HeadGestureCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener {

    companion object {
        val TAG: String = "HeadGestureCard"
    }

    /**
     * Assigned only in addLayout; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CardHeadGestureBinding


    private var mIsTws = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onUiUpdate(recList: List<Any>?) {
    }

    override fun updateView(recList: List<Any>) {
    }


    override fun addLayout() {
        setEffect()
        // Inflated without a parent, so the root view is attached explicitly by the addView call
        // below.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_head_gesture,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
        mBinding.itemImageViewArrow.drawable.setTint(
            cardThemeInfoIconBackgroundColor)
        
        // Both requests go out every time addLayout runs, after the view has been added, and both
        // target the same hmDevice value.
        CmdCtrl.reqFunctionControl(CardUiUtils.hmDevice)
        CmdCtrl.reqTouchPanelControl(CardUiUtils.hmDevice)
    }

    override fun onClick(v: View?) {
        Logger.d(
            TAG,
            "onClick id = ${v?.id?.let {
                resources.getResourceEntryName(
                    it
                )
            }} ,isEnabled = $isEnabled"
        )
        // A disabled card only logs the click, so it neither navigates nor notifies.
        if (isEnabled) {
            when (v?.id) {
                R.id.baseCardLayoutLinearLayout -> {
                    val bundle = Bundle()
                    // The arguments are set before switchFragment is called so the fragment
                    // already holds them when it is shown; a reader must match the key and the
                    // value exactly as written.
                    bundle.putString(
                        "from_what_page",
                        "from_gestures")
                    val fragment = GestureUiFragment()
                    fragment.arguments = bundle
                    HelpUtil.switchFragment(context, fragment, 2)
                }
            }
            // Any non-null clicked view triggers the notification; the list always holds a single
            // element, the view's tag, which may be null.
            if (v != null) {
                notifyCardListener(listOf(v.tag))
            }
        }

    }

}
