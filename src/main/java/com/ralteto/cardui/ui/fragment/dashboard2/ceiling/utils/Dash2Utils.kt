/*
 * Builds the dashboard's card list from the product configuration and turns card names into card
 * views by reflection. getCardConfig yields one Item per configured feature, in configuration
 * order, and sets each Item's position to its index. MyRecyclerViewAdapter then uses that position
 * to find the name that getCardByCardName loads from the card package.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.log.Logger
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.UiFeature
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter
import com.ralteto.cardui.util.CardUiUtils

object Dash2Utils {
    private val TAG = Dash2Utils::class.simpleName
    private const val PREFIX_FOR_CARD_PACKAGE = "com.ralteto.cardui.ui.fragment.dashboard.card."

    fun getCardConfig(type: Int): MutableList<MyRecyclerViewAdapter.Item> {
        val list = mutableListOf<MyRecyclerViewAdapter.Item>()
        // A null configuration for this device and type gives an empty list. Every Item starts
        // fully opaque and enabled, with its visibility taken from the configuration.
        val cardModels: List<UiFeature>? = ProductsParse.getDashConfig(CardUiUtils.deviceName, type)
        val cardMap = mutableMapOf<String, Int>()
        cardModels?.forEachIndexed { index, cardModel ->
            Logger.d(TAG, ("getCardConfig cardModel[$index]:  $cardModel"))
            cardMap[cardModel.name] = index
            list.add(
                MyRecyclerViewAdapter.Item(
                    index,
                    cardModel.group,
                    cardModel.name,
                    cardModel.visible,
                    1f,
                    true
                )
            )
        }
        return list
    }

    // Instantiates the card class with the given simple name via reflection
    fun getCardByCardName(
        fragmentActivity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        context: Context,
        cardName: String
    ): View {
        // For example, name X loads com.ralteto.cardui.ui.fragment.dashboard.card.X. An unknown name
        // or a class without a public (Context) constructor throws here.
        @Suppress("UNCHECKED_CAST") val clazz =
            Class.forName(PREFIX_FOR_CARD_PACKAGE + cardName) as Class<out BaseCard>
        val constructor = clazz.getDeclaredConstructor(Context::class.java)
        val v = constructor.newInstance(context)
        // The card receives its lifecycle owner and activity before it is returned for wrapping in
        // a view holder.
        v.setParam(lifecycleOwner, fragmentActivity)
        return v
    }
}
