/*
 * Reads the dashboard card list for the current device from product configuration, saves a card
 * order as JSON in shared preferences, and builds card views from a class name. The three
 * functions share no state. Saving writes to the private DASH_FILENAME file under one key.
 */
package com.ralteto.cardui.ui.fragment.dashboard

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.UiFeature
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.util.CardUiUtils

object DashSave {
    var TAG: String? = DashSave::class.simpleName

    private val enable = false
    private const val DASH_FILENAME = "DASH_FILENAME"
    private const val DAH_SEQUENCE_KEY = "DAH_SEQUENCE_KEY"

    fun getPagerCardList(cardType: Int): List<UiFeature> {
        val cardList =
            ProductsParse.getDashConfig(CardUiUtils.getDeviceName(), cardType)
        Logger.d(TAG, "getPagerCardList, cardList: $cardList")
        // A null parse result becomes an empty list, so callers never get null.
        return cardList ?: emptyList()
    }

    fun saveCardList(cardList: List<List<String>>) {
        val productId = CardUiUtils.getCurrentDevice().pid
        val pidCard = mutableMapOf<String, List<List<String>>>()
        // The map holds only the current product id, so each save replaces whatever the key held
        // before, including other products' orders; e.g. pid "p1" with [["A","B"],["C"]] is stored
        // as {"p1":[["A","B"],["C"]]}.
        pidCard[productId] = cardList
        val sharedPreferences: SharedPreferences =
            AppManager.getAppManager().getAppContext()
                .getSharedPreferences(DASH_FILENAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val jsonStr = Gson().toJson(pidCard)
        Logger.d(TAG, "saveCardSequence json: $jsonStr")
        editor.putString(DAH_SEQUENCE_KEY, jsonStr)
        // apply writes to disk asynchronously and reports no failure.
        editor.apply()
    }

    fun getCard(context: Context, cmdClassName: String): BaseCard {
        Logger.d(TAG, "cmdClassName: $cmdClassName")
        // The class must extend BaseCard and have an accessible (Context) constructor; otherwise
        // forName, getDeclaredConstructor, newInstance or the cast throws.
        val cardClass = Class.forName(cmdClassName)
        val cardInstance = cardClass.getDeclaredConstructor(Context::class.java)
            .newInstance(context)
        return cardInstance as BaseCard
    }

}
