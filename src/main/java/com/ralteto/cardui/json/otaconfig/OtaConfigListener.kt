/*
 * Callback for OtaConfigParse, giving either the parsed config map or an error.
 */
package com.ralteto.cardui.json.otaconfig

import java.util.HashMap

interface OtaConfigListener {
    fun onResponse(otaMap: HashMap<String, OtaConfigModel>)
    fun onFail(error: OtaConfigParse.Error)
}
