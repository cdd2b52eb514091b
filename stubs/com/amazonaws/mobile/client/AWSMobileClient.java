/*
 * Stand-in for the cloud mobile client (not served by Maven Central). No sign-in service is
 * rebuilt: initialize reads the app's awsconfiguration.json and answers with the state that file
 * allows (a guest when it names an identity pool, else signed out).
 */
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AWSMobileClient {
    private static AWSMobileClient instance;

    private AWSConfiguration configuration;
    private UserState userState;

    private AWSMobileClient() {
    }

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    public void initialize(Context context, Callback<UserStateDetails> callback) {
        AWSConfiguration config;
        try {
            config = new AWSConfiguration(context.getApplicationContext());
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        Map<String, String> details = new HashMap<>();
        UserState state = UserState.SIGNED_OUT;
        JSONObject identity = config.optJsonObject("CredentialsProvider");
        JSONObject pool = identity == null ? null : identity.optJSONObject("CognitoIdentity");
        if (pool != null && pool.has("Default")) {
            pool = pool.optJSONObject("Default");
        }
        if (pool != null && pool.optString("PoolId").length() > 0) {
            state = UserState.GUEST;
            details.put("identityPoolId", pool.optString("PoolId"));
        }
        synchronized (this) {
            configuration = config;
            userState = state;
        }
        callback.onResult(new UserStateDetails(state, details));
    }

    public synchronized AWSConfiguration getConfiguration() {
        return configuration;
    }

    public synchronized UserState currentUserState() {
        return userState;
    }
}
