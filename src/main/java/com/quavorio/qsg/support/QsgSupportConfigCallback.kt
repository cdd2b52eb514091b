/*
 * Receives QsgSupportConfig results: the request key with JSON or error text.
 */
package com.quavorio.qsg.support

interface QsgSupportConfigCallback {
    fun onSuccess(key: String, value: String)

    fun onFailure(key: String, errorMsg: String)
}
