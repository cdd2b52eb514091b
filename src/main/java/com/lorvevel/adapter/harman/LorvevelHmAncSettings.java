/*
 * Holds an ANC gain, a pass-through gain and a chip-specific filter index, and translates between
 * that index and the HM_ANC_FILTER ordinals the base AncSettings carries.
 * queryLorvevelFilterAndSetSetting turns an ordinal and a gain into a chip index, updating the
 * matching gain field and the base level and filter. queryCustomFilter and queryGain go the other
 * way. getAncData packs the current state into six bytes whose first byte comes from the array
 * stored by setAncData, so setAncData must be called first.
 */
package com.lorvevel.adapter.harman;

import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.AncSettings;

public class LorvevelHmAncSettings extends AncSettings {
    private double ancGain;
    private double passthruGain;
    private boolean saveOrNot;
    /**
     * Index from AB155x_ANC_INDEX or AB1568_ANC_INDEX; 0 means off on both chips, and getAncData
     * sends it as a single byte.
     */
    private int lorvevelFilterIndex;
    private byte[] ancData;
    /**
     * AB155x indexes: ANC filters use 1-4 as on AB1568, but pass-through filters are 5-7 here
     * against 9-11 there.
     */
    public class AB155x_ANC_INDEX{
        public static final int ANC_OFF = 0;
        public static final int ANC_FILTER_1 = 1;
        public static final int ANC_FILTER_2 = 2;
        public static final int ANC_FILTER_3 = 3;
        public static final int ANC_FILTER_4 = 4;

        public static final int PASSTHRU_FILTER_1 = 5;
        public static final int PASSTHRU_FILTER_2 = 6;
        public static final int PASSTHRU_FILTER_3 = 7;
    }
    public class AB1568_ANC_INDEX{
        public static final int ANC_OFF = 0;
        public static final int ANC_FILTER_1 = 1;
        public static final int ANC_FILTER_2 = 2;
        public static final int ANC_FILTER_3 = 3;
        public static final int ANC_FILTER_4 = 4;

