/*
 * Shows a dashboard card with the firmware version of the earbuds or headphones, the charging case
 * version and whether an update can be installed. A tap on the card opens an update screen.
 * setParam stores the lifecycle owner and activity and then inflates the layout through addLayout,
 * so it must run before the view is attached. While attached, the card observes three LiveData
 * values on the device data model: firmware version, case version and availability. Each change
 * redraws all three text areas, and detaching removes the same observers.
 */
package com.ralteto.cardui.ui.fragment.support

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.UpdateAvailableControlTheme
import com.ralteto.cardui.databinding.CardSoftwareBinding
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dongleota.DongleOtaFragment
import com.ralteto.cardui.ui.fragment.ota.OTAUiUiFragment
import com.ralteto.cardui.ui.fragment.ota.UpdateWithoutDongleFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.ToastUtil
import com.ralteto.cardui.view.PlsConnectDonglePopWindow

class SoftwareCard: BaseCard, View.OnClickListener, UpdateAvailableControlTheme {

    companion object {
        val TAG = SoftwareCard::class.java.simpleName

        /**
         * True only when CardHelper reports both that the earbuds have an update and that it has
         * been downloaded; either one alone gives false.
         */
        fun hasUpdate(): Boolean {
            return CardHelper.isEarbudsHasUpdate() && CardHelper.isEarbudsDownloaded()
        }

        fun isUpdateAvailable(): Boolean {
            // A LiveData that has never been set gives null here, which is read as false.
            return AppManager.getAppManager().deviceDataModel.isAvailable.value?:false
        }
    }

    /**
     * Selects the branch of showCardToast. -1 falls back to the base card, 1 offers the dongle
     * dialog, 2 shows a dongle-update toast, and any other value shows nothing.
     */
    private var toastType = -1

    /**
     * Assigned only in addLayout, so every method that touches the binding needs setParam to have
     * run first.
     */
    lateinit var cardSoftwareBinding: CardSoftwareBinding

    private var mConnectDongleDialog: PlsConnectDonglePopWindow? = null

