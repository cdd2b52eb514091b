/*
 * Loads a JSON theme from an app asset and hands its colour list to ColorUtils. init opens the
 * named file and parses it with Gson as an array of ThemeModel. It then passes only the first
 * entry's controlsTheme to ColorUtils.changeTheme.
 */
package com.ralteto.cardui.config.themeparse

import android.content.Context

import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.cardui.config.themeparse.utils.ColorUtils

import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader

object ThemeParse {
    private const val TAG : String = "ThemeParse"

    fun init(context: Context, file : String) {
        val stream: InputStream = context.assets.open(file)
        Logger.d(TAG, "init inputStream: $stream")
        val reader: Reader = InputStreamReader(stream)
        val gson = Gson()
        // use closes the reader, and with it the asset stream, even when parsing throws.
        val themeStyleModel: Array<ThemeModel> = reader.use { gson.fromJson(it, Array<ThemeModel>::class.java) }
        Logger.d(TAG, "init themeStyleModel : $themeStyleModel")
        // Expects at least one element; an empty JSON array throws ArrayIndexOutOfBoundsException
        // at this index.
        ColorUtils.changeTheme(themeStyleModel[0].controlsTheme)
    }
}
