package com.lorvevel.adapter.harman.command;

/**
 * One field of a command layout from q910_command_race.xml: its tag name, its type (uint8,
 * uint16, uint8_array), a fixed value (hex text, empty when the caller supplies it or the reply
 * fills it) and, for arrays, a hex length or "*" for the rest of the packet.
 */
public class SliceProperty {
    public String name;
    public String type;
    public String value;
    public String array_length;

    @Override
    public String toString() {
        return name + "(" + type + ")=" + value;
    }
}
