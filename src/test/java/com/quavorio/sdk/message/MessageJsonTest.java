/*
 * Round-trips an HmDevice and a BaseMessage through Gson, the JSON that RemoteService passes
 * around, and checks that nested status, extra info and content come back. It also checks that
 * LightFrameInfo.deepCopy gives an equal frame whose map values are separate objects. It runs as a
 * plain JUnit test, with no Android runtime.
 */
package com.quavorio.sdk.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.google.gson.Gson;
import com.quavorio.sdk.cst.LedGroup;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.MessageID;

import org.junit.Test;

public class MessageJsonTest {

    @Test
    public void deviceAndMessageSurviveTheJsonTheRemoteServiceUses() {
        HmDevice device = new HmDevice();
        device.setDeviceMAC("00:1A:7D:DA:71:13");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        // DevStatus takes the status type as the ordinal of its enum value.
        DevStatus status = new DevStatus(EnumDeviceStatusType.IN_EAR_STATUS.ordinal());
        InEarInfo inEar = new InEarInfo();
        inEar.setLeftInEar(1);
        inEar.setRightInEar(0);
        status.setInEarInfo(inEar);
        device.setDevStatus(status);
        // The key is also used as the value, so one constant serves both sides of the check.
        device.setExtraInfo(HmDevice.KEY_ANALYTICS_TYPE, HmDevice.KEY_ANALYTICS_TYPE);

        AncSettings anc = new AncSettings();
        anc.setFilter(2);
        anc.setLevel(0.5f);
        BaseMessage message = new BaseMessage();
        message.setMessageId(MessageID.ANC_STATUS);
        // The content is a JSON string, so it returns as the same String and is parsed into
        // AncSettings by the reader.
        message.setMsgContent(new Gson().toJson(anc));
        message.setExtraInfo("saveOrNot", 1);

        Gson gson = new Gson();
        HmDevice d = gson.fromJson(gson.toJson(device), HmDevice.class);
        BaseMessage m = gson.fromJson(gson.toJson(message), BaseMessage.class);

        assertEquals(DeviceProtocol.PROTOCOL_SPP, d.getPreferredProtocol());
        // Nested objects are rebuilt: the device status holds the in-ear info with left at 1.
        assertEquals(1, d.getDevStatus().getInEarInfo().getLeftInEar());
        assertEquals(HmDevice.KEY_ANALYTICS_TYPE, d.getExtraInfo(HmDevice.KEY_ANALYTICS_TYPE));
        assertEquals(MessageID.ANC_STATUS, m.getMsgID());
        AncSettings a = gson.fromJson((String) m.getMsgContent(), AncSettings.class);
        assertEquals(2, a.getFilter());
        assertEquals(0.5f, a.getLevel(), 0f);
        // Numbers in the extra info come back as doubles.
        assertEquals(1.0, m.getExtraInfo("saveOrNot"));
    }

    @Test
    public void lightFrameDeepCopySharesNothing() {
        LightGroupInfo logo = new LightGroupInfo();
        LightFrameInfo frame = new LightFrameInfo();
        frame.setOn(1);
        frame.getMapRgb().put(LedGroup.Logo, logo);

        LightFrameInfo copy = frame.deepCopy();

        // The copy equals the frame by value.
        assertEquals(frame, copy);
        // The LED group in the copy's map is a separate object, so changing one frame does not
        // change the other.
        assertNotSame(frame.getMapRgb().get(LedGroup.Logo), copy.getMapRgb().get(LedGroup.Logo));
    }
}
