/*
 * Declares the rating contract that RatingInAppMgr forwards to: per-device checks, guide type and
 * trigger-event counts keyed by devicePid, logging, counts and times per UserAction, and access to
 * the event storage and remote config.
 */
package com.quavorio.rating

import com.quavorio.rating.model.RatingEventStorage
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.RatingRemoteConfig
import com.quavorio.rating.model.UserAction

interface RatingInApp {

    fun isEnabled(devicePid: String): Boolean

    /**
     * RatingInAppMgr treats RATING_NONE from this as the signal to skip the review flow.
     */
    fun getGuideType(devicePid: String): RatingGuideType

    fun logTriggerEvent(devicePid: String, eventName: String)

    fun logUserAction(userAction: UserAction)

    fun getTriggerEventNumber(devicePid: String, eventName: String): Int

    fun getUserActionNumber(userAction: UserAction): Int

    fun getUserActionTime(userAction: UserAction): Long

    fun getLastUserAction(): UserAction

    fun ratingEventStorage(): RatingEventStorage

    fun resetRatingEventStorage()

    fun remoteRatingConfig(): RatingRemoteConfig

}
