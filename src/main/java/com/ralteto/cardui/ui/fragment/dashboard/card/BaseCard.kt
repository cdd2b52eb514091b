/*
 * Defines an open CardView base for dashboard cards that builds its rows from a CardViewCfg list
 * and tracks whether the card may be used. A setParam overload stores the host activity, the
 * lifecycle owner and the configuration, then calls addLayout, which wraps the getHead rows and
 * any getBody view in an inflated base layout. While attached, the card observes the device
 * message stream and passes each message to onMessageReceived; subclasses override that and the
 * empty click and switch hooks. Connection state, call status and the isTws flag feed
 * setCardEnable and showUiConnectedStatus, which set alpha and isEnabled, and a disabled card
 * swallows touches and shows a toast on a short tap.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.BaseCardLayoutBinding
import com.ralteto.cardui.databinding.CardViewItemLBinding
import com.ralteto.cardui.databinding.CardViewLBinding
import com.ralteto.cardui.listener.MessageUpdateListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.listener.BaseCardListener
import com.ralteto.cardui.util.CardUiUtils

import java.util.ArrayList
import java.util.HashMap
import kotlin.math.sqrt

/**
 * The card implements the theme interfaces with their defaults and listens for clicks and checked
 * changes itself, so the tagged row views built in getHead report back to its own onClick and
 * onCheckedChanged.
 */
open class BaseCard : CardView, BaseCardInterface,MessageUpdateListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CardTheme, SwitchControlTheme {
    /**
     * The JVM names keep these accessors apart from the explicit getViewLifecycleOwner and
     * setViewLifecycleOwner below, whose signatures would otherwise clash. This must be set before
     * the card is attached, since onAttachedToWindow observes with it, and reading it unset
     * throws.
     */
    @set:JvmName("viewLifecycleOwnerValue")
    @get:JvmName("viewLifecycleOwnerValue")
    lateinit var viewLifecycleOwner: LifecycleOwner

    /**
     * This activity is used for inflating, string and color lookups and the toast, so setParam or
     * setContext must set it before addLayout runs.
     */
    @set:JvmName("contextValue")
    lateinit var context: FragmentActivity
    /**
     * Card listeners are keyed by name. Adding a listener under an existing key replaces the
     * earlier one, and notifyCardListener visits them in HashMap order, which is unspecified.
     */
    private var map: HashMap<String, BaseCardListener> = HashMap()

    /**
     * This holds the row container from the latest getHead call and is replaced on every call.
     */
    private lateinit var layoutCardViewBinding: CardViewLBinding

    var detailRes: Int = -1

    /**
     * The list holds one binding per accepted row, in configuration order, and getHead rebuilds
     * it.
     */
    val viewItemSettingsList: MutableList<CardViewItemLBinding> =
        ArrayList()

    /**
     * The default getHead reads this. Only the four-argument setParam sets it, so the other
     * overloads need setCardViewCfgData first, or addLayout throws on the unset property.
     */
    @set:JvmName("cardViewCfgDataValue")
    @get:JvmName("cardViewCfgDataValue")
    lateinit var cardViewCfgData: CardViewCfg
    /**
     * This is the outer layout from the last addLayout call. It stays null before that call, so
     * getBaseCardLayout returns null until then.
     */
    private var baseCardLayoutBinding: BaseCardLayoutBinding? = null
    private var myProductViewModel: MyProductViewModel? = null
    @set:JvmName("typeValue")
    var type: Int = 0

    // is enabled the card.
    var cardIsEnabledStatus = true
    /**
     * enableCardByCallStatus sets this to true while callStatus is 1 and to false when it is 0.
     * While it is true, showUiConnectedStatus(true) leaves alpha and isEnabled as they are.
     */
    @get:JvmName("isCallingModeValue")
    var isCallingMode = false
    /**
     * This is true after the last non-null isTws was false. Like isCallingMode, it stops
     * showUiConnectedStatus from re-enabling the card.
     */
    @get:JvmName("isMonoModeValue")
    @set:JvmName("monoModeValue")
    var isMonoMode = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * This throws UninitializedPropertyAccessException if called before setParam or setContext has
     * stored an activity.
     */
    fun getFragmentActivity(): FragmentActivity {
        return context
    }

