/*
 * Lists five hotword assistant choices, starting with OFF.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumHotwordVaType {
    OFF, GA, ALEX, DEFAULT, XIAOWEI
}
