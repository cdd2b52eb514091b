/*
 * Shows which ambient mode the device currently uses and opens SmartAmbientFragment when the
 * card's root is tapped. addLayout inflates the binding and then calls initView, which wires the
 * click and requests the ANC settings through CmdCtrl. While the card is attached, an observer on
 * the shared ancSettings data maps the filter value to a label. Filter 3 shows the ambientAware
 * string and filter 2 shows the talkthru string. Any other value leaves the label unchanged.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AncSettings
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSmartAmbientBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.smartambient.SmartAmbientFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class SmartAmbientCard : BaseCard, CommandListener {

    companion object {
        val TAG = SmartAmbientCard::class.simpleName
    }

    private lateinit var mBinding: CardSmartAmbientBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_smart_ambient,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemImageViewArrow.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        addView(mBinding.root)
        // initView must run after inflation because it reads mBinding.
        initView()
    }

    private fun initView() {
        // The card is used as the click listener through BaseCard's onClick, which the override
        // below extends.
        mBinding.clRootView.setOnClickListener(this)
        CmdCtrl.getAncSetting(CardUiUtils.getHmDevice())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration depends on a non-null viewLifecycleOwner; without one, the label keeps its
        // layout text.
        viewLifecycleOwner?.let { it ->
            AppManager.getAppManager().deviceDataModel.ancSettings.observe(it,
                ancSettingsObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel?.ancSettings?.removeObserver(ancSettingsObserver)
    }

    /**
     * The observer touches mBinding, so it must not receive values before addLayout has assigned
     * the binding.
     */
    private val ancSettingsObserver = Observer<AncSettings> { it ->
        val filter = it.filter
        // Only values 3 and 2 change the text. A value such as 1 keeps whatever label was shown
        // before, including one set by an earlier emission.
        when (filter) {

            3 -> {
                mBinding.tvSmartAmbientType.text = context.getString(R.string.ambientAware)
            }
            2 -> {
                mBinding.tvSmartAmbientType.text = context.getString(R.string.talkthru)
            }
        }
    }

    override fun onUiUpdate(recList: List<Any>) {

    }

    override fun onClick(v: View?) {
        // BaseCard's handling runs first. isEnabled is only logged here, and the navigation below
        // runs either way.
        super.onClick(v)
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}, isEnabled: $isEnabled")
        when (v?.id) {
            R.id.cl_root_view -> {
                HelpUtil.switchFragment(context, SmartAmbientFragment(), 2)
            }
        }
    }


}
