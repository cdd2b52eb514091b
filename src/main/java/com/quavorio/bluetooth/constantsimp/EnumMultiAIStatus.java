/*
 * Lists six assistant states, from OFF through DEFAULT.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumMultiAIStatus {
    OFF, GA, ALEX, XIAOWEI, LORVEVEL_XIAOWEI, DEFAULT,
}
