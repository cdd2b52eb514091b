package com.quavorio;

import com.quavorio.akg.headphone.R;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {
    @Test
    public void readsOwnString() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("AKG Headphones", context.getString(R.string.app_name));
    }
}
