/*
 * Lists 23 gesture actions. The trailing number on each line is the ordinal of that line's last
 * constant, so inserting or reordering constants shifts every later ordinal that TouchPanelStatus
 * prints.
 */
package com.quavorio.bluetooth.constantsimp;

public enum GestureActionType {
    DEFAULT, VOLUME_UP, VOLUME_DOWN,// 2

    AMBIENT_AWARE, TALK_THRU,// 4

    NEXT_TRACK, PREVIOUS_TRACK, // 6

    ANC, PLAY_PAUSE, // 8
    ANC_AMBIENT_AWARE, PLAY_PAUSE_DISMISS_VA,// 10

    ANC_AMBIENT, ANC_OFF,// 12
    AMBIENT_AWARE_OFF, CANCEL_DEFAULT_ASSISTANT,// 14

    TALK_TO_DEFAULT_ASSISTANT, CANCEL_GOOGLE_ASSISTANT,// 16
    GOOGLE_ASSISTANT_NOTIFICATION_CALL_OUT, TALK_TO_GOOGLE_ASSISTANT,// 18

    CANCEL_AMAZON_ALEXA, TALK_TO_AMAZON_ALEXA,// 20
    CANCEL_TENCENT_XIAOWEI, TALK_TO_TENCENT_XIAOWEI,//22
}
