/*
 * Models one key-gesture record as 8 bytes: key type, key ID, a 16-bit action event and a 32-bit
 * mask of the connection states in which the gesture applies. A record is built from a type and an
 * event (getState's per-event table then supplies the mask), from an explicit list of state
 * numbers, or by parsing a hex string. ToString writes the same 8-byte layout back out as hex, and
 * ToStruct splits a concatenated hex string into one record per 16 characters.
 */
package com.lorvevel.adapter.harman;

import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.ArrayList;
import java.util.List;

public class LorvevelHmGestureInfo {
    public byte keyType;
    public short keyEvent;
    public int keyState;
    /**
     * Starts equal to HM_KEYID; only the hex-string constructor replaces it.
     */
    public byte keyID = (byte)0x7E;

    /**
     * Static, so every instance and every caller in the process share these two lists.
     */
    public static List <GestureInfo> gGotGestureSetting = new ArrayList<>();
    public static List <GestureInfo> gToSetGestureSetting = new ArrayList<>();

    public LorvevelHmGestureInfo(byte keyType, short keyEvent) {
        this.keyType = keyType;
        this.keyEvent = keyEvent;
        this.keyState = getState(this.keyEvent);
    }

    /**
     * Each state number sets the bit at that position, e.g. {CONNECTED, A2DP_PLAYING} gives
     * (1<<3)|(1<<24) = 0x01000008; duplicates change nothing, and Java uses only the low five bits
     * of a shift count.
     */
    public LorvevelHmGestureInfo(byte keyType, short keyEvent, byte[] keyState) {
        this.keyType = keyType;
        this.keyEvent = keyEvent;
        int stateInt = 0;
        for(int i = 0; i < keyState.length; i++){
            stateInt |= 1 << keyState[i];
        }
        this.keyState = stateInt;
    }

    public String ToString() {
        // Layout is type, key ID, event low byte then high byte, then the state from lowest byte
        // to highest; type 1, event 0x0090 and mask 0x0100000E give 01 7E 90 00 0E 00 00 01.
        byte[] retBuffer = new byte[]{keyType, keyID, (byte) keyEvent, (byte) (keyEvent >> 8),
                (byte) keyState, (byte) (keyState >> 8), (byte) (keyState >> 16), (byte) (keyState >> 24)};
        String ret = Converter.bytes2HexStrWithoutSeparator(retBuffer);

        return ret;
    }
    public static List<LorvevelHmGestureInfo> ToStruct(String gesture) {
        List<LorvevelHmGestureInfo> g = new ArrayList<>();
        int stcLen = 8 * 2; // Sizeof(LorvevelHmGestureInfo) 8 bytes
        // Integer division drops any trailing characters short of a full record; an empty string
        // gives an empty list.
        int count = gesture.length() / stcLen;        // Get the repeat count
        for (int i = 0; i < count; i++) {
            String sub = gesture.substring(i * stcLen, (i + 1) * stcLen);
            g.add(new LorvevelHmGestureInfo(sub));
        }
        return g;
    }
    public LorvevelHmGestureInfo(String gesture) {
        // The converted array needs at least 8 bytes, or the reads below throw
        // ArrayIndexOutOfBoundsException.
        byte[] array = Converter.hexStrToBytes(gesture);
        // 0x01 0x02 0x03 0x04 0x05 0x06 0x07 0x08
        byte value1 = array[0];
        byte value3 = array[2];
        byte value4 = array[3];
        byte[] value5 = new byte[]{array[4], array[5], array[6], array[7]};

        this.keyType = value1;                  // 0x01
        this.keyID = array[1];
        // The event bytes go to bytesToShort in reverse stream order (byte 3, then byte 2), while
        // the four state bytes go to bytesToInt32 in stream order.
        this.keyEvent = Converter.bytesToShort(value4, value3);                   // 0x03 0x04
        this.keyState = Converter.bytesToInt32(value5); // 0x05 0x06 0x07 0x08
    }

    public static byte HM_KEYID = (byte)0x7E;
    public static byte RELEASE = 0x00;
    public static byte SHORT_CLICK = 0x01;
    public static byte DOUBLE_CLICK = 0x02;
    public static byte TRIPLE_CLICK = 0x03;
    public static byte LONG_PRESS_1 = 0x04;
    public static byte LONG_PRESS_2 = 0x05;
    public static byte LONG_PRESS_3 = 0x06;
    public static byte SLONG = 0x07;
    public static byte REPEAT = 0x08;
    public static byte PRESS = 0x09;
    public static byte LONG_PRESS_RELEASE_1 = 0x0A;
    public static byte LONG_PRESS_RELEASE_2 = 0x0B;
    public static byte LONG_PRESS_RELEASE_3 = 0x0C;
    public static byte SLONG_RELEASE = 0x0D;
    public static byte INVALID = 0x0E;

