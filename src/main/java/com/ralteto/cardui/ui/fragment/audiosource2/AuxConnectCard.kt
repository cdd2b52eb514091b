/*
 * A card view that always shows an "aux connected" state. It inflates a data-bound layout, colours
 * its status text and pairing button from the theme, and hides the pairing controls. It then
 * watches the app-wide audio source LiveData. Each non-null update is wrapped as a message and
 * passed to onUiUpdate, the same entry point used for command callbacks, which reads the active
 * source type on the main thread. Both setParam overloads build the card through addLayout.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.CardDongleConnectBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.listener.CommandListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public class AuxConnectCard : BaseCard, ButtonControlTheme, CommandListener {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Assigned in addLayout. Reading it before addLayout has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CardDongleConnectBinding

    /**
     * The lifecycle owner is stored before addLayout because setObserver observes with
     * viewLifecycleOwner.
     */
    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        addLayout()
    }

    /**
     * Also stores the card config and type before building the same layout as the shorter
     * overload.
     */
    override fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity,
        cardViewCfgData: CardViewCfg,
        type: Int
    ) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    /**
     * Each call inflates a fresh binding, registers another observer and adds another root view,
     * so a card should be set up once.
     */
    override fun addLayout() {
        setEffect()

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToRoot false. The root is attached later by addView.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.card_dongle_connect, null, false)

        mBinding.tvConnectStatus.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.btnParing.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btnParing.setTextColor(getCardThemeSubTitleTextColor(true))

        mBinding.tvConnectStatus.text = context.getString(R.string.aux_is_connected)
        // INVISIBLE rather than GONE keeps the hidden views' space, so the status text and icon
        // stay where the layout puts them.
        mBinding.btnParing.visibility = View.INVISIBLE
        mBinding.tvPaire1.visibility = View.INVISIBLE
        mBinding.ivPaireStatus.setImageResource(R.drawable.ic_aux_connected)

        setObserver()


        addView(mBinding.root)
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops receiving updates when that owner is
     * destroyed. Null values are skipped.
     */
    private fun setObserver() {
        AppManager.getAppManager().deviceDataModel.audioSourceInfo.observe(
            viewLifecycleOwner
        ) { audioSourceInfo: com.quavorio.sdk.message.AudioSourceInfo? ->
            if (audioSourceInfo != null) {
                // Wrapping the info in a BaseMessage lets LiveData updates and CommandListener
                // calls share onUiUpdate.
                val tempMsg: com.quavorio.sdk.message.BaseMessage =
                    com.quavorio.sdk.message.BaseMessage()
                tempMsg.messageId = com.quavorio.sdk.utils.MessageID.AUDIO_SOURCE_STATUS
                tempMsg.msgContent = audioSourceInfo
                onUiUpdate(mutableListOf(tempMsg))
            }
        }
    }

    /**
     * A null list is ignored. Only element 0 is read, so an empty list throws
     * IndexOutOfBoundsException and a non-BaseMessage element throws ClassCastException.
     */
    override fun onUiUpdate(recList: List<Any?>?) {
        recList?.let {
            val call: com.quavorio.sdk.message.BaseMessage =
                it[0] as com.quavorio.sdk.message.BaseMessage
            Logger.d(TAG, "onUiUpdate : $call")
            // GlobalScope is not tied to any lifecycle, so the coroutine is not cancelled when the
            // view goes away.
            GlobalScope.launch(Dispatchers.Main) {
                when (call.msgID) {
                    com.quavorio.sdk.utils.MessageID.AUDIO_SOURCE_STATUS -> {
                        val audioSourceInfo: com.quavorio.sdk.message.AudioSourceInfo =
                            (call.msgContent as? com.quavorio.sdk.message.AudioSourceInfo)
                                ?: run {
                                    Logger.e(
                                        TAG,
                                        "onReceived AUDIO_SOURCE_STATUS content not BluetoothDeviceInfo"
                                    )
                                    // Leaves only this coroutine, after logging, when the content
                                    // is not AudioSourceInfo.
                                    return@launch
                                }
                        val audioSourceType: AudioSourceType =
                            audioSourceInfo.activeSourceType

                        if (audioSourceType == AudioSourceType.Aux) {
                        }
                    }
                    else -> {}
                }
            }


        }
    }


    companion object {
        internal val TAG = AuxConnectCard::class.java.getSimpleName()
    }
}
