package com.quavorio.bluetooth.constantsimp;

public enum EnumEqPresetIdx {
    /**
     * Ordinals match the trailing comment, 0 to 8, only while this order is kept.
     */
    OFF, JAZZ, VOCAL, BASS, USER, ROCK, PIANO, CLUB, STUDIO
    //0->Off, 1->Jazz, 2->Vocal, 3->Bass, 4->User, 5->Rock, 6->Piano, 7->Club, 8->Studio,
}