    /**
     * State numbers are bit positions in keyState, so A2DP_PLAYING (0x18) is bit 24.
     */
    public static byte BT_OFF = 0x00;
    public static byte DISCONNECTED = 0x01;
    public static byte CONNECTABLE = 0x02; // connectable
    public static byte CONNECTED = 0x03;
    public static byte HFP_INCOMING = 0x04;
    public static byte HFP_OUTGOING = 0x05;
    public static byte HFP_CALLACTIVE = 0x06;
    public static byte HFP_CALLACTIVE_WITHOUT_SCO = 0x07;
    public static byte HFP_TWC_INCOMING = 0x08;
    public static byte HFP_TWC_OUTGOING = 0x09;
    public static byte HFP_MULTITPART_CALL = 0x0A;
    public static byte A2DP_PLAYING = 0x18;
    public static byte STATE_HELD_ACTIVE = 0x19;
    public static byte STATE_FIND_ME = 0x1A;
    public static byte STATE_VA = 0x1B;

    /**
     * Compile-time constants, which lets getState use them as switch labels.
     */
    public static final short SWITCH_AMBIENT_AWARE_AND_ANC = (short)0xf006;
    public static final short XIAOWEI_STOP_PLAY = 0x0122;
    public static final short XIAOWEI_LONG_PRESS_TRIGGER_START = 0x0123;
    public static final short XIAOWEI_LONG_PRESS_TRIGGER_STOP = 0x0124;
    public static final short AMA_LONG_PRESS_TRIGGER_START = 0x011a;
    public static final short AMA_LONG_PRESS_TRIGGER_STOP = 0x011b;
    public static final short AVRCP_PLAY = 0x0053;
    public static final short AVRCP_PAUSE = 0x0055;
    public static final short AVRCP_FORWARD = 0x005a;
    public static final short AVRCP_BACKWARD = 0x005b;
    public static final short VOICE_UP = 0x000a;
    public static final short VOICE_DN = 0x000b;
    public static final short WAKE_UP_VOICE_ASSISTANT = 0x0020;
    public static final short PASSTHROUGH = 0x0090;
    public static final short AMBIENT_AWARE = (short)0xf005;
    public static final short ANC = 0x0091;
    public static final short GSOUND_PRESS = 0x0100;
    public static final short GSOUND_RELEASE = 0x0101;
    public static final short GSOUND_NOTIFY = 0x0102;
    public static final short GSOUND_VOICE_QUERY = 0x0103;
    public static final short GSOUND_CANCEL = 0x0104;

    /**
     * Looks up the states listed for an event and ORs one bit per state, e.g. PASSTHROUGH gives
     * bits 1, 2, 3 and 24 = 0x0100000E. It reads no instance fields, so the constructor can call
     * it before keyState is set.
     */
    public int getState(short evt){
        byte[] states;
        switch (evt)
        {
            case PASSTHROUGH:
            case ANC:
                states = new byte[]{CONNECTED, CONNECTABLE, A2DP_PLAYING, DISCONNECTED};
                break;
            case GSOUND_PRESS:
            case GSOUND_RELEASE:
            case GSOUND_NOTIFY:
            case GSOUND_VOICE_QUERY:
            case GSOUND_CANCEL:
            case AMA_LONG_PRESS_TRIGGER_START:
            case AMA_LONG_PRESS_TRIGGER_STOP:
            case XIAOWEI_LONG_PRESS_TRIGGER_START: //0x0123
            case XIAOWEI_STOP_PLAY:                //0x0122
                states = new byte[]{A2DP_PLAYING, CONNECTED, DISCONNECTED, CONNECTABLE};
                break;
            case SWITCH_AMBIENT_AWARE_AND_ANC:
                // Adds the call states to the usual four, giving bits 1-10, 24 and 25 =
                // 0x030007FE.
                states = new byte[]{CONNECTED, CONNECTABLE, A2DP_PLAYING, DISCONNECTED, HFP_INCOMING, HFP_OUTGOING, HFP_CALLACTIVE, HFP_CALLACTIVE_WITHOUT_SCO, HFP_TWC_INCOMING, HFP_TWC_OUTGOING, HFP_MULTITPART_CALL, STATE_HELD_ACTIVE};
                break;
            case VOICE_UP:
            case VOICE_DN:
                states = new byte[]{A2DP_PLAYING, CONNECTED};
                break;
            case XIAOWEI_LONG_PRESS_TRIGGER_STOP:  //0x0124
                states = new byte[]{STATE_VA};
                break;
            case WAKE_UP_VOICE_ASSISTANT:
                states = new byte[]{CONNECTED, A2DP_PLAYING};
                break;
            case AVRCP_FORWARD:
            case AVRCP_BACKWARD:
                states = new byte[]{A2DP_PLAYING, CONNECTED};
                break;
            case AMBIENT_AWARE:
                states = new byte[]{CONNECTED, CONNECTABLE, A2DP_PLAYING, DISCONNECTED};
                break;
            case AVRCP_PLAY:
                states = new byte[]{CONNECTED};
                break;
            case AVRCP_PAUSE:
                states = new byte[]{A2DP_PLAYING};
                break;
            default:
                states = null;
                break;
        }
        // Unknown events have no state mask
        if (states == null) {
            return 0;
        }
        int stateInt = 0;
        for(int i = 0; i < states.length; i++){
            stateInt |= (1 << states[i]);
        }
        return stateInt;
    }
}
