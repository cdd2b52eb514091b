/*
 * Groups the charging case display settings; each Int starts at -1 and the language at NONE, with
 * no Gson key annotations.
 */
package com.quavorio.sdk.message

import com.quavorio.sdk.cst.LanguageType

data class ChargingCaseDisplayInfo(

    var brightnessLevel: Int = -1,

    var messageNotification: Int = -1,

    var messagePreview: Int = -1,

    var screenSaverIndex: Int = -1,

    var screenSaverTime: Int = -1,

    var customizeScreenSaverStatus: Int = -1,

    var dfuCRC32: Int = -1,

    var caseLanguageType: LanguageType = LanguageType.NONE
)