    /**
     * Set from the product config in addLayout. It decides whether the case version is observed
     * and drawn, and whether that row is hidden.
     */
    var mIsSupportCharginCase = true
    /**
     * Cached by updateUIIsOtaAvailable and showCardToast; onClick reads it to decide whether a tap
     * opens an update screen.
     */
    var hasUpdate = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        addLayout()
    }

    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity, cardViewCfgData: CardViewCfg, type: Int) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    override fun addLayout() {
        // The effect is applied to the card before the inflated content is added to it.
        setEffect()
        // Inflated without a parent and then added with addView, so the layout's root becomes a
        // child of this card.
        cardSoftwareBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.card_software, null, false)

        val itemTextView: TextView = cardSoftwareBinding.itemTextView
        setTheme(itemTextView)

        cardSoftwareBinding.rlUpdateAvailable.background.setTint(updateAvailableControlArrowThemeBackgroundColor)
        cardSoftwareBinding.imageViewUpdateAvailable.background.setTint(updateAvailableControlThemeImageColor)

        cardSoftwareBinding.itemCardViewRelativeLayout.setOnClickListener(this)
        addView(cardSoftwareBinding.root)

        // If no device is known yet, no initial version text is drawn; the observers fill it in
        // once they are attached.
        AppManager.getAppManager().deviceDataModel.hmDevice.value?.let {
            Logger.d(TAG, "addLayout $it")
            var productModel = ProductsParse.getConfigDevice(it.deviceName)
            if (productModel != null) {
                mIsSupportCharginCase = productModel.hasCaseFunction
                // An empty case version still draws the case label followed by a bare "v".
                if (mIsSupportCharginCase) updateUICaseVersion("")
            }
            // A null firmware version is shown as "0.0.0", which updateUIFwVersion renders as
            // "v0.0.0" after the label.
            updateUIFwVersion(it.firmwareVer?:"0.0.0")
        }
    }

    /**
     * Each observer takes the changed value from its event and reads the other two values from
     * CardHelper, so all three areas stay consistent whichever source fires.
     */
    private val fwVersionObserver = Observer<String>{
        Logger.d(TAG, "observe fwVersion $it")
        updateUIFwVersion(it)
        updateUICaseVersion(CardHelper.getCaseVersion())
        updateUIIsOtaAvailable()
    }

    private val caseVersionObserver = Observer<String> {
        Logger.d(TAG, "observe caseVersion $it")
        updateUIFwVersion(CardHelper.getEarBudsVersion())
        updateUICaseVersion(it)
        updateUIIsOtaAvailable()
    }

    private val isAvailableObserver = Observer<Boolean> {
        Logger.d(TAG, "observe isAvailableObserver $it")
        updateUIFwVersion(CardHelper.getEarBudsVersion())
        updateUICaseVersion(CardHelper.getCaseVersion())
        updateUIIsOtaAvailable()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the lifecycle owner stored by setParam; the observer is also removed by hand in
        // onDetachedFromWindow.
        AppManager.getAppManager().deviceDataModel.fwVersion.observe(viewLifecycleOwner, fwVersionObserver)
        if (mIsSupportCharginCase) {
            AppManager.getAppManager().deviceDataModel.caseVersion.observe(viewLifecycleOwner, caseVersionObserver)
        } else {
            // Without case support the case row is hidden, and updateUICaseVersion returns before
            // it can show it again.
            cardSoftwareBinding.itemTextView2.visibility = GONE
        }
        AppManager.getAppManager().deviceDataModel.isAvailable.observe(viewLifecycleOwner, isAvailableObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow ")
        try {
            // Any exception from dismissing the popup is ignored so that observer removal below
            // still runs.
            mConnectDongleDialog?.dismiss()
        } catch (e: java.lang.Exception) {
        }
        AppManager.getAppManager().deviceDataModel.fwVersion.removeObserver(fwVersionObserver)
        // Mirrors the registration in onAttachedToWindow; it relies on mIsSupportCharginCase
        // having the same value as when the card was attached.
        if (mIsSupportCharginCase) {
            AppManager.getAppManager().deviceDataModel.caseVersion.removeObserver(caseVersionObserver)
        }
        AppManager.getAppManager().deviceDataModel.isAvailable.removeObserver(isAvailableObserver)
    }

    fun setToastType(type: Int) {
        toastType = type
    }

    override fun showCardToast() {
        Logger.d(TAG, "showCardToast toastType $toastType")
        when (toastType) {
            1 -> {
                // Recomputed here rather than read from the cached field, so the dialog shows only
                // for a downloaded earbuds update.
                hasUpdate = CardHelper.isEarbudsHasUpdate() && CardHelper.isEarbudsDownloaded()
                if (hasUpdate) {
                    showPlsConnectDongleDialog()
                }
            }
            2 -> {
                ToastUtil.ToastFeatureDisable(AppManager.getAppManager().appContext, context.getString(R.string.please_update_dongle_first), 8)
            }
            -1 -> {
                super.showCardToast()
            }
        }
    }

    private fun showPlsConnectDongleDialog() {
        // The popup is created once and reused, but its listener is set again on every call.
        if (mConnectDongleDialog == null) {
            mConnectDongleDialog = PlsConnectDonglePopWindow(context)
        }

        mConnectDongleDialog!!.setFocusable(false)
        mConnectDongleDialog!!.setonPopupListener(object : PlsConnectDonglePopWindow.OnPopupListener {
            override fun onOK() {
                Logger.d(TAG, "onOK")
                Logger.d(TAG, "iLostMyDongle")
                mConnectDongleDialog!!.dismiss()
            }

            override fun iLostMyDongle() {
                mConnectDongleDialog!!.dismiss()
                // Taken when the user has no dongle; opens the update flow that runs without one.
                HelpUtil.switchFragment(context, UpdateWithoutDongleFragment(), 2)
            }
        })

        // NO_GRAVITY with offsets 0,0 places the popup relative to the card's root view.
        mConnectDongleDialog!!.showAtLocation(cardSoftwareBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun updateUIFwVersion(fwVersion: String) {
        Logger.d(TAG, "updateUIFwVersion fwVersion $fwVersion")
        cardSoftwareBinding.itemTextView1.visibility = VISIBLE
        // The product is looked up by CardUiUtils.getDeviceName(). If no config matches, the row
        // is made visible but its text is left unchanged.
        val productModel = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        if (productModel != null) {
            Logger.d(TAG, "updateUIFwVersion productModel $productModel ")

            val strFw2: String?
            strFw2 = if (productModel.earphoneType == EarphoneType.HEADBAND.type) {
                if (fwVersion.isNotEmpty()) {
                    if (fwVersion.startsWith("V") || fwVersion.startsWith("v")) {
                        String.format("%s %s", context.getString(R.string.headphones), " $fwVersion")
                    } else {
                        String.format("%s %s", context.getString(R.string.headphones), " v$fwVersion")
                    }
                } else {
                    "--"
                }
            } else {
                if (fwVersion.isNotEmpty()) {
                    if (fwVersion.startsWith("V") || fwVersion.startsWith("v")) {
                        String.format("%s %s", context.getString(R.string.earbuds_version2), " $fwVersion")
                    } else {
                        String.format("%s %s", context.getString(R.string.earbuds_version2), " v$fwVersion")
                    }
                } else {
                    "--"
                }
            }

            cardSoftwareBinding.itemTextView1.text = strFw2
        }
    }

    private fun updateUICaseVersion(caseVersion: String) {
        if (!mIsSupportCharginCase) return
        Logger.d(TAG, "updateUICaseVersion $caseVersion")
        cardSoftwareBinding.itemTextView2.visibility = VISIBLE

        val strFw2: String?
        strFw2 = if (caseVersion.isNotEmpty()) {
            if (caseVersion.startsWith("V") || caseVersion.startsWith("v")) {
                String.format("%s %s", context.getString(R.string.case_version2), " $caseVersion")
            } else {
                String.format("%s %s", context.getString(R.string.case_version2), " v$caseVersion")
            }
        } else {
            // An empty case version keeps the label and shows only "v", unlike the firmware row,
            // which shows "--".
            String.format("%s %s", context.getString(R.string.case_version2), " v")
        }
        cardSoftwareBinding.itemTextView2.text = strFw2
    }

    private fun updateUIIsOtaAvailable() {
        hasUpdate = CardHelper.isEarbudsHasUpdate() && CardHelper.isEarbudsDownloaded()
        // The local-OTA debug switch forces the update state on, whatever CardHelper reports.
        if (DebugMgr.isLocalOTA()) {
            hasUpdate = true
        }
        Logger.d(TAG, "updateUIIsOtaAvailable isAvailable $hasUpdate")
        cardSoftwareBinding.rlUpdateAvailable.visibility = if (hasUpdate) View.VISIBLE else View.GONE
        cardSoftwareBinding.itemRightLayout.visibility = if (hasUpdate) View.VISIBLE else View.GONE
        if (hasUpdate) {
            // Both update messages use the highlighted subtitle colour; only the text changes,
            // depending on whether the dongle is connected.
            if (CardHelper.isDongleInConnectedStatus()) {
                cardSoftwareBinding.itemTextView3.setTextColor(getCardThemeSubTitleTextColor(true))
                cardSoftwareBinding.itemTextView3.text = context.getString(R.string.new_version_available)
            } else {
                cardSoftwareBinding.itemTextView3.setTextColor(getCardThemeSubTitleTextColor(true))
                cardSoftwareBinding.itemTextView3.text = context.getString(R.string.new_version_available_please_connect_to_dongle_to_update)
            }
        } else {
            cardSoftwareBinding.itemTextView3.setTextColor(getCardThemeSubTitleTextColor(false))
            // With no update, "up to date" is shown only when an earbuds version is known;
            // otherwise the line is left blank.
            cardSoftwareBinding.itemTextView3.text =if (CardHelper.getHmData().earbudsVersion.isNullOrEmpty().not()) context.getString(R.string.software_is_up_to_date) else ""
        }
        cardSoftwareBinding.itemTextView3.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.itemCardViewRelativeLayout -> {
                // Taps do nothing while hasUpdate is false, so this relies on
                // updateUIIsOtaAvailable having run since the last state change.
                if (hasUpdate) {
                    Fb3AnalyticsMgr.reportOTAActionMenuClick()
                    if (DebugMgr.isLocalOTA()) { //本地ota升级
                        HelpUtil.switchFragment(context, OTAUiUiFragment(), 2)
                        return
                    }
                    // The dongle check comes from DongleAvailableCard's own companion.
                    if (DongleAvailableCard.hasUpdate()) { //如果dogle有更新，优先更新dongle
                        HelpUtil.switchFragment(context, DongleOtaFragment(), 2)
                    } else {
                        HelpUtil.switchFragment(context, OTAUiUiFragment(), 2)
                    }
                }
            }
        }
    }

    /**
     * The flag is only logged; the update state is recomputed from CardHelper.
     */
    fun checkAvailableOnResponse(isAvailable: Boolean) {
        Logger.d(TAG, "checkAvailableOnResponse isAvailable $isAvailable")
        updateUIIsOtaAvailable()
    }

    /**
     * A failed check also refreshes the card, so the indicator reflects whatever CardHelper held
     * before the check.
     */
    fun checkAvailableOnFail(error: OtaConfigParse.Error) {
        Logger.d(TAG, "checkAvailableOnFail error $error")
        updateUIIsOtaAvailable()
    }

}
