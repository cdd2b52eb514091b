/*
 * Shows the charging case's firmware version and whether a case update is available, as a
 * dashboard card that opens the case update screen when tapped. setParam stores the lifecycle
 * owner and context and then inflates the layout, which also asks for the case version. When
 * attached to a window the card observes three device LiveData values: case version, case OTA
 * availability and device connection. Each availability signal, whether from the observer, a
 * disconnect, or checkAvailableOnResponse and checkAvailableOnFail, goes through updateHasOta.
 * updateHasOta redraws the update row and sets the hasUpdate flag that gates taps.
 */
package com.ralteto.cardui.ui.fragment.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.UpdateAvailableControlTheme
import com.ralteto.cardui.databinding.CardSoftwareBinding
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.smartcase.ota.CaseFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class CaseCard : BaseCard, View.OnClickListener , UpdateAvailableControlTheme {
    /**
     * Each of the four theme colour overrides just returns the interface's default implementation.
     */
    override fun getUpdateAvailableControlThemeTextColor(): Int {
        return super.getUpdateAvailableControlThemeTextColor()
    }

    override fun getUpdateAvailableControlThemeImageColor(): Int {
        return super.getUpdateAvailableControlThemeImageColor()
    }

    override fun getUpdateAvailableControlThemeBackgroundColor(): Int {
        return super.getUpdateAvailableControlThemeBackgroundColor()
    }

    override fun getUpdateAvailableControlArrowThemeBackgroundColor(): Int {
        return super.getUpdateAvailableControlArrowThemeBackgroundColor()
    }

    /**
     * True only when the card may open the update screen; written only by updateHasOta and read by
     * onClick.
     */
    var hasUpdate = false
    lateinit var mBinding: CardSoftwareBinding
    var mIsSupportOTA = true
    var mIsSupportCharginCase = true

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both setParam variants must run before the card is attached, because onAttachedToWindow
     * observes with viewLifecycleOwner and the observers write into mBinding.
     */
    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        this.viewLifecycleOwner = viewLifecycleOwner
        setContext(context)
        addLayout()
    }

    override fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity,
        cardViewCfgData: CardViewCfg,
        type: Int
    ) {
        this.viewLifecycleOwner = viewLifecycleOwner
        setContext(context)
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    override fun addLayout() {
        setEffect()
        // The binding is inflated without a parent and then added with addView, so it becomes the
        // card's only content from this layout.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.card_software, null, false
        )
        mBinding.rlUpdateAvailable.background.setTint(updateAvailableControlArrowThemeBackgroundColor)
        mBinding.imageViewUpdateAvailable.background.setTint(updateAvailableControlThemeImageColor)
        setTheme(mBinding.itemTextView)
        mBinding.itemCardViewRelativeLayout.setOnClickListener(this)
        addView(mBinding.root)
        mBinding.itemTextView2.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.itemTextView1.visibility = View.GONE
        // Requests the case version; the version label stays as inflated until caseVersionObserver
        // receives a value.
        CmdCtrl.getCaseVersion(CardUiUtils.hmDevice)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().deviceDataModel.caseVersion.observe(
            viewLifecycleOwner,
            caseVersionObserver
        )
        AppManager.getAppManager().deviceDataModel.isCaseOtaAvailable.observe(
            viewLifecycleOwner,
            isCaseOtaAvailableObserver
        )
        AppManager.getAppManager().deviceDataModel.myDevice.observe(
            viewLifecycleOwner,
            myDeviceObserver
        )
    }

    /**
     * Observers are removed here because a detached card may still have an active lifecycle owner
     * and would otherwise keep redrawing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.caseVersion
            .removeObserver(caseVersionObserver)
        AppManager.getAppManager().deviceDataModel.isCaseOtaAvailable
            .removeObserver(isCaseOtaAvailableObserver)
        AppManager.getAppManager().deviceDataModel.myDevice.removeObserver(
            myDeviceObserver
        )
    }

    private val caseVersionObserver = Observer<String> { s ->
        Logger.d(TAG, "observe caseVersion $s")
        mBinding.itemTextView2.visibility = View.VISIBLE
        // For version 1.0.3 this produces the case_version2 text, a space, then " v1.0.3", so two
        // spaces precede the v.
        mBinding.itemTextView2.text = java.lang.String.format(
            "%s %s",
            context.getString(R.string.case_version2),
            " v$s"
        )
    }
    private val isCaseOtaAvailableObserver =
        Observer { aBoolean: Boolean -> updateHasOta(aBoolean) }

    /**
     * Example: if has is true but hasUpdate() is false, the "new version" row is shown, yet
     * hasUpdate ends false and taps do nothing unless local OTA debug is on.
     */
    private fun updateHasOta(has: Boolean) {
        hasUpdate = hasUpdate() && has
        // Local OTA debug mode always allows opening the update screen
        if (DebugMgr.isLocalOTA) {
            hasUpdate = true
        }
        Logger.d(TAG, "updateHasOta has $has")
        // Visibility follows the has argument alone, not the combined hasUpdate result.
        if (has) {
            mBinding.rlUpdateAvailable.visibility =  View.VISIBLE
            mBinding.itemTextView3.visibility = View.VISIBLE
            mBinding.itemRightLayout.visibility = View.VISIBLE
            mBinding.itemTextView3.setTextColor(getCardThemeSubTitleTextColor(true))
            mBinding.itemTextView3.text = context.getString(R.string.new_version_available)
        } else {
            mBinding.rlUpdateAvailable.visibility = View.GONE
            mBinding.itemRightLayout.visibility = View.GONE
            mBinding.itemTextView3.setTextColor(getCardThemeSubTitleTextColor(false))
            mBinding.itemTextView3.text = context.getString(R.string.software_is_up_to_date)
        }
    }

    /**
     * A tap opens CaseFragment only on the card's own layout and only while hasUpdate is true.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.itemCardViewRelativeLayout) {
            if (hasUpdate) {
                Fb3AnalyticsMgr.reportOTAActionMenuClick()
                HelpUtil.switchFragment(context, CaseFragment(), 2)
            }
        }
    }

    private val myDeviceObserver = Observer { myDevice: MyDevice ->
        Logger.d(
            TAG,
            "onChanged myDevice $myDevice"
        )
        // Any status other than connected disables the card and clears the update state;
        // reconnecting only re-enables it, and the update row returns only on the next
        // availability signal.
        if (myDevice.connectStatus != ConnectStatus.DEVICE_CONNECTED) {
            cardEnable = false
            updateHasOta(false)
        } else {
            cardEnable = true
        }
    }

    /**
     * Passes an OTA config result straight into updateHasOta, so it gets the same hasUpdate
     * gating.
     */
    fun checkAvailableOnResponse(isSupportOTA: Boolean) {
        updateHasOta(isSupportOTA)
    }

    /**
     * A failed config parse is treated as no update; the error value is not inspected.
     */
    fun checkAvailableOnFail(error: OtaConfigParse.Error) {
        updateHasOta(false)
    }

    companion object {
        val TAG = CaseCard::class.simpleName
        /**
         * Compares the online case version with the installed one through
         * CardUiUtils.isBiggerThan; both values are read from LiveData at call time.
         */
        fun hasUpdate(): Boolean {
            val latest = onlineCaseFwVersion
            val currentCase = caseFwVersion
            return CardUiUtils.isBiggerThan(latest, currentCase)
        }

        /**
         * A missing LiveData value becomes an empty string, so the comparison never receives null.
         */
        private val caseFwVersion: String
            get() = AppManager.getAppManager().deviceDataModel.caseVersion.value
                ?: ""
        private val onlineCaseFwVersion: String
            get() = AppManager.getAppManager().deviceDataModel.onlineCaseVersion.value
                ?: ""

    }
}