    // The cards reach the same members under these other forms.
    val fragmentActivity: FragmentActivity
        @JvmName("fragmentActivityValue") get() = context
    val activity: FragmentActivity
        @JvmName("activityValue") get() = context
    val hostActivity: FragmentActivity
        get() = context
    val activityContext: FragmentActivity
        get() = context

    fun getActivity(): FragmentActivity = context

    fun setContext(context: FragmentActivity) {
        this.context = context
    }

    fun getViewLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    fun setViewLifecycleOwner(viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
    }

    fun getCardViewCfgData(): CardViewCfg = cardViewCfgData

    fun setCardViewCfgData(cardViewCfgData: CardViewCfg) {
        this.cardViewCfgData = cardViewCfgData
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun isCallingMode(): Boolean = isCallingMode

    fun isMonoMode(): Boolean = isMonoMode

    fun setMonoMode(isMonoMode: Boolean) {
        this.isMonoMode = isMonoMode
    }

    /**
     * This reads and writes isClickAction, which dispatchTouchEvent sets to true on a short tap on
     * a disabled card.
     */
    var clickAction: Boolean
        @JvmName("clickActionValue") get() = isClickAction
        @JvmName("clickActionAssign") set(value) {
            isClickAction = value
        }

    /**
     * Writes go through setCardEnable, so they only take effect while the current device reports
     * DEVICE_CONNECTED. Reads return the last value that was accepted.
     */
    var cardEnable: Boolean
        @JvmName("cardEnableValue") get() = cardIsEnabledStatus
        @JvmName("cardEnableAssign") set(value) {
            setCardEnable(value)
        }

    /**
     * These extension forms let card code write textView.setTheme() and the like. The JvmName is
     * needed because each extension compiles to the same JVM signature as the member function it
     * calls.
     */
    @JvmName("setThemeOf")
    fun TextView.setTheme() = this@BaseCard.setTheme(this)

    @JvmName("enableViewOf")
    fun View.enableView() = this@BaseCard.enableView(this)

    /**
     * The vararg is passed on with the spread operator, so an empty argument list still means the
     * view is dimmed.
     */
    @JvmName("disableViewDuringTimeOf")
    fun View.disableViewDuringTime(pTime: Long, vararg pNeedChangeAlpha: Boolean) =
        this@BaseCard.disableViewDuringTime(this, pTime, *pNeedChangeAlpha)

    /**
     * This is the shortest setup and stores only the activity, so viewLifecycleOwner and
     * cardViewCfgData must already be set before addLayout runs and before the card is attached.
     */
    open fun setParam(context: FragmentActivity) {
        Logger.d(javaClass.simpleName, "setParam 0")
        this.context = context
        addLayout()
    }

    /**
     * This leaves cardViewCfgData as it was, and the default getHead needs it already set.
     */
    open fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        Logger.d(javaClass.simpleName, "setParam 1 $viewLifecycleOwner")
        this.viewLifecycleOwner = viewLifecycleOwner
        this.context = context
        addLayout()
    }

