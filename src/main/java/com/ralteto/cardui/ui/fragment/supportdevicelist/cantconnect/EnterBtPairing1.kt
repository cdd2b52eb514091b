/*
 * Fills a pairing-instructions view for one device model, using views found under rootView. During
 * construction it finds the views, underlines the link text, sets click listeners, then calls
 * initImageView. initImageView sets the pairing image and tip text from DeviceUiConfig for the
 * model name and CardUiUtils.getMid(), and hides the video area. It shows the second tip only for
 * TWS earphones. Clicks cast context to FragmentActivity, so the supplied context must be one, or
 * those clicks throw ClassCastException.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.config.DrawableModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class EnterBtPairing1(private val context: Context, rootView: View, private var deviceModelName: String) : View.OnClickListener {

    companion object {
        val TAG = "EnterBtPairing1"
    }

    private val imageView: ImageView
    private val linearLayoutVideo: LinearLayout
    private val textViewTips: TextView
    private var textViewTipsTwo: TextView
    private val textViewLink: TextView

    init {
        Logger.d(TAG, "HowToPair constructor, deviceModelName: " + deviceModelName)
        imageView = rootView.findViewById(R.id.image_view_htp)
        linearLayoutVideo = rootView.findViewById(R.id.linear_layout_video_in_htp)
        textViewTips = rootView.findViewById(R.id.text_view_tips_one_in_htp)
        textViewTipsTwo = rootView.findViewById(R.id.text_view_tips_two)
        textViewLink = rootView.findViewById(R.id.text_view_how_to_pair_link)
        // Sets the underline through the paint flag rather than through styled text.
        textViewLink.paint.isUnderlineText = true
        textViewLink.setOnClickListener(this)
        // Must run after every view field is assigned, because initImageView writes to them.
        initImageView()
    }

    /**
     * init of device images
     */
    private fun initImageView() {
        if (deviceModelName == null) {
            Logger.d(TAG, "initImageView device mode name is null")
            return
        }
        Logger.d(TAG, "initImageView deviceModelName: " + deviceModelName)
        textViewTips.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_3))
        // A null config, for an unknown model, leaves the second tip's visibility as set in the
        // layout.
        val configDevice = ProductsParse.getConfigDevice(deviceModelName)
        deviceModelName?.let {
            // Image and text come from the entry chosen by both the model name and the current
            // mid.
            val drawableModel: DrawableModel = DeviceUiConfig.getRes(it, CardUiUtils.getMid())
            imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableModel.imageEnterPairing))
            textViewTips.setText(context.getString(drawableModel.textEnterPairing))
        }
        // The video container is hidden in every case, regardless of the model.
        linearLayoutVideo.visibility = View.GONE
        configDevice?.let {
            // Compares the config's earphoneType with the TWS type value. Only TWS models show and
            // listen on the second tip.
            if (it.earphoneType == EarphoneType.TWS.type) {
                textViewTipsTwo.visibility = View.VISIBLE
                textViewTipsTwo.setOnClickListener(this)
            } else {
                textViewTipsTwo.visibility = View.GONE
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rLayoutButton -> {
            }
            // Reachable only for TWS models, because the listener is set only in that branch.
            R.id.text_view_tips_two -> enterHowToPairNextFragment(context as FragmentActivity, deviceModelName)
            // Opens a WebViewFragment for an embedded video, with an empty second argument.
            R.id.text_view_how_to_pair_link -> HelpUtil.switchFragment(context as FragmentActivity, WebViewFragment("https://www.youtube.com/embed/hbjG1lCTZio?iv_load_policy=3", ""), 2)
            else -> {
            }
        }
    }

    /**
     * opens the manual pairing mode page for the given device model
     */
    private fun enterHowToPairNextFragment(context: Context, deviceModelName: String) {
        // Passes the model name under "DEVICE MODEL NAME", the same key the other pairing
        // fragments use.
        val enterManualBtPairModeFragment = EnterManualBtPairModeFragment()
        val args = Bundle()
        args.putString("DEVICE MODEL NAME", deviceModelName)
        enterManualBtPairModeFragment.arguments = args
        HelpUtil.switchFragment(context as FragmentActivity, enterManualBtPairModeFragment, 0)
    }
}
