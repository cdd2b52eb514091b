/*
 * Nine preset values; ordinal() runs from OFF as 0 to STUDIO as 8.
 */
package com.quavorio.bluetooth.constants;

public enum EnumEqPresetIdx
{
    OFF,
    JAZZ,
    VOCAL,
    BASS,
    USER,
    ROCK,
    PIANO,
    CLUB,
    STUDIO;

}
