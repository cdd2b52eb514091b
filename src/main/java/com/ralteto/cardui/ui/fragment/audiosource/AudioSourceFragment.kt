/*
 * Shows a screen where the user picks Bluetooth or a dongle as the audio source, and styles each
 * choice as selected or not. onCreateView builds the binding, applies the title bar from
 * AudioSourceConfig, moves the bar below the status bar and routes clicks to onClick. Choosing the
 * dongle opens a two-button confirmation dialog. Confirming highlights the dongle, sends the
 * switch command and starts a 10-second timer; if the screen is still visible when it ends, the
 * timer shows a failure dialog and restores the Bluetooth styling. The binding must be set before
 * configTitleBar or any click handler runs.
 */
package com.ralteto.cardui.ui.fragment.audiosource

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentAudioSourceBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.util.CardUiUtils

class AudioSourceFragment : BaseUiFragment(), View.OnClickListener {
    /**
     * This is set in onCreateView, and every other method reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentAudioSourceBinding

    /**
     * These are status codes for setUiStatus; only STATUS_FAILD leads to a UI change.
     */
    var STATUS_SUCCESS: Int = 0
    val STATUS_FAILD: Int = -1

    companion object {
        val TAG: String = AudioSourceFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_source, container, false)
        configTitleBar(AudioSourceConfig.titleBar)
        // The runnable is posted so it runs once the view is laid out. The cast requires the title
        // bar's parent to be a CoordinatorLayout.
        mBinding.layoutTitleBar.post(Runnable {
            val statusbarHeight: Int = CardUiUtils.getStatusBarHeight()
            val rlLayoutParams: CoordinatorLayout.LayoutParams =
                mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams
            // The top margin equals the status bar height, which places the bar just below the
            // status bar.
            rlLayoutParams.setMargins(0, statusbarHeight, 0, 0)
            mBinding.layoutTitleBar.layoutParams = rlLayoutParams
        })
        mBinding.clBluetooth.setOnClickListener(this)
        mBinding.clDongle.setOnClickListener(this)
        return mBinding.root;
    }

    /**
     * Any value other than STATUS_FAILD, including STATUS_SUCCESS (0), does nothing.
     */
    private fun setUiStatus(pStatus: Int) {
        if (pStatus == STATUS_FAILD) {
            onFaild()
        }
    }

    /**
     * Shows a one-button dialog reporting that the switch to the dongle failed; it does nothing if
     * the fragment has no activity.
     */
    private fun onFaild() {
        val activity: FragmentActivity? = activity
        activity?.let {
            val title = it.getString(R.string.switch_dongle_failed)
            val desc = it.getString(R.string.upgrade_failed_retry)
            val btName = it.getString(R.string.got_it_upper)

            val dialog: Common1BtnTipsDialog = Common1BtnTipsDialog.newInstance(title, desc, btName)
            dialog.show(it.supportFragmentManager, Common2BtnTipsDialog.TAG)
            dialog.setClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Each field is applied only if it holds a usable resource id. Values above 0 are used as ids,
     * while NOT_SUPPORT (-1) or 0 hides, blanks or skips that element.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            // Only the wrapper around the icon gets the listener, and onClick maps its id to
            // popBack.
            mBinding.rlLeftImgView.setOnClickListener(this)

        } else {
            mBinding.leftImgView.visibility = View.GONE
        }
        if (titleBarCfg.subTitleResource != AudioSourceConfig.NOT_SUPPORT && titleBarCfg.subTitleResource != 0) {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The grey subtitle colour is set only when the left icon is the dark back icon;
            // otherwise the layout's colour stays.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_dark) {
                mBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        AppManager.getAppManager().getAppContext(),
                        R.color.jbl_grey_1
                    )
                )
            }
        } else {
            // Clears the subtitle when its resource is NOT_SUPPORT or 0.
            mBinding.titleBelowSubSecTextView.setText("")

        }

        // The same resource goes to both the toolbar and the whole layout so their backgrounds
        // match.
        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseCoordinatorLayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }
        // The right text is made visible only here; without a valid id it keeps whatever
        // visibility the layout gives it.
        if (titleBarCfg.rightTextResource > 0) {
            mBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            mBinding.rightTextView.visibility = (View.VISIBLE)
            mBinding.rightTextView.setOnClickListener(this)
        }
    }

    /**
     * Dispatches by view id, and ids other than these three are ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rl_leftImgView) {
            popBack()
        } else if (id == R.id.clBluetooth) {
            useBluetooth()
        } else if (id == R.id.clDongle) {
            useDongle()
        }
    }

    /**
     * Styles Bluetooth as selected (red outline, red icon, orange name) and the dongle as
     * unselected. It changes only the look and sends no command.
     */
    private fun useBluetooth() {
        mBinding.clBluetooth.setBackgroundResource(R.drawable.round_radius16_stroke_red)
        mBinding.clDongle.setBackgroundResource(R.drawable.rectangle_with_round_corner_white)
        mBinding.ivDongle.setImageResource(R.drawable.ic_dongle_black)
        mBinding.ivBt.setImageResource(R.drawable.ic_bluetooth_red)
        mBinding.tvBtName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.jbl_orange
            )
        )
        mBinding.tvDongleName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray_4c596b
            )
        )
    }

    /**
     * Asks for confirmation before switching; nothing happens if the fragment has no activity.
     */
    private fun useDongle() {
        val activity: FragmentActivity? = activity
        activity?.let {
            val title = it.getString(R.string.switch_to_dongle )
            val desc = it.getString(R.string.switch_to_dongle_desc )
            val btName = it.getString(R.string.got_it_upper)
            val cancel = it.getString(R.string.cancel)

            val dialog: Common2BtnTipsDialog = Common2BtnTipsDialog.newInstance(title, desc, btName, cancel)
            dialog.show(it.supportFragmentManager, Common2BtnTipsDialog.TAG)
            // The confirm button styles the dongle as selected, closes the dialog, then sends the
            // switch command for CardUiUtils.hmDevice.
            dialog.seBtn1Listener {
                mBinding.clBluetooth.setBackgroundResource(R.drawable.rectangle_with_round_corner_white)
                mBinding.clDongle.setBackgroundResource(R.drawable.round_radius16_stroke_red)
                mBinding.ivDongle.setImageResource(R.drawable.ic_dongle_red)
                mBinding.ivBt.setImageResource(R.drawable.ic_bluetooth_grey2)
                mBinding.tvBtName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_4c596b
                    )
                )
                mBinding.tvDongleName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.jbl_orange
                    )
                )
                dialog.dismiss()
                // Nothing in this class reacts to the command's result, so only the timeout below
                // changes the UI again.
                CmdCtrl.switchDongleSource(CardUiUtils.hmDevice)
                // Treat the switch as failed if the fragment is still shown after the timeout
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    // The failure path is skipped if the fragment is detached or hidden, for
                    // example after popBack, so leaving within the 10 seconds means no failure
                    // dialog appears.
                    if (this@AudioSourceFragment.activity != null && isVisible) {
                        Logger.d(TAG, "CmdCtrl.switchDongleSource() out of time")
                        setUiStatus(STATUS_FAILD)
                        // After showing the failure dialog, the styling reverts to Bluetooth so
                        // the screen no longer shows the dongle as chosen.
                        useBluetooth()
                    }
                }, 10000)
            }
            // The cancel button closes the dialog and restores the Bluetooth styling, and no
            // command is sent.
            dialog.seBtn2Listener {
                dialog.dismiss()
                useBluetooth()
            }
        }
    }
}
