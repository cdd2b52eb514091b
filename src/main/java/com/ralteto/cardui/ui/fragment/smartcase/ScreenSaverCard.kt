/*
 * A dashboard card shows the charging-case screen saver images in a horizontal list and a seek bar
 * for the screen saver timeout, and sends the user's changes to the device. The observed smart
 * case info drives both controls: each non-null update rebuilds the image list's selection and
 * sets the seek bar and its label. A tap on a different image, or the end of a seek bar drag,
 * sends a new ChargingCaseDisplayInfo through CmdCtrl. That object carries only the changed field.
 * preSelectedPosition is shared by the observer and the tap handler, so a tap on the already
 * chosen image sends nothing.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.CardScreenSaverBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.util.CardUiUtils
import jbl.stc.com.data.ScreenSaverInfo

class ScreenSaverCard :
    BaseCard, View.OnClickListener, ScreenSaverAdapter.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener,
    SelectControlTheme {
    private lateinit var mBinding: CardScreenSaverBinding
    var mLayoutManager: CenterLayoutManager? = null
    var mScreenSaverAdapter: ScreenSaverAdapter? = null
    /**
     * Last known selected index, set both from device updates and from taps. A tap at this index
     * sends no command.
     */
    private var preSelectedPosition = 0


    /**
     * An image's position in this array is the screen saver index that is read from and sent to
     * the device.
     */
    private var mScreenSaverImageList = arrayOf(
        R.drawable.screen_saver1,
        R.drawable.screen_saver2,
        R.drawable.screen_saver3,
        R.drawable.screen_saver4,
        R.drawable.screen_saver5
    )
    /**
     * The adapter holds this same list, so it is rebuilt in place and each change is followed by a
     * notify call.
     */
    private val mScreenSaverDataList: MutableList<ScreenSaverInfo> = mutableListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addLayout() {
        setEffect()
        // The binding is inflated without a parent and added as a child afterwards, so it must
        // exist before initView reads it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_screen_saver, null, false)
        setTheme(mBinding.itemTextView)
        initView()
        addView(mBinding.root)
    }

    private fun initView() {
        mLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mScreenSaverAdapter = ScreenSaverAdapter(context, mScreenSaverDataList)
        mBinding.screenRecyclerView.layoutManager = mLayoutManager
        mBinding.screenRecyclerView.adapter = mScreenSaverAdapter
        mScreenSaverAdapter?.setOnItemClickListener(this)

        mBinding.seekBar.setOnSeekBarChangeListener(this)
        mBinding.seekBar.thumb.setTint(getSelectedControlIconColor(true))
        val drawable: Drawable = mBinding.seekBar.progressDrawable
        // The cast needs the progress drawable to be a LayerDrawable with at least two layers.
        // Layer 0 takes the unselected colour and layer 1 takes the selected colour.
        val layerDrawable: LayerDrawable = drawable as LayerDrawable
        layerDrawable.getDrawable(0).setTint(getSelectedControlIconColor(false))
        layerDrawable.getDrawable(1).setTint(getSelectedControlIconColor(true))

        // Each step is 5 seconds, so 0 to 12 covers 0 to 60 seconds, and 0 shows "never".
        mBinding.seekBar.max = 12

        // observe smart case info
        AppManager.getAppManager().deviceDataModel.smartCaseInfo.observe(viewLifecycleOwner, Observer {
            Logger.d(TAG, "smartCaseInfo observe: $it")
            if (it != null) {
                updateScreenSaverIndex(it)
                updateProgressBar(it)
            }
        })
    }

    /**
     * Only the entry whose position equals the device index is marked. For example, index 2 marks
     * the third image.
     */
    private fun updateScreenSaverIndex(smartCaseInfo: ChargingCaseDisplayInfo) {
        mScreenSaverDataList.clear()
        for (index in 0 until mScreenSaverImageList.size) {
            mScreenSaverDataList.add(ScreenSaverInfo(mScreenSaverImageList[index], smartCaseInfo.screenSaverIndex == index))
        }
        mLayoutManager?.scrollToPosition(smartCaseInfo.screenSaverIndex)
        mScreenSaverAdapter?.notifyDataSetChanged()
        preSelectedPosition = smartCaseInfo.screenSaverIndex
    }

    private fun updateProgressBar(smartCaseInfo: ChargingCaseDisplayInfo) {
        val currentTime = smartCaseInfo.screenSaverTime
        // Integer division floors times that are not multiples of 5. For example, 23 seconds gives
        // progress 4. Setting the progress fires onProgressChanged first, so the exact "23s"
        // written below replaces its "20s".
        val progress = currentTime / 5
        mBinding.seekBar.progress = progress
        if (currentTime == 0) {
            mBinding.tvTime.text = context.getString(R.string.never)
        } else {
            mBinding.tvTime.text = "${currentTime}s"
        }
    }

    override fun onClick(v: View?) {
        if (!isEnabled()) {
            return
        }
    }

    override fun onItemClick(view: View, position: Int, saverInfo: ScreenSaverInfo) {
        Logger.d(TAG, "onItemClick preSelectedPosition: " + preSelectedPosition + ", currentSelectedPosition: " + position)

        // The data is re-marked on every tap, but the adapter is only notified when the position
        // changed.
        for (index in 0 until mScreenSaverDataList.size) {
            mScreenSaverDataList[index].isSelected = position == index
        }

        if (preSelectedPosition != position) {
            // A fresh object that sets only the screen saver index, which is sent on its own.
            val chargingCaseDisplayInfo = ChargingCaseDisplayInfo()
            chargingCaseDisplayInfo.screenSaverIndex = position
            mScreenSaverAdapter?.notifyDataSetChanged()
            mLayoutManager?.smoothScrollToPosition(mBinding.screenRecyclerView, RecyclerView.State(), position)
            CmdCtrl.setChargingCaseDisplaySettingsStatus(CardUiUtils.getHmDevice(), chargingCaseDisplayInfo)
        }
        preSelectedPosition = position

        Fb3AnalyticsMgr.reportFeatureActionCaseAction("case_switch_screen_saver")
    }


    /**
     * This also runs for progress set from device updates. Only moves made by the user are
     * reported to analytics. For example, progress 7 shows "35s".
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger.d(TAG, "onProgressChanged progress : $progress")
        if (progress * 5 == 0) {
            mBinding.tvTime.text = context.getString(R.string.never)
        } else {
            mBinding.tvTime.text = "${progress * 5}s"
        }

        if (fromUser) {
            Fb3AnalyticsMgr.reportFeatureActionCaseAction("case_switch_screen_saver_time")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Logger.d(TAG, "onStartTrackingTouch")
    }

    /**
     * The time is sent once, when the drag ends, rather than on each step during the drag.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Logger.d(TAG, "onStopTrackingTouch")
        if (seekBar != null) {
            val currentTime = seekBar.progress * 5
            val chargingCaseDisplayInfo = ChargingCaseDisplayInfo()
            chargingCaseDisplayInfo.screenSaverTime = currentTime
            CmdCtrl.setChargingCaseDisplaySettingsStatus(CardUiUtils.getHmDevice(), chargingCaseDisplayInfo)
        }
    }

    companion object {
        val TAG = ScreenSaverCard::class.simpleName
    }
}
