/*
 * Enumerates four connection states: connected, disconnected, connecting and available.
 */
package com.ralteto.cardui.model;

public enum  LeStatus {
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
    AVAILABLE
}
