/*
 * Holds the setup screen's card configuration and builds its pager cards. The static items list
 * gives each card's title, description and icon, indexed in ItemTYPE order. Each call to
 * getSetupViewPagerCardList2 recreates all four cards for the given activity, keeps those whose
 * feature is supported, and returns the shared viewList. Because the cards and the list live in
 * this singleton, they are dropped when the activity that built them is destroyed.
 */
package com.ralteto.cardui.ui.welcome

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.ralteto.cardui.R
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.util.CardUiUtils

object SetUp3Config {
    /**
     * Ordinals serve as card type ids and match the position of each entry in items.
     */
    enum class ItemTYPE {
        SEAL_CHECK,
        EAR_CANAL_TEST,
        VOICE_ASSISTANT,
        PRODUCT_TIPS
    }
    /**
     * Marks title bar slots that have no resource.
     */
    const val NOT_SUPPORT = -1
    /**
     * Recreated on every list request and kept until the owning activity is destroyed.
     */
    private var setupCheckMyBestFitCard: SetupViewPagerCard? = null
    private var setupEarCanalTestCard: SetupViewPagerCard? = null
    private var setupVoiceAssistantCard: SetupViewPagerCard? = null
    private var setupProductTipsCard: SetupViewPagerCard? = null
    /**
     * The same instance is cleared, refilled and returned on each call, so a caller holding it
     * sees later changes.
     */
    val viewList = mutableListOf<View>()
    var titleBar = TitleBarCfg(
        R.drawable.ic_back_dark, NOT_SUPPORT,
        R.string.later, NOT_SUPPORT, R.color.white_bg,
        R.string.set_up_headphones, R.string.set_up_card_tips, false
    )
    /**
     * initSetupViewPagerCard reads entries 0 to 3 by position, so reordering or removing an entry
     * changes which configuration each card receives.
     */
    var items: List<CardViewItem> = mutableListOf(
        CardViewItem(
            ItemTYPE.SEAL_CHECK.ordinal,
            CardViewCfg(
                0,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.check_my_best_fit, R.string.setup_card_check_my_best_fit_desc,
                        -1, IconType.ARROW.ordinal
                    )
                )
            )
        ),
        CardViewItem(
            ItemTYPE.EAR_CANAL_TEST.ordinal,
            CardViewCfg(
                0,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.ear_canel_test, R.string.setup_card_ear_canal_test_desc,
                        0, IconType.ARROW.ordinal
                    )
                )
            )
        ),
        CardViewItem(
            ItemTYPE.VOICE_ASSISTANT.ordinal,
            CardViewCfg(
                0,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.voice_assistant_setup, -1,
                        0, IconType.ARROW.ordinal
                    )
                )
            )
        ),
        CardViewItem(
            ItemTYPE.PRODUCT_TIPS.ordinal,
            CardViewCfg(
                0,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.product_tips, R.string.product_tips_learn_more,
                        0, IconType.ARROW.ordinal
                    )
                )
            )
        )
    )

    /**
     * Support checks run in a fixed order, which sets the page order. If only the voice assistant
     * is supported, the result is [voice assistant, product tips]; if nothing is supported, the
     * list is empty.
     */
    fun getSetupViewPagerCardList2(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner, pPid: String
    ): List<View> {
        // All four cards are built before filtering, which is why the !! accesses below hold.
        initSetupViewPagerCard(activity, lifecycleOwner)
        // Drop the cards when the activity that built them is destroyed.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && setupProductTipsCard?.context === activity) {
                // The identity check on the product tips card's context keeps an older activity's
                // destroy event from wiping cards built later for a different activity.
                setupCheckMyBestFitCard = null
                setupEarCanalTestCard = null
                setupVoiceAssistantCard = null
                setupProductTipsCard = null
                viewList.clear()
            }
        })
        // Cleared before refilling so repeated calls do not add duplicates.
        viewList.clear()
        if (AppSopUtil.isSupportByCard("CheckMyBestFitCard", false)) {
            viewList.add(setupCheckMyBestFitCard!!)
        }
        if (AppSopUtil.isSupportByConfig(AppSopUtil.earCanalCompensation)) {
            viewList.add(setupEarCanalTestCard!!)
        }
        if (AppSopUtil.isSupportByCard("VoiceAssistantCard", false)) {
            viewList.add(setupVoiceAssistantCard!!)
        }
        // Product tips is appended only when at least one other card passed its check.
        if (viewList.size > 0) {
            viewList.add(setupProductTipsCard!!)
        }
        return viewList
    }


    /**
     * The result depends only on the support lookup for "SetupCard".
     */
    fun isSupportSet(activity: FragmentActivity, lifecycleOwner: LifecycleOwner): Boolean {
        return AppSopUtil.isSupportByCard("SetupCard", false);
    }

    /**
     * Builds each card from its matching items entry and gives it a background colour and image.
     */
    private fun initSetupViewPagerCard(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        // A non-null device name chooses the fit image through CardUiUtils; null falls back to the
        // type1 drawable.
        val cardUiSupportQuery = CardUiUtils.getDeviceName()
        setupCheckMyBestFitCard = SetupViewPagerCard(activity)
        setupCheckMyBestFitCard?.setParam(
            lifecycleOwner, activity, items[0].cardViewCfgLeft,
            items[0].type
        )
        if (cardUiSupportQuery != null) {
            setupCheckMyBestFitCard?.setBackground(
                R.color.blue_bg_start,
                CardUiUtils.getCheckMyBestFitImage(cardUiSupportQuery)
            )
        } else {
            setupCheckMyBestFitCard?.setBackground(
                R.color.blue_bg_start,
                R.drawable.ic_check_my_best_fit_img_type1
            )
        }


        // Ear canal test card, configured from items[1].
        setupEarCanalTestCard = SetupViewPagerCard(activity)
        setupEarCanalTestCard?.setParam(
            lifecycleOwner, activity, items[1].cardViewCfgLeft,
            items[1].type
        )
        setupEarCanalTestCard?.setBackground(R.color.yellow_bg_start, R.drawable.ic_anc_ripple)

        // Voice assistant card, configured from items[2].
        setupVoiceAssistantCard = SetupViewPagerCard(activity)
        setupVoiceAssistantCard?.setParam(
            lifecycleOwner, activity, items[2].cardViewCfgLeft,
            items[2].type
        )
        setupVoiceAssistantCard?.setBackground(R.color.purple_start, R.drawable.ic_native_va_logo)

        // Product tips card, configured from items[3]; its context is also the one checked on
        // destroy.
        setupProductTipsCard = SetupViewPagerCard(activity)
        setupProductTipsCard?.setParam(
            lifecycleOwner, activity, items[3].cardViewCfgLeft,
            items[3].type
        )
        setupProductTipsCard?.setBackground(R.color.read_start, R.drawable.ic_product_tips_light)
    }

}
