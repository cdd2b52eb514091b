/*
 * Shows a welcome screen for the current device and moves on once the user confirms. onCreateView
 * themes the confirm button, writes the device name into the title, picks a device-specific image,
 * and hides the detail text for one device model. onResume takes focus and consumes the back key.
 * Tapping the button records that the welcome page was shown, pops this fragment, and then opens
 * the tips page if there is no current device. Otherwise it opens the setup page, but only when
 * SetUp3Config allows it.
 */
package com.ralteto.cardui.ui.welcome

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceNameConfig
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.support.TipsUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.view.ShadowButton

class WelcomeUiFragment : BaseUiFragment(), View.OnClickListener, ButtonControlTheme {
    private lateinit var rootView: View
    private var mLayoutButton: ShadowButton? = null

    companion object {
        val TAG = WelcomeUiFragment::class.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.d(TAG, "onCreateView")
        rootView = inflater.inflate(R.layout.fragment_welcome3, container, false)
        mLayoutButton = rootView.findViewById(R.id.rLayoutButton)
        // Inside run, this is the button, so the fragment is passed as this@WelcomeUiFragment.
        mLayoutButton?.run {
            setOnClickListener(this@WelcomeUiFragment)
            setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
            setTextColor( getButtonControlThemeEnableTextColor())
        }

        val myDeviceInfo = getMyDeviceInfo()
        val deviceName =  CardUiUtils.getDeviceName()
        // The filtered name is used only when there is no current device; with a device, the title
        // falls back to the unfiltered getDeviceName() result.
        var filterDeviceName = CardUiUtils.getFilterDeviceName(deviceName)
        if (myDeviceInfo != null) {
            filterDeviceName = CardUiUtils.getDeviceName()
        }
        rootView.findViewById<TextView>(R.id.titleTextView).text =
            getString(R.string.welcome_to) + " " + filterDeviceName
        val imageView = rootView.findViewById<ImageView>(R.id.imageView)
        Logger.d(TAG, "deviceName: $deviceName")
        val res = DeviceUiConfig.getRes(CardUiUtils.getCurrentDevice().deviceName, CardUiUtils.getMid())
        // When no resource set matches the device name and mid, the image keeps whatever the
        // layout sets.
        res?.let {
            imageView.setImageResource(it.imageWelcome)
        }
        val detailView = rootView.findViewById<TextView>(R.id.textViewWelDetail)
        if (CardUiUtils.getCurrentDevice().deviceName == DeviceNameConfig.AKG_N9.deviceName) {
            detailView.visibility = View.GONE
        } else {
            detailView.visibility = View.VISIBLE
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        // The root must be focusable and focused, or its key listener receives no key events.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        // Swallow the back key so the welcome page can't be left without confirming
        rootView.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_DOWN)) {
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rLayoutButton -> {
                CardUiUtils.setCurrentDeviceWelcomePageShowed()
                // The flag is read back only so it can be logged.
                val currentDeviceWelcomePageKey = CardUiUtils.isCurrentDeviceWelcomePageShowed()
                Logger.d(TAG, "currentDeviceWelcomePageKey: $currentDeviceWelcomePageKey")
                goToNextFragment()
            }
        }
    }

    private fun getMyDeviceInfo(): MyDevice? {
        return CardUiUtils.getCurrentDevice()
    }


    /**
     * Both branches pop this fragment before pushing the next one.
     */
    private fun goToNextFragment() {
        val currentMyDevice = getMyDeviceInfo()
        Logger.d(TAG, " goToNextFragment currentMyDevice: $currentMyDevice")
        val args = Bundle()
        if (currentMyDevice == null) {
            popBack()
            HelpUtil.switchFragment(
                requireActivity(), TipsUiFragment(), 3
            )
        } else {
            popBack()
            // When setup is not supported, only popBack runs and no new fragment is opened.
            if (SetUp3Config.isSupportSet(requireActivity(), viewLifecycleOwner)) {
                HelpUtil.switchFragment(requireActivity(), SetupUiFragment.newInstance(SetupUiFragment.TYPE.DEFAULT.ordinal), 2)
            }

        }
    }
}
