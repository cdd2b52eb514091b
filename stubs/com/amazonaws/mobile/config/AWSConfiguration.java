/*
 * Stand-in for the cloud mobile client's configuration: the app's res/raw/awsconfiguration.json,
 * read as JSON.
 */
package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AWSConfiguration {
    private final JSONObject json;

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("res/raw/awsconfiguration.json is missing");
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read awsconfiguration.json", e);
        }
    }

    /** The section of that name under the "Default" entry, else at the top level; null if absent. */
    public JSONObject optJsonObject(String key) {
        JSONObject section = json.optJSONObject(key);
        if (section == null) {
            return null;
        }
        JSONObject byDefault = section.optJSONObject("Default");
        return byDefault != null ? byDefault : section;
    }
}
