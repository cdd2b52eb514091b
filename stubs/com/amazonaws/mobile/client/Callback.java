/*
 * Stand-in for the cloud mobile client's result callback (the client is not served by Maven
 * Central; see AWSMobileClient here).
 */
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
