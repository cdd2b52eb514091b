/*
 * Single-method callback returning a boolean verdict for an untyped scan result and context.
 */
package com.quavorio.sdk.scan;

public interface ScanFilter {
    public boolean filter(Object scanResult, Object context);
}
