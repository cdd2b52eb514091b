/*
 * Stand-in for the cloud mobile client's user states (see AWSMobileClient here).
 */
package com.amazonaws.mobile.client;

public enum UserState {
    GUEST,
    SIGNED_OUT
}
