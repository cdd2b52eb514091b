package jbl.stc.com.json.parse.otaurl

import com.google.gson.annotations.SerializedName

/**
 * Gson model mapping the JSON keys md5, filename and version to strings that default to empty.
 */
class ToneModel{
  @SerializedName("md5")
  var md5 = ""

  @SerializedName("filename")
  var filename = ""

  @SerializedName("version")
  var version = ""
  override fun toString(): String {
    return "ToneModel(md5='$md5', filename='$filename', version='$version')"
  }

}
