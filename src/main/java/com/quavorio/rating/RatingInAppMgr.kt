/*
 * Holds one process-wide manager that wraps a RatingInApp and launches the Play in-app review
 * flow. init must run first: until then every query returns a fallback (false, RATING_NONE or
 * null) and every log or reset call does nothing. tryRateUsInApp checks getGuideType, and if it is
 * not RATING_NONE it requests review info, launches the flow on the given activity and, when that
 * flow completes, records ACTION_RATE_US through the wrapped RatingInApp.
 */
package com.quavorio.rating

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.quavorio.log.Logger
import com.quavorio.rating.impl.RatingInAppDefaultImpl
import com.quavorio.rating.model.RatingEventStorage
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.RatingRemoteConfig
import com.quavorio.rating.model.UserAction
import java.util.concurrent.atomic.AtomicBoolean

class RatingInAppMgr private constructor() {

    private val isInitialized = AtomicBoolean(false)
    private var contextApplication: Context?=null
    private var ratingInApp: RatingInApp?=null

    fun init(context: Context, ratingInApp: RatingInApp? = null,remoteConfigStr:String) {
        // getAndSet lets only the first call take effect, even across threads; later calls keep
        // the first RatingInApp and context and ignore their arguments.
        if (isInitialized.getAndSet(true)) return
        // A null ratingInApp falls back to RatingInAppDefaultImpl built from the context and
        // remoteConfigStr.
        this.ratingInApp = ratingInApp ?: RatingInAppDefaultImpl(context,remoteConfigStr)
        contextApplication = context
    }

    fun isEnabled(devicePid: String): Boolean = ratingInApp?.isEnabled(devicePid) ?: false

    fun getGuideType(devicePid: String): RatingGuideType =
        ratingInApp?.getGuideType(devicePid) ?: RatingGuideType.RATING_NONE

    fun logTriggerEvent(devicePid: String, eventName: String) {
        ratingInApp?.logTriggerEvent(devicePid, eventName)
    }

    fun logUserAction(userAction: UserAction) {
        ratingInApp?.logUserAction(userAction)
    }

    fun getRatingRemoteConfig(): RatingRemoteConfig? = ratingInApp?.remoteRatingConfig()

    fun getRatingEventStorage(): RatingEventStorage? = ratingInApp?.ratingEventStorage()

    fun resetRatingEventStorage() {
        ratingInApp?.resetRatingEventStorage()
    }

    fun tryRateUsInApp(devicePid: String, activity: Activity) {
        Logger.d(TAG, "tryRateUsInApp ${getGuideType(devicePid)},devicePid: ${devicePid}")
        if (getGuideType(devicePid) != RatingGuideType.RATING_NONE) {
            contextApplication?.let {
                val reviewManager: ReviewManager = ReviewManagerFactory.create(it)
                val request = reviewManager.requestReviewFlow()
                // A failed request is dropped without logging; the flow is launched only when
                // review info was obtained.
                request.addOnCompleteListener { request: Task<ReviewInfo> ->
                    if (request.isSuccessful) {
                        val reviewInfo = request.result
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                        // The listener does not check isSuccessful, so ACTION_RATE_US is logged on
                        // any completion of the flow.
                        flow.addOnCompleteListener {
                            Logger.d(TAG, "tryRateUsInApp ACTION_RATE_US")
                            instance.logUserAction(UserAction.ACTION_RATE_US)
                        }
                    }
                }
            }

        }
    }

    companion object {
        private const val TAG = "RatingInAppMgr"

        private val instance = RatingInAppMgr()

        @JvmStatic
        fun getInstance(): RatingInAppMgr = instance
    }
}
