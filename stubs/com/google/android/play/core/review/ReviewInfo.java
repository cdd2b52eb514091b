/*
 * Stand-in for the app store's in-app review: one granted review flow. The real library binds to
 * the store app's service, which is absent under Robolectric, so its requests never succeed there.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {
    private final long requestedAt;

    ReviewInfo(long requestedAt) {
        this.requestedAt = requestedAt;
    }

    public long getRequestedAt() {
        return requestedAt;
    }
}
