/*
 * Stand-in for the cloud mobile client's user state report (see AWSMobileClient here).
 */
package com.amazonaws.mobile.client;

import java.util.Collections;
import java.util.Map;

/**
 * Pairs a user state with a details map; a null map becomes empty.
 */
public class UserStateDetails {
    private final UserState userState;
    private final Map<String, String> details;

    public UserStateDetails(UserState userState, Map<String, String> details) {
        this.userState = userState;
        this.details = details == null ? Collections.<String, String>emptyMap() : details;
    }

    public UserState getUserState() {
        return userState;
    }

    public Map<String, String> getDetails() {
        return details;
    }
}
