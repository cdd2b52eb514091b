/*
 * Shows the currently selected equalizer as a dashboard card. It draws that EQ's curve and name,
 * steps through the list from EQ3Config.getEQListWithoutPlus with the left and right arrows, and
 * opens EQUiFragment when the card body is tapped. A selection made here is saved through
 * SharePrefUtil, kept in mCurSelectedEqualizerModel and sent to the device by applyRunnable after
 * a delay on mHandler. In the other direction, addLayout registers with CmdCtrl and asks the
 * device for its EQ settings; each EQ_SETTINGS2 reply goes through onReceived to updateEQUi on the
 * UI thread. The stored EQ name and on/off status are the shared state that setCurve, updateOFFUi
 * and the click handlers read back.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.EqCurveControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SlideControlTheme
import com.ralteto.cardui.databinding.EqCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.CustomMutableLiveData
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.fragment.eq.edit.EditEqUiFragment
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3Config
import com.ralteto.cardui.ui.fragment.eq.settings.EQUiFragment
import com.ralteto.cardui.ui.fragment.stageplus.EQ3Tool
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import java.io.Serializable

/**
 * Handles its own arrow and body clicks, and receives device messages as a ControlListener while
 * it is registered with CmdCtrl.
 */
class EQCard : BaseCard, View.OnClickListener, CommandListener, SlideControlTheme,
    EqCurveControlTheme, ControlListener {
    companion object {
        val TAG: String = EQCard::class.java.simpleName
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the card, so applyRunnable runs on that thread.
     */
    private val mHandler: Handler = Handler()
    private lateinit var mBinding: EqCardBinding
    /**
     * This is the EQ that the arrows step from, the body tap passes on and applyRunnable sends. It
     * stays unset while the EQ list is empty, so several readers check isInitialized first.
     */
    lateinit var mCurSelectedEqualizerModel: EqualizerModel

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds the card once. It inflates the binding, starts listening to the device, restores the
     * saved EQ and its on/off look from preferences, and then wires the click targets.
     */
    override fun addLayout() {
        Logger.d(TAG, "addLayout ---------------> $this")
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.eq_card, null, false
        )
        val textView: TextView = mBinding.itemTextView
        setTheme(textView)
        // Registration comes after inflation, so mBinding is already set when onReceived posts
        // work to it.
        CmdCtrl.registerListener(this)
        // Asks the device for its current EQ. The answer arrives later through onReceived.
        CmdCtrl.getEQSettings2(CardUiUtils.getHmDevice(), 0xff)

        val iconTintColor = cardThemeInfoIconBackgroundColor
        mBinding.itemImageViewArrow.drawable.setTint(iconTintColor)
        mBinding.itemImageViewArrow.drawable.setTint(iconTintColor)
        val eqName = SharePrefUtil.getSelectedEqName()
        val eqListData: List<EqualizerModel> =
            EQ3Config.getEQListWithoutPlus(context)
        // findEqIdxByName falls back to 0, so an unknown saved name selects the first EQ. The size
        // check below fails only for an empty list, which leaves the model unset.
        val eqIndex = findEqIdxByName(eqListData, eqName)
        if (eqIndex < eqListData.size) {
            mCurSelectedEqualizerModel = eqListData[eqIndex]
        }

        val eqSwitchStatus: Boolean = SharePrefUtil.getEqSwitchStatus()
        if (this::mCurSelectedEqualizerModel.isInitialized) {
            if (eqSwitchStatus) {
                setCurve(mCurSelectedEqualizerModel)
            } else {
                updateOFFUi()
            }
            // A value already cached in the shared device model is applied at once, so the card
            // does not wait for the reply to the request above.
            val eqSettings2: CustomMutableLiveData<EQSettings2> =
                AppManager.getAppManager().deviceDataModel.eqSettings2
            if (eqSettings2.value != null) {
                updateEQUi(eqSettings2.value!!)
            }
            mBinding.tvEqName.setDefText(
                mCurSelectedEqualizerModel.eqName
            )
        }

        val imageViewPolygonTintColor =
            slideControlThemeMiddleBackgroundColor
        mBinding.tvEqName.background.setTint(imageViewPolygonTintColor)
        // Both arrows take the selected or unselected theme color according to the saved switch
        // status.
        mBinding.imageViewPolygonLeft.background.setTint(getSlideControlThemeSelectColor(eqSwitchStatus))
        mBinding.imageViewPolygonRight.background.setTint(getSlideControlThemeSelectColor(eqSwitchStatus))
        mBinding.relativeLayoutLeft.setOnClickListener(this)
        mBinding.relativeLayoutRight.setOnClickListener(this)
        mBinding.equBaseCardalizerFragmentLayout.setOnClickListener(this)
        mBinding.itemCardViewRelativeLayout.setOnClickListener(this)
        addView(mBinding.root)
    }

    /**
     * Registers again when the view is re-attached. It unregisters first so the card is never
     * registered twice, and it does nothing until addLayout has created the binding.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.d(TAG, "onAttachedToWindow $this")
        if (this::mBinding.isInitialized) {
            CmdCtrl.unRegisterListener(this)
            CmdCtrl.registerListener(this)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        Logger.d(TAG, "onViewAdded")
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        Logger.d(TAG, "onViewRemoved")
    }

    /**
     * Stops device callbacks while the card is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow $this")
        CmdCtrl.unRegisterListener(this)
    }

    /**
     * Greys out the UI, then replaces the model with EQ3Tool's off model so that applyRunnable
     * sends that model after 800 ms.
     */
    private fun setEqOff() {
        updateOFFUi()
        mCurSelectedEqualizerModel = EQ3Tool.getEQModelOff()
        mHandler.postDelayed(applyRunnable, 800)
    }

    var applyRunnable: Runnable

    /**
     * applyRunnable has no initializer, so it is assigned here. Every post of it ends in
     * setEQSetting2.
     */
    init {
        applyRunnable = Runnable {
            Logger.d(TAG, "applyRunnable ")
            setEQSetting2()
        }
    }

    /**
     * Reacts to EQ settings reported by the device or cached locally. It may store an unmatched
     * curve as a new EQ, consumes the edit flag, adopts the device EQ only while the bypass flag
     * is set, and reports the selected category to analytics.
     */
    private fun updateEQUi(eqSettings: EQSettings2) {
        // Categories 202 and 201 return at once, which also skips EQ creation and analytics.
        if (eqSettings.category == 202) {
            Logger.w(TAG, "updateEQUi skip, reason: receive DESIGN_EQ.")
            return
        }
        if (eqSettings.category == 201) {
            Logger.w(TAG, "updateEQUi skip, reason: receive PERSONIFY_EQ.")
            return
        }
        Logger.d(TAG, "updateEQUi invalidate ${this.isShown} $this")
        val foundPreset: EqualizerModel? =
            EQ3Config.getCurrentPresetEQ(eqSettings.category)
        val foundCustom: EqualizerModel? =
            EQ3Config.getCurrentCustomEQ(context, eqSettings)
        Logger.d(
            TAG,
            "updateEQUi foundPreset: $foundPreset foundCustom: $foundCustom"
        )
        if (eqSettings.iirParams != null && foundPreset == null && foundCustom == null) {
            // An unmatched curve becomes a new stored EQ only when it has exactly 10 IIR entries.
            // For example, 10 entries are saved, while 5 entries are ignored.
            if (eqSettings.iirParams.size == 10) {
                // No matching preset or custom EQ: store the device's 10-band EQ as a new one
                EQ3Config.createNewEQ(context, eqSettings)
            }
        }
        Dash2Fragment.createEQFirstTime = false
        // This is a one-shot flag. The reply caused by an edit is dropped and the flag is reset,
        // so the next reply is handled normally.
        if (EditEqUiFragment.isEqEditCmd) {
            Logger.d(TAG, "updateEQUi skip, reason: Now eq is editing.")
            EditEqUiFragment.isEqEditCmd = false
            return
        }

        // The card adopts the device's EQ only while bypass is set, and only for category 230 or a
        // category below 100. The flag is cleared either way, so later replies leave the user's
        // choice alone.
        if (AppManager.getAppManager().deviceDataModel.eqSettings2.getByPass()) {
            if (eqSettings.category == 230 || eqSettings.category < 100) {
                Logger.d(TAG, "updateEQUi showCurrentEq")
                SharePrefUtil.setBoolean("key_club_switch_eq", true, context)
                // Any exception from showCurrentEq is printed and swallowed, so the bypass flag
                // below is still cleared.
                try {
                    showCurrentEq(eqSettings, foundPreset, foundCustom)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppManager.getAppManager().deviceDataModel.eqSettings2.setByPass(false)
        }

        if (this::mCurSelectedEqualizerModel.isInitialized) {
            uploadFirebase(mCurSelectedEqualizerModel.category)
        }
    }

    /**
     * Returns the first index whose eqName equals eqName. With names A, B and C, "C" gives 2,
     * while "Z", a null name or an empty list gives 0, the same as a match on the first entry.
     */
    private fun findEqIdxByName(
        eqListWithoutPlus: List<EqualizerModel>,
        eqName: String?
    ): Int {
        var idx = 0
        for (i in eqListWithoutPlus.indices) {
            if (eqName == eqListWithoutPlus[i].eqName) {
                idx = i
                break
            }
        }
        return idx
    }

    /**
     * Draws the given EQ as active and saves its name with the switch set to on. It then sets the
     * card and arrow opacity for that EQ's position in the list.
     */
    private fun setCurve(eqModelOff: EqualizerModel) {
        mBinding.equalizerView.setCurveData(
            getEqCurveControlThemeCurveColor(true),
            eqModelOff.pointXFc, eqModelOff.pointYGain, false
        )
        SharePrefUtil.setSelectedEqName(eqModelOff.eqName)
        SharePrefUtil.setEqSwitchStatus(true)
        val eqThemeTextColor = getSlideControlThemeSelectColor(true)
        mBinding.tvEqName.setTextColor(eqThemeTextColor)
        val imageViewPolygonTintColor =
            getSlideControlThemeSelectColor(true)
        mBinding.imageViewPolygonLeft.background.setTint(imageViewPolygonTintColor)
        mBinding.imageViewPolygonRight.background.setTint(imageViewPolygonTintColor)
        val deviceInfo = CardUiUtils.getCurrentDevice()
        Logger.d(TAG, "setCurve isEnabled:$isEnabled")
        // The card goes back to full opacity only when it is enabled and either the new product
        // flow is off or the current device is connected. Otherwise the alpha is left as it was.
        if (isEnabled) {
            if (CardUiUtils.getUsingNewMyProductFlow()) {
                if (deviceInfo != null && deviceInfo.connectStatus == ConnectStatus.DEVICE_CONNECTED) {

                    alpha = 1f
                }
            } else {

                alpha = 1f
            }
        }
        val eqListData: List<EqualizerModel> =
            EQ3Config.getEQListWithoutPlus(context)
        val eqIndex = findEqIdxByName(eqListData, eqModelOff.eqName)
        // For a list of 5, index 0 dims the left arrow, index 4 dims the right one, and index 2
        // leaves both at full opacity. In a one-item list, only the left arrow is dimmed.
        if (eqIndex <= 0) {
            mBinding.imageViewPolygonLeft.setAlpha(0.5f)
            mBinding.imageViewPolygonRight.setAlpha(1f)
            Logger.d(TAG, "setCurve imageViewPolygonLeft 0.5 index :$eqIndex")
        } else if (eqIndex >= eqListData.size - 1) {
            Logger.d(TAG, "setCurve imageViewPolygonRight 0.5 index :$eqIndex")
            mBinding.imageViewPolygonRight.setAlpha(0.5f)
            mBinding.imageViewPolygonLeft.setAlpha(1f)
        } else {
            Logger.d(TAG, "setCurve else index :$eqIndex")
            Logger.d(TAG, "setCurve isEnabled:$isEnabled")
            mBinding.imageViewPolygonLeft.setAlpha(1f)
            mBinding.imageViewPolygonRight.setAlpha(1f)
        }
    }

    /**
     * The arrows move the selection by one entry and apply it after a delay. A tap on the card
     * body or its inner layout opens the EQ settings screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.relativeLayoutLeft  -> {
                // Taps that isFastClick rejects are ignored.
                if (ClickHelper.isFastClick()) {
                    return;
                }
                val selectEqName: String? = SharePrefUtil.getSelectedEqName()
                val eqListData: List<EqualizerModel> =
                    EQ3Config.getEQListWithoutPlus(context)
                val index = findEqIdxByName(eqListData, selectEqName)
                // Already at the first EQ
                if (index == 0) {
                    return
                }
                if (index == 1) {
                    Logger.d(
                        TAG,
                        "onClick imageViewPolygonLeft 0.5 index :$index"
                    )
                    mBinding.imageViewPolygonLeft.setAlpha(0.5f)
                } else {
                    Logger.d(TAG, "onClick imageViewPolygonLeft 1 index :$index")
                    mBinding.imageViewPolygonLeft.setAlpha(1f)
                    mBinding.imageViewPolygonRight.setAlpha(1f)
                }
                // With 4 EQs and the saved one at index 2, index 1 is selected. setCurve then
                // recomputes both arrow alphas for the new index.
                if (index < eqListData.size) {
                    val eqModelOff = eqListData[index - 1]
                    setCurve(eqModelOff)
                    mBinding.tvEqName.showPre(
                        eqModelOff.eqName
                    )

                    mCurSelectedEqualizerModel = eqModelOff
                    // Removing the pending runnable before posting means taps made within 800 ms
                    // of each other send only the last selection.
                    mHandler.removeCallbacks(applyRunnable)
                    mHandler.postDelayed(applyRunnable, 800)
                    Fb3AnalyticsMgr.reportFeatureActionEQ("eq_select")
                    CardHelper.showFeatureTakeEffectToast(AudioType.Music, true,context)
                }
            }
            R.id.relativeLayoutRight -> {
                if (ClickHelper.isFastClick()) {
                    return;
                }
                val eqName: String? = SharePrefUtil.getSelectedEqName()
                val eqListData: List<EqualizerModel> =
                    EQ3Config.getEQListWithoutPlus(context)
                val index = findEqIdxByName(eqListData, eqName)
                Logger.d(TAG, "onClick imageViewPolygonRight 0.5 index :$index")
                // Already at the last EQ
                if (index == eqListData.size - 1) {
                    return
                }
                if (index == eqListData.size - 2) {
                    Logger.d(TAG, "onClick imageViewPolygonRight 0.5 index :$index")
                    mBinding.imageViewPolygonRight.setAlpha(0.5f)
                } else {
                    Logger.d(TAG, "onClick imageViewPolygonRight 1 index :$index")
                    mBinding.imageViewPolygonLeft.setAlpha(1f)
                    mBinding.imageViewPolygonRight.setAlpha(1f)
                }
                if (index < eqListData.size) {
                    val eqModelOff = eqListData[index + 1]
                    setCurve(eqModelOff)
                    mBinding.tvEqName.showNext(
                        eqModelOff.eqName
                    )
                    mCurSelectedEqualizerModel = eqModelOff
                    mHandler.removeCallbacks(applyRunnable)
                    // The right step is sent after only 1 ms, and any pending left send is
                    // cancelled first.
                    mHandler.postDelayed(applyRunnable, 1)

                    Fb3AnalyticsMgr.reportFeatureActionEQ("eq_select")
                    CardHelper.showFeatureTakeEffectToast(AudioType.Music, true,context)
                }
            }
            R.id.itemCardViewRelativeLayout, R.id.equBaseCardalizerFragmentLayout -> {
                // Passes the current model and the saved switch status to the settings screen as
                // arguments. The change listener only logs.
                val equalizerFragment = EQUiFragment.newInstance()
                val bundle = Bundle()
                bundle.putSerializable("EQ_MODEL", mCurSelectedEqualizerModel)
                bundle.putBoolean("EXTRA_EQ_SWITCH_STATUS", SharePrefUtil.getEqSwitchStatus())
                equalizerFragment.arguments = bundle
                equalizerFragment.setOnEqChangeListener(object :
                    EQUiFragment.EqChangeListener {
                    override fun onChange(mData: List<Any>?) {
                        Logger.d(TAG, "Nothing todo now")
                    }
                })
                HelpUtil.switchFragment(
                    context,
                    equalizerFragment, 2
                )
            }
        }
    }

    /**
     * Converts the current model with EqHelper, publishes the result to the shared device model,
     * and sends it to the device only when the conversion returned non-null.
     */
    private fun setEQSetting2() {
        if (this::mCurSelectedEqualizerModel.isInitialized) {
            val eqSettings: EQSettings2? =
                EqHelper.convertToEQSettings2(mCurSelectedEqualizerModel)
            // The shared value is overwritten even when the conversion returns null.
            AppManager.getAppManager().deviceDataModel.eqSettings2.value =
                eqSettings
            Logger.d(TAG, "setEQSetting2 $eqSettings")
            if (eqSettings != null) {
                CmdCtrl.setEQSettings2(CardUiUtils.getHmDevice(), eqSettings, false)
            }
        }
    }

    /**
     * Marks the switch as off, reloads the model from the saved name, and draws its curve in the
     * inactive color.
     */
    private fun updateOFFUi() {
        SharePrefUtil.setEqSwitchStatus(false)
        // The half opacity set here is raised back to 1 further down under the same enabled and
        // connection test that setCurve uses.
        alpha = 0.5f
        val eqName: String? = SharePrefUtil.getSelectedEqName()
        val eqListData: List<EqualizerModel> =
            EQ3Config.getEQListWithoutPlus(context)
        val index = findEqIdxByName(eqListData, eqName)
        Logger.d(
            TAG,
            "updateOFFUi: $index"
        )
        if (index < eqListData.size) {
            mCurSelectedEqualizerModel = eqListData[index]
        }
        Logger.d(
            TAG,
            "updateOFFUi: "+mCurSelectedEqualizerModel
        )
        if (this::mCurSelectedEqualizerModel.isInitialized) {
            mBinding.equalizerView.setCurveData(
                getEqCurveControlThemeCurveColor(false),
                mCurSelectedEqualizerModel.pointXFc, mCurSelectedEqualizerModel.pointYGain, false
            )
            val eqThemeTextColor = getSlideControlThemeSelectColor(false)
            mBinding.tvEqName.setTextColor(eqThemeTextColor)
            val imageViewPolygonTintColor =
                getSlideControlThemeSelectColor(false)
            mBinding.imageViewPolygonLeft.background.setTint(imageViewPolygonTintColor)
            mBinding.imageViewPolygonRight.background.setTint(imageViewPolygonTintColor)
            val deviceInfo = CardUiUtils.getCurrentDevice()
            if (isEnabled) {
                if (CardUiUtils.getUsingNewMyProductFlow()) {
                    if (deviceInfo != null) {
                        if (deviceInfo.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                            alpha = 1f
                        }
                    }
                } else {
                    alpha = 1f
                }
            }
        }
    }

    /**
     * Shows the device's EQ. An off EQ is shown greyed out and reported as 0. Otherwise the
     * matching preset is preferred over a custom one; when neither matches, only the switch status
     * changes.
     */
    private fun showCurrentEq(
        eqSettings: EQSettings2,
        foundPreset: EqualizerModel?,
        foundCustom: EqualizerModel?
    ) {
        if (EQ3Config.isEQOff(eqSettings)) {
            Logger.d(TAG, "found preset off EQ")
            updateOFFUi()
            uploadFirebase(0)
        } else {
            SharePrefUtil.setEqSwitchStatus(true)
            if (foundPreset != null) {
                mCurSelectedEqualizerModel = foundPreset
                Logger.d(TAG, "found foundPreset: $foundPreset")
                if (this::mCurSelectedEqualizerModel.isInitialized) {
                    setCurve(foundPreset)
                    mBinding.tvEqName.setDefText(foundPreset.eqName)
                }
            } else if (foundCustom != null) {
                mCurSelectedEqualizerModel = foundCustom
                if (this::mCurSelectedEqualizerModel.isInitialized) {
                    setCurve(foundCustom)
                    mBinding.tvEqName.setDefText(
                        foundCustom.eqName
                    )
                    Logger.d(TAG, "found foundCustom: $foundCustom")
                }
            }
        }
    }

    /**
     * Categories 0 to 99 are reported as their own number, and every other value is reported as
     * "230". For example, 5 gives "5", while 201 and -1 both give "230".
     */
    private fun uploadFirebase(i: Int) {
        var equalizerPreset = "230"
        if (i < 100 && i >= 0) {
            equalizerPreset = i.toString()
        }
        Fb3AnalyticsMgr.reportFeatureSettingsEq(equalizerPreset)

    }

    /**
     * Only EQ_SETTINGS2 messages are handled. All others are ignored.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (msg != null) {
            if (msg.msgID == MessageID.EQ_SETTINGS2) {
                // The callback may arrive off the UI thread, so the view update is posted to a
                // view. The content is cast to EQSettings2 and asserted non-null.
                mBinding.baseCardLayoutLinearLayout.post(Runnable {
                    val msgContent: Serializable? = msg.msgContent as Serializable?
                    val settings = msgContent as EQSettings2?
                    updateEQUi(settings!!)
                })
            }
        }
    }

    /**
     * UI updates from CmdCtrl are ignored.
     */
    override fun onUiUpdate(recList: List<Any>?) {
    }
}
