/*
 * Data class holding two version strings, each defaulting to "0.0.0" when omitted.
 */
package jbl.stc.com.data

data class  FwTypeVersion(
  var fwVersion : String = "0.0.0",
  var rsrcFwVersion : String = "0.0.0"
){
  override fun toString(): String {
    return "FwTypeVersion(fwVersion='$fwVersion', rsrcFwVersion='$rsrcFwVersion')"
  }
}
