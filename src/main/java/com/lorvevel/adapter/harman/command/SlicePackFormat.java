package com.lorvevel.adapter.harman.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of one command's request or response: its fields in packet order and the time to
 * wait for the reply.
 */
public class SlicePackFormat {
    public String name;
    public int timeout_ms;
    public List<SliceProperty> format_list = new ArrayList<>();

    public SlicePackFormat(String name, int timeoutMs) {
        this.name = name;
        this.timeout_ms = timeoutMs;
    }

    /** The first field with this name (ignoring case), or null. */
    public SliceProperty getSlice(String sliceName) {
        for (SliceProperty p : format_list) {
            if (p.name.equalsIgnoreCase(sliceName))
                return p;
        }
        return null;
    }
}
