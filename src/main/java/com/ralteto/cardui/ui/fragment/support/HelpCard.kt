/*
 * Builds a support card that offers setup, FAQ, quick-start guide and factory-reset rows and
 * routes each tap to a fragment, a web page or a confirmation dialog. The setParam overloads store
 * the owner, activity and optional card config, then call addLayout, which inflates the binding,
 * applies theme colours, wires clicks and sets which rows show. onClick handles each row, and
 * setItemStatus and the reset branch both ask CardHelper whether factory reset is disabled by
 * configuration.
 */
package com.ralteto.cardui.ui.fragment.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardProductHelpBinding
import com.ralteto.cardui.json.qsg.QSGParse
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.ui.fragment.faq.FAQFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.ui.welcome.SetUp3Config
import com.ralteto.cardui.ui.welcome.SetupUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class HelpCard : BaseCard, View.OnClickListener {
    /**
     * Assigned only in addLayout, so calling setTheme or setItemStatus before addLayout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding : CardProductHelpBinding
    companion object {
        val TAG: String = HelpCard::class.java.simpleName
    }

    private val mRefactoryDisable = arrayOf(
        "BTMono",
        "BTCallingVoiceAwareOn",
        "BTCallingVoiceAwareOff",
        "DongleMono",
    )


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @Override
    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        addLayout()
    }

    @Override
    override fun setParam(viewLifecycleOwner: LifecycleOwner, context:FragmentActivity, cardViewCfgData:CardViewCfg, type:Int) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    @Override
    override fun setTheme(textViewTitle : TextView){
        // The parent styles the passed title view; the other three row labels get the same title
        // colour here.
        super.setTheme(textViewTitle)
        mBinding.testTextViewQSG.setTextColor(cardThemeTitleTextColor)
        mBinding.testTextView2.setTextColor(cardThemeTitleTextColor)
        mBinding.testTextView3.setTextColor(cardThemeTitleTextColor)
    }

    @Override
    override fun addLayout() {
        setEffect()
        // Inflated with a null parent and attachToRoot false, so the root joins this card only
        // through the addView call below.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragmentActivity),
            R.layout.card_product_help,
            null,
            false
        )

        // Runs after inflation because the override reads mBinding; testTextView1 is the label the
        // parent styles.
        setTheme(mBinding.testTextView1)
        mBinding.imageView1.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.imageView2.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.imageView3.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.imageViewQSG.drawable.setTint(cardThemeInfoIconBackgroundColor)

        mBinding.relativeLayout1.setOnClickListener(this)
        mBinding.relativeLayoutQSG.setOnClickListener(this)
        mBinding.relativeLayout2.setOnClickListener(this)
        mBinding.relativeLayout3.setOnClickListener(this)

        addView(mBinding.root)

        // The quick-start guide and FAQ rows are always shown; only the setup row depends on a
        // runtime check.
        mBinding.relativeLayoutQSG.visibility =VISIBLE

            mBinding.relativeLayout2.visibility = VISIBLE


        // Shows the setup row only when SetUp3Config reports setup support for this activity and
        // lifecycle owner.
        if (SetUp3Config.isSupportSet(
                fragmentActivity,
                getViewLifecycleOwner()
            )
        ) {
            mBinding.relativeLayout1.visibility = VISIBLE

        } else {
            mBinding.relativeLayout1.visibility = GONE
        }

        // Dims the reset row when config disables it, so its look matches what onClick will allow.
        setItemStatus()
    }

    @Override
    override fun onClick(v: View?) {

        // Logs the resource entry name of the tapped view, or null when no view is passed.
        Logger.d(TAG, "updateMonoModeView onClick = " + if (v != null) getResources().getResourceEntryName(v.id) else null)
        val id = v?.id
        when(id){
            R.id.leftRelativeLayout->{
                HelpUtil.popBack(fragmentActivity)
            }
            R.id.relativeLayout1 ->{
                // An early return here also skips notifyCardListener at the end of onClick, so
                // ignored fast taps are not reported.
                if (ClickHelper.isFastClick()) return
                Fb3AnalyticsMgr.reportSupportActionSetup()
                HelpUtil.switchFragment(
                    fragmentActivity, SetupUiFragment.newInstance(
                        SetupUiFragment.TYPE.SETTINGS.ordinal
                    ), 2
                )
            }
            R.id.relativeLayout2 ->{
                if (ClickHelper.isFastClick()) return
                Fb3AnalyticsMgr.reportSupportActionFaq()
                HelpUtil.switchFragment(
                    fragmentActivity, FAQFragment(), 2
                )
            }
            R.id.relativeLayout3 ->{
                if (ClickHelper.isFastClick()) return
                // Repeats the disable check from setItemStatus because a dimmed row still takes
                // taps; a disabled reset shows a toast and returns without notifying.
                val featureDisable= CardHelper.getFeatureDisable()
                if (CardHelper.isUiDisabledByConfig("ResetToFactoryRest",featureDisable.name)
                ) {
                    CardHelper.showToast(javaClass.simpleName,fragmentActivity,true)
                    return
                }else{
                    val msg = fragmentActivity.getString(R.string.factory_reset_warn)
                    val dialog = Common2BtnTipsDialog.newInstance(fragmentActivity.getString(R.string.reset_to_factory),
                        msg,
                        fragmentActivity.getString(R.string.Reset_Upper),
                        fragmentActivity.getString(R.string.cancel),2
                        , 2
                    )
                    // Both button listeners are attached after show; each one dismisses the dialog
                    // itself.
                    dialog.show(
                        fragmentActivity.supportFragmentManager,
                        Common2BtnTipsDialog.TAG
                    )
                    // Confirming logs the analytics choice, sends the factory-reset command for
                    // the current device, reports a factory_reset event tagged with the device
                    // name, and then dismisses.
                    dialog.seBtn1Listener {
                        Fb3AnalyticsMgr.reportSupportActionReset("yes")
                        CmdCtrl.setFactoryReset(CardUiUtils.getHmDevice())
                        val params: HashMap<String, String> = HashMap()
                        params["device_name"] = CardUiUtils.getDeviceName()
                        FbAwsAnalyticsManager.reportEvent(fragmentActivity,
                            "factory_reset",
                            params)
                        dialog.dismiss()
                    }
                    dialog.seBtn2Listener{
                        dialog.dismiss()
                    }
                }
            }
            R.id.relativeLayoutQSG->{
                if (ClickHelper.isFastClick()) return
                // The guide URL is chosen from the current device's pid together with its
                // Bluetooth name, then opened in a WebViewFragment with an empty second argument.
                val pairedDevice   = CardUiUtils.getCurrentDevice()
                val productName = pairedDevice.btName
                var pid = pairedDevice.pid

                val urlParam = QSGParse.getQsgUrlByPid(pid, productName)
                HelpUtil.switchFragment(
                    fragmentActivity,
                    WebViewFragment(urlParam ,""), 2
                )
            }

            else->{

            }
        }
        // Reached after any branch that did not return early, including ids no branch matches; the
        // listener receives the view's tag, which may be null.
        if (v != null) {
            notifyCardListener(listOf(v.tag))
        }
    }

    /**
     * Only changes alpha, 0.5 when disabled and 1.0 otherwise; it does not block clicks.
     */
    fun setItemStatus(){
        val featureDisable= CardHelper.getFeatureDisable()
        val result = CardHelper.isUiDisabledByConfig("ResetToFactoryRest",featureDisable.name)
        if (result){
            Logger.d(TAG, "setItemStatus isDisableBySet true")
            mBinding.relativeLayout3.alpha = 0.5f
        }else{
            Logger.d(TAG, "setItemStatus isDisableBySet false")
            mBinding.relativeLayout3.alpha = 1.0f
        }
    }


}
