/*
 * Completion callback with no-argument onSuccess and onFailure outcomes.
 */
package com.quavorio.remote.config

interface RemoteConfigCallback {
    fun onSuccess()
    fun onFailure()
}
