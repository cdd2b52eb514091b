// Stand-in for the chip vendor's binary library (libmmi): the gesture table last read from the
// device and the one to write next, shared by the managers as the vendor library does.
package com.lorvevel.libmmi.constant;

import com.lorvevel.libutils.Common.LorvevelGestureInfo;

import java.util.ArrayList;
import java.util.List;

public class KeyActionInfo {
    public static List<LorvevelGestureInfo> gGotGestureSetting = new ArrayList<>();
    public static List<LorvevelGestureInfo> gToSetGestureSetting = new ArrayList<>();
}