        public static final int PASSTHRU_FILTER_1 = 9;
        public static final int PASSTHRU_FILTER_2 = 10;
        public static final int PASSTHRU_FILTER_3 = 11;
    }
    /**
     * Callers exchange ordinals, not names (0 OFF, 1 ANC, 2 TalkThrough, 3 AmbientAware), so
     * reordering these constants changes every stored or sent value.
     */
    public enum HM_ANC_FILTER{
        OFF,
        ANC,
        TalkThrough,
        AmbientAware,
    }
    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
    }

    public void setPassthruGain(double passthruGain) {
        this.passthruGain = passthruGain;
    }

    public void setAncPassthruFilter(int lorvevelFilterIndex) {
        this.lorvevelFilterIndex = lorvevelFilterIndex;
    }

    public double getAncGain() {
        return ancGain;
    }

    public double getPassthruGain() {

        return passthruGain;
    }

    public void setSaveOrNot(boolean b) {
        saveOrNot = b;
    }
    public boolean getSaveOrNot() {
        return saveOrNot;
    }

    public void setAncData(byte[] ancRawData){
        ancData = ancRawData;
    }
    public byte[] getAncData(){
        // Builds a new array on each call; only bit 0 of byte 0 is rewritten, the other seven bits
        // are copied from the array given to setAncData, which must be non-null and non-empty.
        byte[] ancData = new byte[6];
        // Lorvevel Raw data to Harman
        // Bit 0: ANC enable = 1, disable = 0
        if(lorvevelFilterIndex != 0){ //ANC ON
            ancData[0] = (byte)(this.ancData[0] | 0x01);
        }else{ // ANC OFF
            ancData[0] = (byte)(this.ancData[0] & 0xFE);
        }
        ancData[1] = (byte) lorvevelFilterIndex; //ANC Index for Harman SDK
        // Gains are scaled by 100 and truncated toward zero, e.g. 1.234 becomes 123; bytes 2-3 and
        // 4-5 take the two halves in the order Converter.shortToBytes returns them.
        byte[] ancGainBytes = Converter.shortToBytes((short)(ancGain * 100));
        ancData[2] = ancGainBytes[0];
        ancData[3] = ancGainBytes[1];
        byte[] passthruGainBytes = Converter.shortToBytes((short)(passthruGain * 100));
        ancData[4] = passthruGainBytes[0];
        ancData[5] = passthruGainBytes[1];
        return ancData;
    }
    public void setLevel(double level) {
        super.setLevel((float) level);
    }

    /**
     * Maps the stored chip index back to an HM_ANC_FILTER ordinal, e.g. AB155x index 6 gives
     * AmbientAware (3); PASSTHRU_FILTER_3, unlisted indexes and other chips fall through to 0, the
     * same value as OFF.
     */
    public int queryCustomFilter(LorvevelHmSDK.CHIP_TYPE chip){
        if(chip.equals(LorvevelHmSDK.CHIP_TYPE.AB155x)){
            switch (this.lorvevelFilterIndex){
                case AB155x_ANC_INDEX.ANC_OFF:
                    return HM_ANC_FILTER.OFF.ordinal();
                case AB155x_ANC_INDEX.ANC_FILTER_1:
                case AB155x_ANC_INDEX.ANC_FILTER_2:
                case AB155x_ANC_INDEX.ANC_FILTER_3:
                case AB155x_ANC_INDEX.ANC_FILTER_4:
                    return HM_ANC_FILTER.ANC.ordinal();
                case AB155x_ANC_INDEX.PASSTHRU_FILTER_1:
                    return HM_ANC_FILTER.TalkThrough.ordinal();
                case AB155x_ANC_INDEX.PASSTHRU_FILTER_2:
                    return HM_ANC_FILTER.AmbientAware.ordinal();
                case AB155x_ANC_INDEX.PASSTHRU_FILTER_3:
                default:
                    break;
            }
        }else if(chip.equals(LorvevelHmSDK.CHIP_TYPE.AB1568)){
            if(this.lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_OFF){
                return HM_ANC_FILTER.OFF.ordinal();
            }else if((this.lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_1) ||
                    (this.lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_2) ||
                    (this.lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_3) ||
                    (this.lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_4)){
                return HM_ANC_FILTER.ANC.ordinal();
            }else if(this.lorvevelFilterIndex == AB1568_ANC_INDEX.PASSTHRU_FILTER_1){
                return HM_ANC_FILTER.TalkThrough.ordinal();
            }else if(this.lorvevelFilterIndex == AB1568_ANC_INDEX.PASSTHRU_FILTER_2){
                return HM_ANC_FILTER.AmbientAware.ordinal();
            }
        }
        return 0;
    }
    /**
     * harmanType indexes HM_ANC_FILTER.values(), so for either known chip a value outside 0-3
     * throws ArrayIndexOutOfBoundsException. ANC always picks filter 1, and each mode updates only
     * its own gain, while OFF keeps both. Example: AB1568, harmanType 2, gain 0.8 sets
     * passthruGain to 0.8 and the index to 9, and returns 9.
     */
    public int queryLorvevelFilterAndSetSetting(LorvevelHmSDK.CHIP_TYPE chip, int harmanType, double gain){

        if(chip.equals(LorvevelHmSDK.CHIP_TYPE.AB155x)){
            switch (HM_ANC_FILTER.values()[harmanType]){
                case ANC:
                    ancGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_FILTER_1;
                    break;
                case OFF:
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_OFF;
                    break;
                case TalkThrough:
                    passthruGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.PASSTHRU_FILTER_1;
                    break;
                case AmbientAware:
                    passthruGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.PASSTHRU_FILTER_2;
                    break;
            }
        }else if(chip.equals(LorvevelHmSDK.CHIP_TYPE.AB1568)){
            switch (HM_ANC_FILTER.values()[harmanType]){
                case ANC:
                    ancGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_FILTER_1;
                    break;
                case OFF:
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_OFF;
                    break;
                case TalkThrough:
                    passthruGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.PASSTHRU_FILTER_1;
                    break;
                case AmbientAware:
                    passthruGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.PASSTHRU_FILTER_2;
                    break;
            }
        }
        // Runs for every chip, so for an unlisted chip the base level and filter change while
        // lorvevelFilterIndex keeps its old value.
        this.setLevel(gain);
        this.setFilter(harmanType);
        return lorvevelFilterIndex;
    }
    /**
     * Gives ancGain for ordinal 1, passthruGain for 2 or 3, and 0 for OFF or any other value.
     */
    public double queryGain(int harmanType){
        double gain = 0;
        if(harmanType == HM_ANC_FILTER.ANC.ordinal()){
            gain = ancGain;
        }
        if((harmanType == HM_ANC_FILTER.TalkThrough.ordinal()) || (harmanType == HM_ANC_FILTER.AmbientAware.ordinal())){
            gain = passthruGain;
        }
        return gain;
    }
}
