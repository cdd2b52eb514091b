/*
 * Checks the three EQ conversions on the CmdTool object between EQSettings, with its EQPayload,
 * and EQSettings2. Categories are mapped in both directions, and an unmapped one passes through
 * unchanged. On the way to EQSettings2 the gains become 0 and a 44100 sample rate becomes 48000.
 * The reverse copies gain and sample rate unchanged, and band lists are copied into new objects.
 */
package com.quavorio.cmdctrl.cst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQPayload;
import com.quavorio.sdk.message.EQSettings;
import com.quavorio.sdk.message.EQSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmdToolTest {

    /**
     * Builds one IIR band with its type, gain, frequency and Q set, so each band can be told apart
     * by its values after conversion.
     */
    private static EQIDParam band(int type, float gain, float freq, float q) {
        EQIDParam p = new EQIDParam();
        p.setBandType(type);
        p.setGainValue(gain);
        p.setFrequency(freq);
        p.setQValue(q);
        return p;
    }

    @Test
    public void settingsToSettings2MapsCategoryCopiesBandsAndResetsGains() {
        EQPayload payload = new EQPayload();
        payload.setLeftGain(-3f);
        payload.setRightGain(-2f);
        payload.setSampleRate(44100);
        payload.setCalibration(1.5f);
        LinkedList<EQIDParam> bands = new LinkedList<>();
        bands.add(band(1, 4f, 125f, 0.7f));
        bands.add(band(2, -6f, 8000f, 1.2f));
        payload.setIirParams(bands);
        EQSettings settings = new EQSettings();
        settings.setCategoryId(102);
        settings.setEqPayload(payload);

        // Category 102 maps to 201. The -3 and -2 payload gains become 0, while the calibration of
        // 1.5 carries over and the second band keeps gain -6 at 8000.
        EQSettings2 s2 = CmdTool.INSTANCE.convertEQSettingsToEQSettings2(settings);

        assertEquals(201, s2.getCategory());
        assertEquals(0f, s2.getLeftGain(), 0f);
        assertEquals(0f, s2.getRightGain(), 0f);
        assertEquals(48000, s2.getSampleRate());
        assertEquals(1.5f, s2.getCalibration(), 0f);
        assertEquals(2, s2.getBandCount());
        assertEquals(-6f, s2.getIirParams().get(1).getGainValue(), 0f);
        assertEquals(8000f, s2.getIirParams().get(1).getFrequency(), 0f);
        // assertNotSame shows that at least the first band is a new object, so changing the result
        // does not alter the input list's band.
        assertNotSame(bands.get(0), s2.getIirParams().get(0));
    }

    @Test
    public void settings2ToSettingsMapsKnownAndUnknownCategories() {
        EQSettings2 s2 = new EQSettings2();
        s2.setCategory(202);
        s2.setLeftGain(-1f);
        s2.setSampleRate(44100);
        EQSettings settings = CmdTool.INSTANCE.convertEQSettings2ToEQSettings(s2);
        assertEquals(104, settings.getCategoryId());
        assertEquals(-1f, settings.getEqPayload().getLeftGain(), 0f);
        assertEquals(44100, settings.getEqPayload().getSampleRate());
        assertTrue(settings.getEqPayload().getIirParams().isEmpty());

        // CUSTOMIZED_EQ maps to 103, while 9, which has no mapping, comes back as 9.
        s2.setCategory(EQSettings2.CUSTOMIZED_EQ);
        assertEquals(103, CmdTool.INSTANCE.convertEQSettings2ToEQSettings(s2).getCategoryId());
        s2.setCategory(9);
        assertEquals(9, CmdTool.INSTANCE.convertEQSettings2ToEQSettings(s2).getCategoryId());
    }

    @Test
    public void settings2ToPayloadCountsTheCopiedBands() {
        EQSettings2 s2 = new EQSettings2();
        LinkedList<EQIDParam> bands = new LinkedList<>();
        bands.add(band(1, 2f, 60f, 0.5f));
        bands.add(band(1, 3f, 250f, 0.5f));
        bands.add(band(3, 1f, 4000f, 0.9f));
        s2.setIirParams(bands);
        // The band count is set to 10, but the payload reports 3, so the count comes from the
        // copied list and not from this field.
        s2.setBandCount(10);
        s2.setRightGain(-4f);

        EQPayload payload = CmdTool.INSTANCE.convertEQSettings2ToEQPayload(s2);

        assertEquals(3, payload.getBandCount());
        assertEquals(-4f, payload.getRightGain(), 0f);
        assertEquals(3, payload.getIirParams().get(2).getBandType());
    }
}