    /**
     * All fields are set before addLayout, so the default getHead and the later attachment find
     * everything they read.
     */
    open fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity,
        cardViewCfgData: CardViewCfg,
        type: Int
    ) {
        Logger.d(javaClass.simpleName, "setParam 2")
        this.viewLifecycleOwner = viewLifecycleOwner
        this.context = context
        this.cardViewCfgData = cardViewCfgData
        this.type = type
        addLayout()
    }

    /**
     * Observing starts on every attach and is tied to viewLifecycleOwner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.d(javaClass.simpleName, "onAttachedToWindow $this")
        AppManager.getAppManager().deviceDataModel
            .baseMessage
            .observe(
                this.viewLifecycleOwner,
                observerBaseMessageActivityBaseCard
            )
    }

    /**
     * The same observer instance added on attach is removed, so a detached card stops receiving
     * device messages.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(javaClass.simpleName, "onDetachedFromWindow $this")
        AppManager.getAppManager().deviceDataModel
            .baseMessage.removeObserver(observerBaseMessageActivityBaseCard)
    }

    /**
     * A connected state restores alpha 1 and enables the card only when neither mono mode nor
     * calling mode holds, so those modes keep whatever setCardEnable chose. A disconnected state
     * always dims to 0.5 and disables. Unlike setCardEnable, this method leaves
     * cardIsEnabledStatus alone.
     */
    open fun showUiConnectedStatus(isConnected: Boolean) {
        Logger.d(javaClass.simpleName, "showUiConnectedStatus $isConnected")
        if (isConnected) {
            if (!isMonoMode && !isCallingMode) {
                Logger.d(javaClass.simpleName, "showUiConnectedStatus alpha = 1f")
                this.alpha = 1f
                this.isEnabled = true
            }
        } else {
            Logger.d(javaClass.simpleName, "showUiConnectedStatus alpha = 0.5f")
            this.alpha = 0.5f
            this.isEnabled = false
        }
        Logger.d(javaClass.simpleName, "showUiConnectedStatus card isEnabled $isEnabled")
    }

    /**
     * The override only adds logging. dispatchTouchEvent reads isEnabled to decide whether
     * children get touches.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        Logger.d(javaClass.simpleName, "setEnabled ----> card isEnabled $enabled")
    }

    /**
     * The card is flat with rounded corners: elevation 0 and a radius from CardUiUtils.dip2px of
     * 12.
     */
    fun setEffect() {
        this.cardElevation = 0f
        this.radius = CardUiUtils.dip2px(this.context, 12f).toFloat()
    }

    /**
     * The colors come from the CardTheme getters, which subclasses can override.
     */
    open fun setTheme(textViewTitle: TextView) {
        setCardBackgroundColor(getCardThemeBackgroundColor())
        textViewTitle.setTextColor(getCardThemeTitleTextColor())
    }

    /**
     * The base layout is inflated without a parent. The head and then the body go into its linear
     * layout in that order, and the root is added to the card last. Each call appends another
     * layout without removing earlier children, and it enables the card whatever the connection
     * state.
     */
    open fun addLayout() {
        setEffect()
        baseCardLayoutBinding =
            DataBindingUtil.inflate<BaseCardLayoutBinding>(
                LayoutInflater.from(
                    this.context
                ), R.layout.base_card_layout, null,
                false
            )

        // When a subclass returns null from getHead or getBody, that section is skipped.
        val head = getHead()
        if (head != null) {
            Logger.d(head::class.java.simpleName, "addLayout head")
            baseCardLayoutBinding?.baseCardLayoutLinearLayout?.addView(head)
        }
        val body = getBody()
        if (body != null) {
            Logger.d(body::class.java.simpleName, "addLayout body")
            baseCardLayoutBinding?.baseCardLayoutLinearLayout?.addView(body)
        }
        this.isEnabled = true
        Logger.d(javaClass.simpleName, "addLayout card isEnabled true")
        addView(baseCardLayoutBinding?.root)
    }

    /**
     * Each read inflates a new card layout. It refills viewItemSettingsList with one item binding
     * per ItemInCardViewCfg entry, then adds every binding in that list to the new layout.
     */
    override fun getHead(): View? {
            // The card is passed as parent only for layout params. Attach is false because
            // addLayout adds the returned root to the base layout.
            layoutCardViewBinding =
                DataBindingUtil.inflate<CardViewLBinding>(
                    LayoutInflater.from(
                        this.context
                    ), R.layout.card_view_l, this, false
                )
            viewItemSettingsList.clear()
            for (i in cardViewCfgData.itemInCardViewCfgList.indices) {
                val itemSettingsData = cardViewCfgData.itemInCardViewCfgList[i]
                // Entries of any other type are skipped, but i still counts them. A switch tag is
                // therefore the position in itemInCardViewCfgList, not in viewItemSettingsList:
                // for a list [other, switch row], the switch gets tag 1 while its binding sits at
                // index 0.
                if (itemSettingsData is ItemInCardViewCfg) {
                    val itemBinding =
                        DataBindingUtil.inflate<CardViewItemLBinding>(
                            LayoutInflater.from(
                                context
                            ), R.layout.card_view_item_l,
                            this, false
                        )
                    viewItemSettingsList.add(itemBinding)
                    Logger.d(javaClass.simpleName, "getHead $itemSettingsData")
                    itemBinding.itemTextView.setText(itemSettingsData.titleResource)
                    itemBinding.itemImageViewInfo
                        .visibility =
                        if (itemSettingsData.showIntroImageView)
                            View.VISIBLE else View.GONE
                    // rightIconType is compared with IconType ordinals. Arrow rows tag the row
                    // layout with the title resource so that onClick can tell rows apart by tag.
                    if (itemSettingsData.rightIconType
                        == IconType.ARROW.ordinal
                    ) {
                        itemBinding.itemSwitchCompat.visibility = View.GONE
                        itemBinding.itemImageViewArrow.visibility = View.VISIBLE
                        itemBinding.itemRightLayout.visibility = View.GONE
                        itemBinding.itemCardViewRelativeLayout
                            .tag =
                            itemSettingsData.titleResource
                        itemBinding.itemCardViewRelativeLayout
                            .setOnClickListener(this)
                    } else if (itemSettingsData.rightIconType
                        == IconType.SWITCH.ordinal
                    ) {
                        // Switch rows tag the switch with the row index i for onCheckedChanged,
                        // and the row itself gets no click listener.
                        itemBinding.itemSwitchCompat.visibility = View.VISIBLE
                        itemBinding.itemImageViewArrow.visibility = View.GONE
                        itemBinding.itemRightLayout.visibility = View.VISIBLE
                        itemBinding.itemSwitchCompat.tag = i
                        Logger.d(javaClass.simpleName, "itemSwitchCompat $isEnabled")
                        itemBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
                    } else if (itemSettingsData.rightIconType
                        == IconType.NONE.ordinal
                    ) {
                        // NONE rows hide the right side but stay clickable, tagged the same way as
                        // arrow rows.
                        itemBinding.itemSwitchCompat.visibility = View.GONE
                        itemBinding.itemImageViewArrow.visibility = View.GONE
                        itemBinding.itemRightLayout.visibility = View.GONE
                        itemBinding.itemCardViewRelativeLayout
                            .tag =
                            itemSettingsData.titleResource
                        itemBinding.itemCardViewRelativeLayout
                            .setOnClickListener(this)
                    } else {
                        // Any other type hides the switch and the arrow but leaves itemRightLayout
                        // and click handling as inflated.
                        itemBinding.itemSwitchCompat.visibility = View.GONE
                        itemBinding.itemImageViewArrow.visibility = View.GONE
                    }
                    // All three detail lines follow one id rule: a negative id hides the text, 0
                    // shows the view with empty text, and a positive id shows that string. For
                    // example, -1 hides it.
                    if (itemSettingsData.detail1TextResId < 0) {
                        itemBinding.itemTextView1.visibility = View.GONE
                    } else {
                        itemBinding.itemTextView1.visibility = View.VISIBLE
                        if (itemSettingsData.detail1TextResId == 0) {
                            itemBinding.itemTextView1.text = ""
                        } else {
                            itemBinding.itemTextView1.text =
                                context.getString(itemSettingsData.detail1TextResId)
                        }
                        // Any positive detail1TextColor selects the same fixed color resource, so
                        // the value itself is never used as a color. A value of 0 or less keeps
                        // the inflated color.
                        if (itemSettingsData.detail1TextColor > 0) {
                            itemBinding.itemTextView1.setTextColor(
                                this.context.resources
                                    .getColor(R.color.jbl_orange)
                            )
                        }
                    }
                    if (itemSettingsData.detail2TextResId < 0) {
                        itemBinding.itemTextView2.visibility = View.GONE
                    } else {
                        itemBinding.itemTextView2.visibility = View.VISIBLE
                        if (itemSettingsData.detail2TextResId == 0) {
                            itemBinding.itemTextView2.text = ""
                        } else {
                            itemBinding.itemTextView2.text =
                                context.getString(itemSettingsData.detail2TextResId)
                        }
                    }
                    // Each row shows its divider according to its own showLine.
                    itemBinding.itemViewLine
                        .visibility =
                        if (itemSettingsData.showLine) View.VISIBLE else View.GONE
                    if (itemSettingsData.detail3TextResId < 0) {
                        itemBinding.itemTextView3.visibility = View.GONE
                    } else {
                        itemBinding.itemTextView3.visibility = View.VISIBLE
                        if (itemSettingsData.detail3TextResId == 0) {
                            itemBinding.itemTextView3.text = ""
                        } else {
                            itemBinding.itemTextView3.text =
                                context.getString(itemSettingsData.detail3TextResId)
                        }
                    }
                    // The update and OTA hint icons follow their own flags, independently of each
                    // other.
                    itemBinding.imageViewUpdate
                        .visibility =
                        if (itemSettingsData.hasUpdate) View.VISIBLE else View.GONE
                    itemBinding.imageViewOtaHint
                        .visibility =
                        if (itemSettingsData.showOtaHint) View.VISIBLE else View.GONE
                }
            }
            Logger.d(javaClass.simpleName, "getBody size " + viewItemSettingsList.size)
            // Rows are added to the container only after all of them are built, in configuration
            // order.
            for (binding in viewItemSettingsList) {
                layoutCardViewBinding.linearLayout.addView(binding.root)
            }
            return layoutCardViewBinding.root
    }
    /**
     * There is no body by default. A subclass can return a view to place below the rows.
     */
    override fun getBody(): View? {
            return null
    }

    /**
     * Each theme getter delegates to its interface's default, so a subclass can override one color
     * or drawable without touching the rest.
     */
    override fun getCardThemeInfoIconBackgroundColor(): Int {
        return super<CardTheme>.getCardThemeInfoIconBackgroundColor()
    }

    override fun getCardThemeBackgroundColor(): Int {
        return super<CardTheme>.getCardThemeBackgroundColor()
    }

    override fun getCardThemeTitleTextColor(): Int {
        return super<CardTheme>.getCardThemeTitleTextColor()
    }

    override fun getCardThemeSubTitleTextColor(enabled: Boolean): Int {
        return super<CardTheme>.getCardThemeSubTitleTextColor(enabled)
    }

    override fun getSwitchControlThemeThumbDrawable(): GradientDrawable {
        return super<SwitchControlTheme>.getSwitchControlThemeThumbDrawable()
    }

    override fun getSwitchControlThemeTrackDrawable(): StateListDrawable {
        return super<SwitchControlTheme>.getSwitchControlThemeTrackDrawable()
    }

    fun getBaseCardLayout(): View? {
        return baseCardLayoutBinding?.root
    }

    fun addCardListener(key: String, baseCardListener: BaseCardListener) {
        map[key] = baseCardListener
    }

    /**
     * The same list object goes to every registered listener. With no listeners, nothing happens.
     */
    fun notifyCardListener(listValues: List<Any>) {
        val entrySet: Set<Map.Entry<String, BaseCardListener>> = map.entries
        for ((_, value) in entrySet) {
            value.onCardViewStatusChanged(listValues)
        }
    }

    /**
     * This only acts while the current device reports DEVICE_CONNECTED: it then records enable,
     * sets alpha to 1 or 0.5 and sets isEnabled to match. When the device is not connected,
     * nothing changes, so the call must be made again after connecting to apply the state.
     */
    open fun setCardEnable(enable: Boolean) {
        val myDevice = CardUiUtils.getCurrentDevice()
        Logger.d(
            javaClass.simpleName,
            "setCardEnable connectStatus: " + myDevice.connectStatus
        )
        if (myDevice.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
            this.cardIsEnabledStatus = enable
            if (enable) {
                Logger.d(javaClass.simpleName, "setCardEnable true alpha = 1f")
                alpha = 1f
            } else {
                Logger.d(javaClass.simpleName, "setCardEnable false alpha = 0.5f")
                alpha = 0.5f
            }
            isEnabled = enable
        }

        Logger.d(
            javaClass.simpleName,
            "setCardEnable isEnabled $isEnabled $this"
        )
    }

    /**
     * A null isTws leaves everything unchanged. Otherwise false sets mono mode and disables the
     * card, and true clears mono mode and enables it, both through setCardEnable and so only while
     * connected.
     */
    open fun enableCardByTwsStatus(isTws: Boolean?) {
        Logger.d(javaClass.simpleName, "enableCardByCallStatus isTws: $isTws")
        if (isTws != null) {
            isMonoMode = !isTws
            setCardEnable(isTws)
        }
    }

    /**
     * The tag is stamped with this class's simple name. callStatus 0 ends calling mode and lets
     * isTws decide. callStatus 1 enters calling mode, where ignoreVoiceAware picks the stored
     * default; otherwise the card is enabled only when voiceAware is 0, so callStatus 1 with
     * ignoreVoiceAware false and voiceAware 2 disables it. A null value or any other callStatus
     * changes nothing.
     */
    open fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        if (callStatusInfo != null) {
            callStatusInfo.tag = javaClass.simpleName
        }
        if (callStatusInfo != null) {
            Logger.d(
                javaClass.simpleName,
                "enableCardByCallStatus $callStatusInfo"
            )
        }
        if (callStatusInfo != null && callStatusInfo.callStatus == 0) {
            isCallingMode = false
            enableCardByTwsStatus(callStatusInfo.isTws)
        } else if (callStatusInfo != null && callStatusInfo.callStatus == 1) {
            isCallingMode = true
            if (callStatusInfo.ignoreVoiceAware) {
                setCardEnable(callStatusInfo.ignoreVoiceAwareEnableDefault)
            } else {
                setCardEnable(callStatusInfo.voiceAware == 0)
            }
        }
    }

    /**
     * These fields track touches only while the card is disabled: ACTION_DOWN records the press
     * time and position, and ACTION_UP measures against them.
     */
    var startClickTime: Long = 0
    var clickDuration: Long = 0
    var isClickAction: Boolean = false
    var pressedX: Float = 0f
    var pressedY: Float = 0f
    /**
     * When the card is enabled, events take the normal path. When it is disabled, every event is
     * consumed so no child sees it, and a short tap calls showCardToast.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger.d(javaClass.simpleName, "onInterceptTouchEvent $isEnabled $this")
        if (!isEnabled) {
            // a disabled card consumes every touch and shows a toast on a short tap
            if (ev != null) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startClickTime = System.currentTimeMillis()
                        Logger.d(
                            javaClass.simpleName,
                            "onInterceptTouchEvent ACTION_DOWN startClickTime $startClickTime"
                        )
                        pressedX = ev.x
                        pressedY = ev.y
                        Logger.d(
                            javaClass.simpleName,
                            "onInterceptTouchEvent ACTION_DOWN pressedX $pressedX, pressedY $pressedY"
                        )
                    }

                    MotionEvent.ACTION_UP -> {
                        clickDuration = System.currentTimeMillis() - startClickTime
                        Logger.d(
                            javaClass.simpleName,
                            "onInterceptTouchEvent ACTION_UP clickDuration $clickDuration, startClickTime $startClickTime"
                        )
                        Logger.d(
                            javaClass.simpleName,
                            "onInterceptTouchEvent ACTION_UP pressedX $pressedX; pressedY $pressedY"
                        )
                        // A tap counts when it lasts under 200 ms and moves under 15 dp. For
                        // example, down at (0,0) and up at (9,12) after 120 ms on a 2.0 density
                        // screen is 15 px, which is 7.5 dp, so the toast shows; (30,40) gives 25
                        // dp and does not.
                        if (((clickDuration < MAX_CLICK_DURATION) && distance(
                                pressedX,
                                pressedY,
                                ev.x,
                                ev.y
                            ) < MAX_CLICK_DISTANCE)
                        ) {
                            //click event has occurred
                            isClickAction = true
                            showCardToast()
                        }
                    }
                }
            }
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * By default the class name and the activity go to CardHelper.showToast, and a subclass can
     * override this to show something else.
     */
    open fun showCardToast() {
        Logger.d(javaClass.simpleName, "showCardToast")
        CardHelper.showToast(javaClass.simpleName, context)
    }

    /**
     * The Euclidean distance is computed in pixels and converted to dp, so the MAX_CLICK_DISTANCE
     * check works the same at any screen density.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = x1 - x2
        val y = y1 - y2
        return px2dp(sqrt((x * x + y * y).toDouble()).toFloat())
    }

    /**
     * The value is divided by the display density: 30 px at density 2.0 is 15 dp.
     */
    fun px2dp(px: Float): Float {
        val scale = resources.displayMetrics.density
        return px / scale
    }

    /**
     * Forwards every observed device message to [onMessageReceived].
     */
    private val observerBaseMessageActivityBaseCard =
        Observer<BaseMessage> { baseMessage ->
            Logger.d(
                javaClass.simpleName,
                "observer ------------> $baseMessage"
            )
            // The call is virtual, so a subclass override of onMessageReceived receives each
            // message.
            this@BaseCard.onMessageReceived(baseMessage)
        }

    /**
     * The base card ignores messages and view updates until a subclass overrides these hooks.
     */
    override fun onMessageReceived(baseMessage: BaseMessage) {

    }

    override fun updateView(list: List<Any>) {

    }

    /**
     * This receives changes from switch rows, and the switch tag holds the row index set in
     * getHead.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

    }

    /**
     * This receives clicks from arrow and NONE rows, and the clicked view's tag holds the row's
     * title resource.
     */
    override fun onClick(v: View?) {

    }
    /**
     * pView is disabled for pTime milliseconds and then re-enabled by a posted callback. Only the
     * first vararg element is read: none or true also dims to 0.6 and restores 1, and false keeps
     * the alpha. The callback re-enables the view even if something else changed its state in the
     * meantime.
     */
    open fun disableViewDuringTime(
        pView: View,
        pTime: Long,
        vararg pNeedChangeAlpha: Boolean
    ) {
        Logger.d(
            javaClass.simpleName,
            "diableViewDuringTime diableView pTime $pTime"
        )
        if (pNeedChangeAlpha.size <= 0 || pNeedChangeAlpha[0]) {
            Logger.d(javaClass.simpleName, "disableViewDuringTime alpha = 0.6f")
            pView.alpha = 0.6f
        }
        pView.isEnabled = false
        pView.postDelayed({
                Logger.d(javaClass.simpleName, "diableViewDuringTime enableView")
                if (pNeedChangeAlpha.size <= 0 || pNeedChangeAlpha[0]) {
                    Logger.d(javaClass.simpleName, "disableViewDuringTime alpha = 1f")
                    pView.alpha = 1f
                }
                pView.isEnabled = true
        },pTime)
    }

    /**
     * This undoes the dimming right away. A callback from disableViewDuringTime that is still
     * pending will run later as well.
     */
    open fun enableView(pView: View) {
        Logger.d(javaClass.simpleName, "enableView")
        pView.isEnabled = true
        Logger.d(javaClass.simpleName, "enableView alpha = 1f")
        pView.alpha = 1f
    }

    /**
     * While the app is not connected, the card intercepts every gesture, so children receive none
     * and the card handles the touches itself. When it is connected, CardView's default decides.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        return if (CardUiUtils.isAppConnected()) {
            super.onInterceptTouchEvent(ev)
        } else {
            Logger.d(
                javaClass.simpleName,
                "onInterceptTouchEvent device not connected child view"
            )
            true
        }
    }


    /**
     * MAX_CLICK_DURATION is in milliseconds and MAX_CLICK_DISTANCE is in dp, matching how
     * dispatchTouchEvent compares them.
     */
    companion object {
        val TAG = BaseCard::class.simpleName
        const val INVALID = -1

        /**
         * The maximum duration that still will be interpreted as a click.
         */
        const val MAX_CLICK_DURATION: Int = 200

        /**
         * The maximum distance that still will be interpreted as a click.
         */
        const val MAX_CLICK_DISTANCE: Int = 15
    }
}
