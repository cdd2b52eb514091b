/*
 * A dashboard card that starts pairing the headset to a dongle and shows the pairing state.
 * addLayout inflates and themes the view, and it must run through setParam before any other method
 * touches the lateinit mBinding. A click on the pairing button passes a config check and a confirm
 * dialog, then sends the pair command, shows a waiting view and arms a 15-second timeout on a
 * main-looper handler. updateUi cancels that timeout and shows either the connected view or the
 * looking-for-dongle view. handleMessage falls back to the looking view when the timeout fires
 * first.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.CardDongleConnectBinding
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.DonglePaireDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.WeakRefHandler

class DongleConnectCard : BaseCard, ButtonControlTheme, CommandListener, Handler.Callback {
    private lateinit var mBinding: CardDongleConnectBinding
    /**
     * The handler runs on the main looper. The pairing timeout it delivers is handled by this
     * card's handleMessage.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The owner and context are stored before addLayout because addLayout inflates and reads theme
     * colours from activityContext.
     */
    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        addLayout()
    }

    /**
     * Works like the short form but also stores the card config and type before the layout is
     * built.
     */
    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity, cardViewCfgData: CardViewCfg, type: Int) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow")
        // Drops any pending pairing timeout so it cannot update a detached view.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * setEffect runs first. The binding is inflated without a parent and added as this card's
     * child, and the pairing button sends its clicks to onClick.
     */
    public override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate<CardDongleConnectBinding>(LayoutInflater.from(activityContext), R.layout.card_dongle_connect, null, false)
        mBinding.tvConnectStatus.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.tvPaire1.setTextColor(getCardThemeSubTitleTextColor(false))
        mBinding.tvPaire2.setTextColor(getCardThemeSubTitleTextColor(false))
        mBinding.waitText.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.btnParing.setBackgroundTint(buttonControlThemeSelectBackgroundColor)
        mBinding.btnParing.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.btnParing.setOnClickListener(this)
        addView(mBinding.root)
    }

    /**
     * Only the pairing button changes: it is dimmed to half opacity and disabled, or restored to
     * full opacity and enabled.
     */
    fun updateDisable(isDisable: Boolean) {
        if (isDisable) {
            mBinding.btnParing.alpha = 0.5f
            mBinding.btnParing.isEnabled = false
        } else {
            mBinding.btnParing.alpha = 1f
            mBinding.btnParing.isEnabled = true
        }
    }

    override fun onClick(v: View?) {
        // When a config rule disables DonglePairing, only a toast is shown and no dialog opens.
        if (CardHelper.isUiDisabledByConfig("DonglePairing", CardHelper.featureDisable.name)) {
            CardHelper.showToast("DonglePairing", activityContext)
            return
        }
        if (v?.id == R.id.btnParing) {
            val dialog = DonglePaireDialog.newInstance(activityContext.getString(R.string.enter_dongle_pairing), activityContext.getString(R.string.dongle_paire_desc), activityContext.getString(R.string.continues), activityContext.getString(R.string.cancel))
            // Continue sends the pair command and starts the animated wait text.
            // showHowToPairToNewDongleView then arms the 15000 ms timeout.
            dialog.seBtn1Listener {
                dialog.dismiss()
                CmdCtrl.pairDongle(CardUiUtils.hmDevice)
                mBinding.waitText.visibility = View.VISIBLE
                mBinding.waitText.start()
                mBinding.tvPaire1.visibility = View.VISIBLE
                mBinding.btnParing.visibility = View.INVISIBLE
                showHowToPairToNewDongleView()
            }
            dialog.seBtn2Listener {
                dialog.dismiss()
            }
            dialog.show(activityContext.supportFragmentManager, Common2BtnTipsDialog.TAG)
        }
    }

    /**
     * Connected state: both hints are hidden, the connected icon is shown and the button is shown
     * again.
     */
    private fun showDongleConnectedAndPaireToNewDongleView() {
        Logger.d(TAG, "showDongleConnectedAndPaireToNewDongleView")
        mBinding.tvConnectStatus.text = resources.getString(R.string.dongle_is_connected)
        mBinding.tvPaire1.visibility = View.INVISIBLE
        mBinding.tvPaire2.visibility = View.INVISIBLE
        mBinding.ivPaireStatus.setImageResource(R.drawable.svg_dongle_connected)
        mBinding.btnParing.visibility = View.VISIBLE
    }

    private fun showHowToPairToNewDongleView() {
        Logger.d(TAG, "showHowToPairToNewDongleView")
        mBinding.tvConnectStatus.text = resources.getString(R.string.pairing_to_new_dongle)
        mBinding.tvPaire1.visibility = View.VISIBLE
        mBinding.tvPaire2.visibility = View.VISIBLE
        mBinding.ivPaireStatus.setImageResource(R.drawable.svg_dongle_paire_to_new)
        mBinding.btnParing.visibility = View.INVISIBLE
        // If updateUi does not run within 15000 ms, handleMessage switches the card back to the
        // looking view.
        mHandler.sendEmptyMessageDelayed(PAIR_TO_DONGLE_TIME_OUT, 15000L)
    }

    /**
     * Looking state: only the first hint is visible, the scan icon is shown and the button is
     * visible so pairing can be retried.
     */
    private fun showLookingForDongleAndPaireToNewDongle() {
        Logger.d(TAG, "showLookingForDongleAndPaireToNewDongle")
        mBinding.tvConnectStatus.text = resources.getString(R.string.looking_for_dongle)
        mBinding.tvPaire1.visibility = View.VISIBLE
        mBinding.tvPaire2.visibility = View.INVISIBLE
        mBinding.ivPaireStatus.setImageResource(R.drawable.svg_dongle_scan)
        mBinding.btnParing.visibility = View.VISIBLE
    }

    /**
     * The work is posted to the view's thread. If this is called before addLayout, the lateinit
     * mBinding access throws here and the error is only logged.
     */
    fun updateUi(isDongleConnectedHeadset: Boolean) {
        Logger.d(TAG, "updateUi : $isDongleConnectedHeadset")
        try {
            mBinding.root.post {
                // Cancels the timeout and then resets to the looking view. The connected branch
                // may override it: true ends on the connected view, false stays on the looking
                // view.
                mHandler.removeCallbacksAndMessages(null)
                showDonglePairTimeOutView()
                if (isDongleConnectedHeadset) {
                    showDongleConnectedAndPaireToNewDongleView()
                } else {
                    showLookingForDongleAndPaireToNewDongle()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "updateUi error " + e.message)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == PAIR_TO_DONGLE_TIME_OUT) {
            Logger.d(TAG, "PAIR_TO_DONGLE_TIME_OUT")
            showDonglePairTimeOutView()
        }
        // Returns true for every message, so any other what value is consumed without action.
        return true
    }

    /**
     * Used by both the timeout and updateUi. It hides the wait text before switching to the
     * looking view.
     */
    private fun showDonglePairTimeOutView() {
        mBinding.waitText.visibility = View.GONE
        showLookingForDongleAndPaireToNewDongle()
    }

    /**
     * No command results are handled. The card changes state only through clicks, updateUi and the
     * timeout.
     */
    override fun onUiUpdate(recList: List<Any?>?) {
    }

    companion object {
        private val TAG: String = DongleConnectCard::class.java.simpleName
        /**
         * The what code for the pairing timeout message sent by showHowToPairToNewDongleView.
         */
        private const val PAIR_TO_DONGLE_TIME_OUT = 0
    }
}
