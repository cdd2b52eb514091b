/*
 * Loading this class loads the native library, which implements getDecryptString for an int id.
 */
package com.ralteto.awsdataanalysisilib.utils;

public class AmazonUtil {

    static {
        System.loadLibrary("amazonjniutil");
    }

    public static native String getDecryptString(int resId);
}
