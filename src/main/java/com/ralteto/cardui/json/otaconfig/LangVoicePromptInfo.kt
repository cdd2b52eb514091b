/*
 * Gson model for one voice prompt file in the OTA config: language, MD5, file name and version,
 * each starting as an empty string until parsing fills it.
 */
package com.ralteto.cardui.json.otaconfig

import com.google.gson.annotations.SerializedName

class LangVoicePromptInfo {

    @SerializedName("language")
    var language: String =""  //语言缩写

    @SerializedName("md5")
    var md5: String =""// 文件的MD5码

    @SerializedName("filename")
    var filename: String =""// 文件名

    @SerializedName("version")
    var version: String =""// 文件版本

    override fun toString(): String {
        return "LangVoicePromptInfo(language='$language', md5='$md5', filename='$filename', version='$version')"
    }


}
