package com.ralteto.cardui.util;

/**
 * The card UI's name for the byte helpers of the product's Bluetooth stack (bytesToHex and the
 * rest), joined here so both use one implementation.
 */
public class ArrayUtil extends com.quavorio.bluetooth.utilsimp.ArrayUtil {
}
