/*
 * Lets the user build a new custom EQ or edit an existing one on a curve view, previews each
 * change on the connected device, and saves the result under a unique name. The arguments pick the
 * mode (an Operation ordinal) and the starting model. initValue prepares a working copy,
 * newEditEqualizerModel, which drag callbacks replace and the save path hands to AppManager.
 * Leaving by back or collapse resends or drops state instead. Device sends run through myHandler
 * runnables, which onBackPressed and onDestroyView remove.
 */
package com.ralteto.cardui.ui.fragment.eq.edit

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EqCatIndex
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentEditEq3Binding
import com.ralteto.cardui.listener.OnEqChangeListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.Operation
import com.ralteto.cardui.model.OperationStatus
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.listener.OnCustomEqListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 *<p>This is fragment used to edit eq</p>
 */
class EditEqUiFragment : BaseUiFragment(), View.OnClickListener, PageTheme, ButtonControlTheme {

    /**
     * Set true by the first finished drag; an untouched ONLY_ADD save resets the curve to the off
     * points before storing.
     */
    private  var isTouched: Boolean = false
    private lateinit var editEq3ViewModel: EditEq3ViewModel
    private lateinit var mBinding: FragmentEditEq3Binding
    /**
     * Holds an Operation ordinal, not the enum; every mode check in this class compares against
     * .ordinal.
     */
    private var operations = Operation.ONLY_ADD.ordinal
    /**
     * Name of the EQ selected before this page opened; the collapse receiver makes it the selected
     * name again after dropping an unsaved EQ.
     */
    private var preEqName: String? = null
    /**
     * The model passed in the arguments. It is never edited here: reset and back both send it to
     * the device to undo the previews.
     */
    private var curEqualizerModel: EqualizerModel? = null
    /**
     * Handler() with no looper binds to the looper of the thread that builds the fragment; it runs
     * the tip animations and the collapse handling.
     */
    private val mHandler = Handler()
    private var deviceName: String? = null
    /**
     * Working copy that every save, preview and rename acts on; it is lateinit, so initValue must
     * assign it before its first read.
     */
    private lateinit var newEditEqualizerModel: EqualizerModel
    /**
     * Base for generated names: the string resource at first, the passed model's name in the
     * modify modes, or the typed name when it clashes on add.
     */
    private var defaultEqName: String? = null
    private var eqEditLayoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Snapshot of the shown EQ list, taken in initValue; name numbering and new ids are both
     * computed from it.
     */
    private val equalizerModelList: MutableList<EqualizerModel> = ArrayList()
    private var onCustomEqListener: OnCustomEqListener? = null
    private var mBroadCastReceive: BroadCastReceive? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_eq3, container, false)
        editEq3ViewModel = ViewModelProvider(this).get(EditEq3ViewModel::class.java)
        mBinding.editEq3ViewModel = editEq3ViewModel
        mBinding.leftRelativeLayout.setOnClickListener(this)
        mBinding.rightImgView.setOnClickListener(this)
        mBinding.subImgView.setOnClickListener(this)

        // initValue must run after initEvent and the binding setup, because it draws the curve and
        // sets the save button, which need the inflated views.
        initView()
        initEvent()
        initValue()
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.rl.background = pageThemeBackgroundGradientDrawable
        FbAwsAnalyticsManager.reportScreenName(activity, "Edit EQ")
        deviceName = CardUiUtils.getDeviceName()
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        registerBroadcast()
        return mBinding.root
    }

    /**
     * Init view
     */
    private fun initView() {
        // Cached but not read again in this class.
        eqEditLayoutParams = mBinding.eqEditLayout.layoutParams as RelativeLayout.LayoutParams
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initEvent() {

        mBinding.addEqOkImage.setOnClickListener(this)
        mBinding.equalizerView.setOnEqChangeListener((object : OnEqChangeListener {
            // Runs on every curve change. It enables save and hides the first-time tip with its
            // pending animations, so the tip is dismissed by the first edit.
            override fun onEqValueChanged() {
                setSaveButtonEnable(true)
                Logger.d(TAG, "onEqValueChanged currSelectedEq:$newEditEqualizerModel")
                if (mBinding.rLayoutFirstTimeAddEqTip.visibility == View.VISIBLE) {
                    mBinding.rLayoutFirstTimeAddEqTip.visibility = View.GONE
                    mHandler.removeCallbacks(textUpRunnable)
                    mHandler.removeCallbacks(textDownRunnable)
                }
            }

            // Clones the dragged model so later curve changes do not alias the saved copy, then
            // debounces the device preview. Drags 300 ms apart cancel the earlier post, so only
            // the last one sends, 800 ms after it ends.
            override fun onEqDragFinished(equalizerModel: EqualizerModel) {
                isTouched = true
                newEditEqualizerModel = equalizerModel.clone()
                newEditEqualizerModel.category = 230
                newEditEqualizerModel.isSwitchOn = true
                if (operations == Operation.ONLY_ADD.ordinal) {
                    val mXfcList = newEditEqualizerModel.pointXFc
                    // A new EQ gets fresh band types and Q values sized to its point count each
                    // time a drag ends.
                    setBandValues(mXfcList.size)
                }
                Logger.d(TAG, "onEqDragFinished currSelectedEq:$newEditEqualizerModel")
                myHandler.removeCallbacks(setCustomEQRealTimeRunnable)
                myHandler.postDelayed(setCustomEQRealTimeRunnable, 800)
            }
        }))
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        CardUiUtils.setEqCustomPageShowed(true)

        // The root must be focusable and focused to get key events; the listener turns a back
        // key-down into onBackPressed and consumes it, while the key-up passes on.
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()
        mBinding.root.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                Logger.d(TAG, "onKey back")
                onBackPressed()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Reads the arguments and builds the working copy. Without arguments, or in a modify mode with
     * no model, newEditEqualizerModel stays unset and the read below throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("SetTextI18n")
    private fun initValue() {
        isTouched = false
        defaultEqName = getString(R.string.create_eq_default_name)
        equalizerModelList.clear()
        equalizerModelList.addAll(EqHelper.getEQListShowed())

        val bundle = arguments
        if (null != bundle) {
            operations = bundle.getInt(EXTRA_OPERATION)
            preEqName = bundle.getString(PRE_EQ_NAME)

            if (isUserFirstEnter(activity)) {
                mBinding.rLayoutFirstTimeAddEqTip.visibility = View.VISIBLE
                SharePrefUtil.setBoolean(
                    "user_fist_entered_custom_eq_show_add_tip",
                    true, requireContext()
                )
            } else {
                mBinding.rLayoutFirstTimeAddEqTip.visibility = View.GONE
            }

            // For MODIFY_THEN_ADD, defaultEqName becomes the source name, so newEqName yields a
            // numbered copy: editing "Bass" when only "Bass" exists gives "Bass 2".
            curEqualizerModel = bundle.getSerializable(EXTRA_EQ_MODEL) as EqualizerModel?
            if (operations == Operation.MODIFY_THEN_ADD.ordinal && curEqualizerModel != null) {
                newEditEqualizerModel = curEqualizerModel!!.clone()
                newEditEqualizerModel.category = 230
                defaultEqName = newEditEqualizerModel.eqName
            } else if (operations == Operation.ONLY_ADD.ordinal) {
                Logger.d(TAG, "initValue only add")
                // A new EQ starts from the off curve, with eqType and category set to the same
                // value used across this class.
                newEditEqualizerModel = EqualizerModel()
                newEditEqualizerModel.initEqOffPointForUi()
                newEditEqualizerModel.eqType = 230
                newEditEqualizerModel.category = 230
                // The down animation starts at 600 ms and the up animation at 1500 ms; both are
                // cancelled by the first curve change or by onDestroyView.
                mHandler.postDelayed(textUpRunnable, 1500)
                mHandler.postDelayed(textDownRunnable, 600)
            } else {
                if (curEqualizerModel != null) {
                    newEditEqualizerModel = curEqualizerModel!!.clone()
                    newEditEqualizerModel.category = 230
                    defaultEqName = newEditEqualizerModel.eqName
                }
            }
            Logger.d(
                TAG,
                "initValue operations: $operations,preEqName: $preEqName,currSelectedEq: $newEditEqualizerModel"
            )
        }
        // Save stays disabled until a curve change or a valid rename enables it.
        setSaveButtonEnable(false)
        // In ONLY_ADD this gives the first free default name. In MODIFY, newEqName returns the
        // model's own name, so the title is unchanged.
        newEditEqualizerModel.eqName = newEqName
        mBinding.titleBelowSubTextView.text = newEditEqualizerModel.eqName
        // Replaces the listener set in onCreateView, so onClick never sees this view. ONLY_ADD
        // resets to the off curve; the other modes redraw and resend the original model. Both
        // disable save.
        mBinding.rightImgView.setOnClickListener {
            Logger.d(TAG, "click reset. ")
            if (operations == Operation.ONLY_ADD.ordinal) {
                newEditEqualizerModel.initEqOffPointForUi()
                mBinding.equalizerView.setCurveData(newEditEqualizerModel, R.color.white)
                val mEQSettings2 = EqHelper.convertToEQSettings2(newEditEqualizerModel)
                if (null != mEQSettings2) CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, mEQSettings2, false)
            } else {
                mBinding.equalizerView.setCurveData(curEqualizerModel!!, R.color.white)
                val mEQSettings2 = EqHelper.convertToEQSettings2(curEqualizerModel)
                if (null != mEQSettings2) CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, mEQSettings2, false)
            }
            setSaveButtonEnable(false)
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_reset")
        }
        val isAddOperate = operations
        Logger.d(
            TAG,
            "initValue isAddOperate: $isAddOperate currSelectedEq: $newEditEqualizerModel"
        )
        // The curve is drawn only after the working copy and its name are final.
        mBinding.equalizerView.setCurveData(newEditEqualizerModel, R.color.white)
        Logger.d(TAG, "initValue end")
    }

    /**
     * Handles back, rename and save; the reset button is wired separately in initValue.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.leftRelativeLayout) {
            onBackPressed()

        } else if (id == R.id.subImgView) {
            // The trim predicate drops leading and trailing characters up to and including space,
            // so control characters go too.
            val editName = mBinding.titleBelowSubTextView.text.toString().trim { it <= ' ' }
            Logger.d(TAG, "onClick name: $editName")
            val editNameFragment = EditNameFragment.newInstance(editName)
            editNameFragment.setListener(object : EditNameFragment.ChangeNameListener {
                @SuppressLint("UseCompatLoadingForDrawables")
                override fun onNameChanged(newName: String) {
                    val isPresetEqName = EqHelper.isPresetEqName(newName)
                    // Saving is enabled only for a non-preset name on an EQ that isn't off
                    if (!isPresetEqName && !EqHelper.isEQOff(newEditEqualizerModel)) {
                        setSaveButtonEnable(true)
                    }
                    Logger.d(
                        TAG,
                        "onNameChanged: $newName ， preEqName: $preEqName , isPresetEQName :$isPresetEqName"
                    )
                    mBinding.titleBelowSubTextView.text = newName
                }

            })
            // Opens the rename page; its callback updates only the title text, and the model takes
            // the name when saved.
            HelpUtil.switchFragment(requireActivity(), editNameFragment, 3)
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_rename")
        } else if (id == R.id.addEqOkImage) {
            // Taps that come too fast are ignored, so one save cannot add the EQ twice.
            if (ClickHelper.isFastClick()) {
                return
            }
            //Save eq after add/edit it
            val name = mBinding.titleBelowSubTextView.text.toString().trim { it <= ' ' }
            Logger.d(TAG, "onClick name: $name")
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(
                    activity, getString(R.string.enter_eq_name), Toast.LENGTH_LONG
                ).show()
                return
            } else {
                Logger.d(TAG, "onClick else name: $name")
                // Rejected in any case ("null", "Null", "NULL"), after the empty check.
                if (name.uppercase(Locale.ROOT) == "NULL") {
                    Logger.d(TAG, "onClick name is null")
                    Toast.makeText(
                        activity,
                        getString(R.string.eq_can_not_be_null),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                } else if (EqHelper.isSameWithPresetName(name)) {
                    Logger.d(TAG, "onClick can't be same")
                    Toast.makeText(
                        activity, getString(R.string.eq_can_not_be_same_with_preset),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                } else {
                    Logger.d(TAG, "onClick handlerAddOrModifyEq")
                    CardUiUtils.setEqCustomPageShowed(false)
                    handlerAddOrModifyEq()
                    Fb3AnalyticsMgr.reportFeatureActionEQ("eq_save")
                }
            }
        }
    }

    /**
     * onBackPressed
     */
    private fun onBackPressed() {
        // Clears the live-edit flag and cancels pending sends first, so a delayed preview cannot
        // reach the device after the original EQ has been restored.
        isEqEditCmd = false
        CardUiUtils.setEqCustomPageShowed(false)
        myHandler.removeCallbacks(eqCustomSetRunnable)
        myHandler.removeCallbacks(setCustomEQRealTimeRunnable)

        // On BES devices the preset index is the cmdIndex of the first preset whose name matches
        // the current EQ, ignoring case; otherwise it stays CUSTOM_EQ.
        var preset = EqCatIndex.CUSTOM_EQ.value
        if (CardUiUtils.isBesDevice()) {
            val presetEqPageList = EqHelper.getPresetEqPageList()
            if (presetEqPageList.size > 0) {
                for (i in presetEqPageList.indices) {
                    val eqModel = presetEqPageList[i]
                    if (eqModel.eqName.equals(curEqualizerModel!!.eqName, ignoreCase = true)) {
                        preset = presetEqPageList[i].cmdIndex
                        Logger.d(TAG, "onBackPressed name: " + eqModel.eqName)
                        break
                    }
                }
            }
        }
        Logger.d(TAG, "onBackPressed preset: $preset,name: ${curEqualizerModel!!.eqName}")
        // Sending the original model, and storing it in the shared device data, undoes the
        // previews made on this page.
        val mEQSettings2 = EqHelper.convertToEQSettings2(curEqualizerModel)
        if (null != mEQSettings2) {
            AppManager.getAppManager().getDeviceDataModel().getEqSettings2().setValue(mEQSettings2)
            CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, mEQSettings2, false)
        }
        // Pops only while attached, so a back that arrives after detaching does not call
        // requireActivity on a detached fragment.
        if (isAdded) {
            HelpUtil.popBack(requireActivity())
        }
    }

    /**
     * Animation errors, such as a null activity after detaching, are caught and logged, not
     * thrown.
     */
    private val textUpRunnable = Runnable {
        try {
            val textUpAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_first_time_text_up)
            mBinding.rLayoutFirstTimeAddEqTip.startAnimation(textUpAnim)
        } catch (e: Exception) {
            Logger.e(TAG, "startFadeAnim run FAILED, ERROR:" + e.localizedMessage)
        }
    }

    private val textDownRunnable = Runnable {
        try {
            val textUpAnim =
                AnimationUtils.loadAnimation(activity, R.anim.anim_first_time_text_down)
            mBinding.rLayoutFirstTimeAddEqTip.startAnimation(textUpAnim)
        } catch (e: Exception) {
            Logger.e(TAG, "startFadeAnim run FAILED, ERROR:" + e.localizedMessage)
        }
    }

    /**
     * Init cur selected eq
     */
    private fun initCurSelectedEq() {
        //Add new EQ
        if (operations == Operation.ONLY_ADD.ordinal) {
            // Id and index are both one past the last shown EQ's index: a last index of 7 gives 8.
            // An empty list makes this throw IndexOutOfBoundsException.
            newEditEqualizerModel.id = equalizerModelList[equalizerModelList.size - 1].index + 1
            newEditEqualizerModel.index = equalizerModelList[equalizerModelList.size - 1].index + 1
            newEditEqualizerModel.eqType = 230
            newEditEqualizerModel.category = 230
            val mXfcList = newEditEqualizerModel.pointXFc
            if (mXfcList != null) {
                setBandValues(mXfcList.size)
            }
        } else if (operations == Operation.MODIFY_THEN_ADD.ordinal) {
            newEditEqualizerModel.id = equalizerModelList[equalizerModelList.size - 1].index + 1
            newEditEqualizerModel.index = equalizerModelList[equalizerModelList.size - 1].index + 1
            newEditEqualizerModel.eqType = 230
            newEditEqualizerModel.category = 230
        }
    }

    /**
     * Set initial band types and Q values
     *
     * @param cur number of bands
     */
    private fun setBandValues(cur: Int) {
        // Both arrays come from EqHelper, sized to the band count.
        newEditEqualizerModel.type = EqHelper.getInitBandTypeArray(cur)
        newEditEqualizerModel.q = EqHelper.getInitBandQArray(cur)
    }

    /**
     * add or modify eq
     * <p>
     * A new EQ that takes an existing name without a number gets a numbered name;
     * a modified EQ that takes an existing name keeps its previous name.
     */
    private fun handlerAddOrModifyEq() {
        // Checked first because the naming rules and analytics below need a live activity.
        if (null == activity) {
            Logger.e(TAG, "handlerAddOrModifyEq getActivity is null")
            return
        }
        Logger.d(
            TAG,
            "handlerAddOrModifyEq currSelectedEq: $newEditEqualizerModel ,operations: $operations"
        )
        // Ids must be set before addCustomEQ, which stores the model under its current name.
        initCurSelectedEq()
        //Add it to the list first
        if (operations != Operation.MODIFY.ordinal) {
            // MODIFY skips the add, since the EQ is already stored; both adding modes create a new
            // entry.
            AppManager.getAppManager().addCustomEQ(newEditEqualizerModel)
        }
        var newName = newEqName
        // Only a title differing from the generated name is checked for clashes. On add, a
        // clashing name without digits turns into a numbered one: typing an existing "Rock" yields
        // "Rock 2" or the next free number.
        if (mBinding.titleBelowSubTextView.text.toString() != newName) {
            newName = mBinding.titleBelowSubTextView.text.toString()
            if (operations != Operation.MODIFY.ordinal) {
                if (EqHelper.isSameName(activity, newName.trim { it <= ' ' }) && !CardUiUtils.isContainsNum(
                        newName
                    )
                ) {
                    defaultEqName = newName.trim { it <= ' ' }
                    newName = newEqName
                    Logger.d(TAG, "handlerAddOrModifyEq eqName:$newName")
                }
            } else {
                // When a modify picks a name already in use, newEqName returns the model's current
                // name, so the rename is quietly dropped.
                if (EqHelper.isSameName(activity, newName.trim { it <= ' ' })) {
                    newName = newEqName
                }
            }
        }
        // The stored entry is still under the old name, so updateCustomEQ needs it to find and
        // rename the entry.
        val oldEqName = newEditEqualizerModel.eqName
        newEditEqualizerModel.eqName = newName
        Logger.d(TAG, "handlerAddOrModifyEq --- currSelectedEq: $newEditEqualizerModel")
        val modified: Int
        // Both branches store the model; an unedited new EQ is first reset to the off curve.
        if (operations == Operation.ONLY_ADD.ordinal && !isTouched) {
            newEditEqualizerModel.initEqOffPointForUi()
            modified = AppManager.getAppManager().updateCustomEQ(newEditEqualizerModel, oldEqName)
        } else {
            modified = AppManager.getAppManager().updateCustomEQ(newEditEqualizerModel, oldEqName)
        }
        // Adding modes bump the global max id and always finish; MODIFY finishes only when the
        // store reports UPDATED.
        if (operations != Operation.MODIFY.ordinal) {
            if (null == activity) {
                Logger.e(TAG, "handlerAddOrModifyEq - getActivity is null")
                return
            }
            CardUiUtils.globalEqInfo.maxEqId++
            FbAwsAnalyticsManager.reportNewEQ(
                AppManager.getAppManager().appContext,
                CardUiUtils.getDeviceName(),
                newName,
                activity,
                "Edit EQ"
            )
            setResultOk()
        } else {
            if (modified == OperationStatus.UPDATED.ordinal) {
                FbAwsAnalyticsManager.reportModifyEQ(
                    AppManager.getAppManager().appContext,
                    CardUiUtils.getDeviceName(),
                    newName,
                    activity,
                    "Edit EQ"
                )
                setResultOk()
            } else {
                Logger.e(TAG, "handlerAddOrModifyEq An unknown anomaly has occurred")
            }
        }
    }

    /**
     * Get new eq name
     *
     * @return String
     */
    private val newEqName: String
        get() {
            // Picks a name not yet shown. Example with base "Custom": existing "Custom", "Custom
            // 3", "Custom 4" give "Custom 2" because the smallest suffix 3 is over 2. Existing
            // "Custom" and "Custom 2" give "Custom 3".
            var eqName: String?
            Logger.d(TAG, "getNewEqName defaultEqName:$defaultEqName")
            if (operations != Operation.MODIFY.ordinal) {
                var isContainDefault = false
                var isEqualDefault = false
                val listMultiNum: MutableList<EqualizerModel> = ArrayList()
                for (model in equalizerModelList) {
                    // contains is substring matching, so "My Custom" and "Customs" count as
                    // containing the base too.
                    if (model.eqName.contains(defaultEqName!!)) {
                        val eqName1 = model.eqName.trim { it <= ' ' }
                        if (eqName1 == defaultEqName!!.trim { it <= ' ' }) {
                            isEqualDefault = true
                        }
                        // Only names longer than the base can carry a number suffix; the bare base
                        // only sets isEqualDefault.
                        if (model.eqName.length > defaultEqName!!.length) {
                            listMultiNum.add(model)
                        }
                        isContainDefault = true
                    }
                }
                Logger.d(
                    TAG,
                    "getNewEqName isContainDefault:$isContainDefault,isEqualDefault:$isEqualDefault"
                )
                // If the base is used only with suffixes, such as "Custom 2" alone, the bare base
                // is still free and is returned.
                if (isContainDefault) {
                    if (isEqualDefault) {
                        val eqNameNumber = ArrayList<Long>()
                        if (listMultiNum.size > 0) {
                            for (model in listMultiNum) {
                                // Splitting "Custom 3" on "Custom" gives ["", " 3"]; the trimmed
                                // second part is kept only if numeric, so "Customs" is skipped.
                                val splitName =
                                    model.eqName.split(defaultEqName!!)
                                        .toTypedArray()
                                if (splitName.size > 1) {
                                    if (CardUiUtils.isNumeric(splitName[1].trim { it <= ' ' })
                                        && !TextUtils.isEmpty(splitName[1].trim { it <= ' ' })
                                    ) {
                                        val number =
                                            java.lang.Long.valueOf(splitName[1].trim { it <= ' ' })
                                        eqNameNumber.add(number)
                                    }
                                }
                            }
                            if (eqNameNumber.size > 0) {
                                val nameMax: Long = Collections.max(eqNameNumber)
                                val nameMin: Long = Collections.min(eqNameNumber)
                                Logger.d(TAG, "getNewEqName EqName max:$nameMax, min:$nameMin")
                                // Fills the gap below the smallest number when it is above 2, else
                                // goes one past the largest; gaps between numbers are not looked
                                // for.
                                eqName = if (nameMin > 2) {
                                    defaultEqName + " " + (nameMin - 1)
                                } else {
                                    defaultEqName + " " + (nameMax + 1)
                                }
                            } else {
                                eqName = defaultEqName + " 2"
                                Logger.d(TAG, "getNewEqName else eqName$eqName")
                            }
                        } else {
                            eqName = defaultEqName + " 2"
                            Logger.d(TAG, "getNewEqName else eqName$eqName")
                        }
                    } else {
                        eqName = defaultEqName
                    }
                } else {
                    // With no clash at all, the resource default is kept, but a custom base gives
                    // an empty name.
                    eqName = if (defaultEqName == getString(R.string.create_eq_default_name)) {
                        defaultEqName
                    } else {
                        ""
                    }
                }
            } else {
                // MODIFY never generates a name; it keeps the model's current one.
                eqName = newEditEqualizerModel.eqName
            }
            return eqName!!
        }

    /**
     * set result
     */
    private fun setResultOk() {
        Logger.d(
            TAG,
            "setResultOk currSelectedEq: $newEditEqualizerModel ,operations: $operations"
        )
        // The saved EQ becomes the selected one, and is also stored as the exclusive-off name
        // unless the device has a DJ preset EQ.
        SharePrefUtil.setSelectedEqName(newEditEqualizerModel.eqName)
        if (!EqHelper.hasDJPresetEq(deviceName)) {
            SharePrefUtil.setString(
                "eqNameExclusiveOFF",
                newEditEqualizerModel.eqName, requireContext()
            )
        }
        // The listener receives the saved model, the mode ordinal and false.
        if (onCustomEqListener != null) onCustomEqListener!!.onCustomEqResult(
            newEditEqualizerModel,
            operations,
            false
        )
        // The final send is queued 100 ms ahead, and the page pops right after.
        myHandler.removeCallbacks(eqCustomSetRunnable)
        myHandler.postDelayed(eqCustomSetRunnable, 100)
        if (isAdded) {
            HelpUtil.popBack(requireActivity())
        }
    }

    /**
     * Only one listener is kept; setting another replaces it, and null removes it.
     */
    fun setOnCustomEqListener(onCustomEqListener: OnCustomEqListener?) {
        this.onCustomEqListener = onCustomEqListener
    }

    /**
     * Undoes everything onCreateView and the handlers began: clears the edit flag and the page
     * flag, cancels every pending send and animation, and unregisters the receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        isEqEditCmd = false
        CardUiUtils.setEqCustomPageShowed(false)
        myHandler.removeCallbacks(eqCustomSetRunnable)
        myHandler.removeCallbacks(setCustomEQRealTimeRunnable)
        mHandler.removeCallbacks(textUpRunnable)
        mHandler.removeCallbacks(textDownRunnable)
        unRegisterBroadcast()
    }

    /**
     * Kept apart from mHandler so device sends can be cancelled without touching the tip
     * animations.
     */
    private val myHandler = Handler()

    /**
     * Live preview of the working copy. It sets isEqEditCmd, and sends with the extra false
     * argument that the final send leaves out.
     */
    private val setCustomEQRealTimeRunnable = Runnable {
        Logger.d(
            TAG,
            "setCustomEQRealTimeRunnable currSelectedEq: $newEditEqualizerModel"
        )
        isEqEditCmd = true
        val mEQSettings2 = EqHelper.convertToEQSettings2(newEditEqualizerModel)
        if (null != mEQSettings2) CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, mEQSettings2, false)
    }

    /**
     * send custom EQ
     */
    private val eqCustomSetRunnable = Runnable {
        Logger.d(
            TAG,
            "eqCustomSetRunnable currSelectedEq: $newEditEqualizerModel"
        )
        // The final send, with status 1, clears isEqEditCmd, so only the saved EQ is sent without
        // the preview argument.
        val mEQSettings2 = EqHelper.convertToEQSettings2(newEditEqualizerModel)
        if (null != mEQSettings2) {
            mEQSettings2.status = 1
            isEqEditCmd = false
            CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, mEQSettings2)
        }
    }

    /**
     * Listens on the local broadcast manager for "is_collapsed" only.
     */
    private fun registerBroadcast() {
        mBroadCastReceive = BroadCastReceive()
        val filter = IntentFilter()
        filter.addAction("is_collapsed")
        LocalBroadcastManager.getInstance(
            requireContext()
        ).registerReceiver(mBroadCastReceive!!, filter)
    }

    /**
     * Unregister broadcast
     */
    private fun unRegisterBroadcast() {
        // Safe to call when registration never happened, because of the null check.
        if (mBroadCastReceive != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mBroadCastReceive!!)
        }
    }

    /**
     * On "is_collapsed", leaves the page without saving. In the adding modes it first deletes the
     * working EQ by name and restores the earlier selection.
     */
    inner class BroadCastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == "is_collapsed") {
                    Logger.d(
                        TAG,
                        "onReceive panelStateReceiver eqName:" + newEditEqualizerModel.eqName
                    )
                    // Posted to mHandler so the delete and the pop back run on that handler's
                    // looper after the receiver returns.
                    mHandler.post {
                        if (operations != Operation.MODIFY.ordinal) {
                            AppManager.getAppManager().deleteEQ(newEditEqualizerModel.eqName)
                            preEqName?.let {
                                SharePrefUtil.setSelectedEqName(it)
                            }
                        }
                        if (isAdded) {
                            HelpUtil.popBack(requireActivity())
                        }
                    }

                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception:" + e.localizedMessage)
            }
        }
    }

    /**
     * Updates the save button's colors and enabled state.
     *
     * @param pIsEnable Boolean
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setSaveButtonEnable(pIsEnable: Boolean) {
        // Save is shown as enabled or not by tinting the container and text with the theme's
        // select or normal colors; isEnabled also blocks clicks while disabled.
        if (pIsEnable) {
            mBinding.eqEditLayout.background.also {
                it.setTint(buttonControlThemeSelectBackgroundColor)
            }
            mBinding.addEqOkImage.setTextColor(buttonControlThemeEnableTextColor)
            mBinding.addEqOkImage.isEnabled = true
        } else {
            mBinding.eqEditLayout.background.also {
                it.setTint(buttonControlThemeBackgroundColor)
            }
            mBinding.addEqOkImage.setTextColor(buttonControlThemeTextColor)
            mBinding.addEqOkImage.isEnabled = false
        }
    }

    /**
     * isUserFirstEnter
     *
     * @param context Context
     * @return boolean
     */
    private fun isUserFirstEnter(context: Context?): Boolean {
        return false
    }

    /**
     * TAG names log lines; the EXTRA_ and PRE_ keys are the argument names read in initValue.
     */
    companion object {
        val TAG = EditEqUiFragment::class.simpleName
        const val EXTRA_OPERATION = "extra_operation"
        const val PRE_EQ_NAME = "Pre_Eq_Name"
        const val EXTRA_EQ_SWITCH_STATUS = "EXTRA_EQ_SWITCH_STATUS"
        const val EXTRA_EQ_MODEL = "EQ_MODEL"
        /**
         * Static and shared by every instance: true while previews are being sent, false after the
         * final send, a back press or onDestroyView.
         */
        var isEqEditCmd = false
    }
}
