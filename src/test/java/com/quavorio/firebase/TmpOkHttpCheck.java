package com.quavorio.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpOkHttpCheck {
    @Test
    public void okhttpThroughServer() throws Exception {
        LocalServer.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://storage.vendor.example/Headphones/QSG/QSG.json").build()).execute()) {
            assertEquals(200, r.code());
            String body = r.body().string();
            System.out.println("BODY " + body);
            assertTrue(body.contains("QsgUrl"));
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://storage.vendor.example/Headphones/QSG/QSG.json").build()).execute()) {
            assertEquals(200, r.code());
        }
        LocalServer.stop();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://storage.vendor.example/Headphones/QSG/QSG.json").build()).execute()) {
            throw new AssertionError("reached " + r.code());
        } catch (java.io.IOException expected) {
            System.out.println("DOWN " + expected);
        }
    }
}
