/*
 * Static click throttles: both isFastClick overloads share one timestamp of the last accepted
 * click, and a separate counter detects ten clicks within three seconds.
 */
package com.ralteto.personifi2.newui.utils;

import com.quavorio.log.Logger;

public class ClickHelper {

    private static long lastClickTime = 0L;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean temp;
        temp = (time - lastClickTime) < 500;
        // Only accepted clicks move the timestamp. With clicks at 0, 300 and 600 ms, the click at
        // 300 is rejected and the one at 600 is accepted, because it is measured from 0.
        if (!temp) {
            lastClickTime = time;
        }
        Logger.d("ClickHelper", "ClickHelper:" + temp);
        return temp;
    }

    public static boolean isFastClick(long mis) {
        long time = System.currentTimeMillis();
        boolean temp;
        temp = (time - lastClickTime) < mis;
        if (!temp) {
            lastClickTime = time;
        }
        return temp;
    }

    private static int times = 0;
    private static long lastClickTimeRecord;

    //检测在3秒连续点击10次
    public static boolean isClick10TimesIn3seconds() {
        if (times == 0) {
            lastClickTimeRecord = System.currentTimeMillis();
        } else if (times == 9) {//满10次
            if (System.currentTimeMillis() - lastClickTimeRecord < 3000) {//判断时间是否在3秒内
                times = 0;
                return true;
            } else {
                // If the tenth click comes too late, times becomes -1 and the increment below
                // brings it to 0, so the next call starts a new window.
                times = -1;
            }
        } else {//超过3秒重新计算时间
            // When the window runs out mid-sequence, this click starts the count again at 1 with a
            // new start time.
            if (System.currentTimeMillis() - lastClickTimeRecord >= 3000) {
                times = 0;
                lastClickTimeRecord = System.currentTimeMillis();
            }
        }
        times++;
        return false;
    }
}
