/*
 * Lists five fixed type values, with OFF first at ordinal zero.
 */
package com.quavorio.firebase

public enum class EnumFBVAEventType {
    OFF,
    GA,
    ALEX,
    XIAOWEI,
    NATIVE
}
