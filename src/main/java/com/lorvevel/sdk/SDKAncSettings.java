/*
 * Keeps one device's ANC settings and converts them between a UI filter choice, a chip-specific
 * filter index and the byte payload for the chip. queryLorvevelFilterAndSetSetting turns a UI
 * filter ordinal into the chip index for the given chip family and stores the gain in the ANC or
 * passthrough slot. queryCustomFilter maps the stored index back to a UI ordinal, and getAncData
 * packs index and gains into 6 bytes for AB155x or 12 bytes for the AB1568 family. The stored chip
 * index is the state these share, so the same family must be used to set it and to read or pack
 * it: AB155x index 5 is a passthrough filter, while the AB1568 table has no index 5.
 */
package com.lorvevel.sdk;

import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.utils.ChipType;

public class SDKAncSettings extends LorvevelAncSettings {
    // AB155x filter indexes: 0 off, 1-4 ANC filters, 5-7 passthrough filters
    private class AB155x_ANC_INDEX {
        public static final int ANC_OFF = 0;
        public static final int ANC_FILTER_1 = 1;
        public static final int ANC_FILTER_2 = 2;
        public static final int ANC_FILTER_3 = 3;
        public static final int ANC_FILTER_4 = 4;
        public static final int PASSTHRU_FILTER_1 = 5;
        public static final int PASSTHRU_FILTER_2 = 6;
        public static final int PASSTHRU_FILTER_3 = 7;
    }

    // AB1568 family filter indexes: 0 off, 1-4 ANC filters, 9-11 passthrough filters
    public class AB1568_ANC_INDEX {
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
     * Chip-side filter index; its meaning depends on which index table above was used to write it,
     * and 0 means off in both.
     */
    private int lorvevelFilterIndex;


    @Override
    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
    }

    public void setPassthruGain(double passthruGain) {
        this.passthruGain = passthruGain;
    }

    /**
     * Stores the value as the chip filter index as given, with no range check or mapping from the
     * UI filter values.
     */
    public void setAncPassthruFilter(int ancFilterIndex) {
        this.lorvevelFilterIndex = ancFilterIndex;
    }

    @Override
    public double getAncGain() {
        return ancGain;
    }

    public double getPassthruGain() {
        return passthruGain;
    }


    /**
     * Returns null for any chip type not listed in either branch. Gains are scaled by 100 and cast
     * to short, so the fraction past two decimals is dropped toward zero: 1.257 becomes 125 and
     * -0.256 becomes -25.
     */
    @Override
    public byte[] getAncData(LorvevelSDK sdk){
        if(sdk.mChipType == ChipType.AB155x){
            byte[] data = new byte[6];
            short ancGain ,passthruGain;

            // Starts from the first byte of ancData so that its other bits pass through unchanged
            // and only bit 0 is rewritten below.
            data[0] = ancData[0];
            // Any nonzero index sets the enable bit, passthrough included: index 5 gives bit 0 set
            // and data[1] = 5.
            if(lorvevelFilterIndex != 0)
                data[0] |= 0x01;   // bit 0: anc enable
            else
                data[0] &= 0xfe;

            data[1] = (byte)lorvevelFilterIndex;   // anc filter
            // Each short is split into two bytes by Converter, and data[2..3] and data[4..5] keep
            // the order that Converter returns.
            ancGain = (short)(getAncGain()*100);
            passthruGain = (short)(getPassthruGain()*100);

            data[2] = (byte) Converter.shortToBytes(ancGain)[0];
            data[3] = (byte)Converter.shortToBytes(ancGain)[1];
            data[4] = (byte)Converter.shortToBytes(passthruGain)[0];
            data[5] = (byte)Converter.shortToBytes(passthruGain)[1];
            return data;
        }else if(sdk.mChipType == ChipType.AB1568 || sdk.getChipType() == ChipType.AB1565_DUAL
                || sdk.getChipType() == ChipType.AB1568_DUAL
                || sdk.getChipType() == ChipType.AB1568_V3
                || sdk.getChipType() == ChipType.AB1565_DUAL_V3
                || sdk.getChipType() == ChipType.AB1568_DUAL_V3 || sdk.getChipType() == ChipType.AB158x){
            // 12-byte layout: 0 enable, 1 filter index, 2 and 3 stay zero, 4 and 5 ANC gain, 6 and
            // 7 passthrough gain, 8 to 11 the mode value from getMode.
            byte[] data = new byte[12];

            double ancGainTemp = getAncGain();
            double ambientGainTemp = getPassthruGain();
            int filterTemp = getMode();
            int ancFilterTemp = lorvevelFilterIndex;

            // Unlike the AB155x branch, the whole first byte is replaced, so no bits from ancData
            // carry over.
            if(ancFilterTemp != 0)
                data[0] = 0x01;   // bit 0: anc enable
            else
                data[0] = 0x00;

            data[1] = (byte)ancFilterTemp;   // anc filter index

            // Reserve data[2][3]

            short FFGain = (short)(ancGainTemp*100);
            // The passthrough gain takes the second gain slot here, scaled by 100 the same way as
            // the ANC gain.
            short FBGain = (short)(ambientGainTemp*100);

            data[4] = (byte) Converter.shortToBytes(FFGain)[0];
            data[5] = (byte)Converter.shortToBytes(FFGain)[1];
            data[6] = (byte)Converter.shortToBytes(FBGain)[0];
            data[7] = (byte)Converter.shortToBytes(FBGain)[1];

            // Converter gives the mode int as four bytes, copied in the order it returns them.
            data[8] = (byte) Converter.intToByteArray(filterTemp)[0];
            data[9] = (byte) Converter.intToByteArray(filterTemp)[1];
            data[10] = (byte) Converter.intToByteArray(filterTemp)[2];
            data[11] = (byte) Converter.intToByteArray(filterTemp)[3];

            return data;
        }
        return null;
    }

    /**
     * Reverse of queryLorvevelFilterAndSetSetting: the stored chip index is matched against the
     * table for the given chip family and becomes a UI filter ordinal.
     */
    public int queryCustomFilter(ChipType type){
        // Stays 0 when the chip type is in neither family or the stored index matches no entry,
        // for example 8 on the AB1568 family.
        int queryCustomFilter = 0;

        if(type.equals(ChipType.AB155x)){
            switch (lorvevelFilterIndex){
                case AB155x_ANC_INDEX.ANC_OFF :
                    queryCustomFilter = UI_ANC_FILTER.OFF.ordinal();
                    break;
                case AB155x_ANC_INDEX.ANC_FILTER_1 :
                    queryCustomFilter = UI_ANC_FILTER.ANC1.ordinal();
                    break;
                case AB155x_ANC_INDEX.ANC_FILTER_2 :
                    queryCustomFilter = UI_ANC_FILTER.ANC2.ordinal();
                    break;
                case AB155x_ANC_INDEX.ANC_FILTER_3 :
                    queryCustomFilter = UI_ANC_FILTER.ANC3.ordinal();
                    break;
                case AB155x_ANC_INDEX.ANC_FILTER_4 :
                    queryCustomFilter = UI_ANC_FILTER.ANC4.ordinal();
                    break;
                case AB155x_ANC_INDEX.PASSTHRU_FILTER_1 :
                    queryCustomFilter = UI_ANC_FILTER.PassThrough1.ordinal();
                    break;
                case AB155x_ANC_INDEX.PASSTHRU_FILTER_2 :
                    queryCustomFilter = UI_ANC_FILTER.PassThrough2.ordinal();
                    break;
                case AB155x_ANC_INDEX.PASSTHRU_FILTER_3 :
                    queryCustomFilter = UI_ANC_FILTER.PassThrough3.ordinal();
                    break;
            }
        }else if(type.equals(ChipType.AB1568) || type.equals(ChipType.AB1565_DUAL)
            || type.equals(ChipType.AB1568_DUAL) || type.equals(ChipType.AB1568_V3)
            || type.equals(ChipType.AB1565_DUAL_V3) || type.equals(ChipType.AB1568_DUAL_V3)
            || type.equals(ChipType.AB158x)){
            // An if chain rather than a switch because AB1568_ANC_INDEX is an inner class here;
            // the index-to-ordinal mapping is the same as the AB155x switch apart from the
            // passthrough numbers 9 to 11.
            if(lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_OFF){
                queryCustomFilter = UI_ANC_FILTER.OFF.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_1){
                queryCustomFilter = UI_ANC_FILTER.ANC1.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_2){
                queryCustomFilter = UI_ANC_FILTER.ANC2.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_3){
                queryCustomFilter = UI_ANC_FILTER.ANC3.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.ANC_FILTER_4){
                queryCustomFilter = UI_ANC_FILTER.ANC4.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.PASSTHRU_FILTER_1){
                queryCustomFilter = UI_ANC_FILTER.PassThrough1.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.PASSTHRU_FILTER_2){
                queryCustomFilter = UI_ANC_FILTER.PassThrough2.ordinal();
            }else if(lorvevelFilterIndex == AB1568_ANC_INDEX.PASSTHRU_FILTER_3){
                queryCustomFilter = UI_ANC_FILTER.PassThrough3.ordinal();
            }
        }
        return queryCustomFilter;
    }

    /**
     * uiFilter is read as an ordinal of UI_ANC_FILTER; a value outside its range throws
     * ArrayIndexOutOfBoundsException before anything is stored. ANC filters write gain into
     * ancGain and passthrough filters into passthruGain, so the other gain keeps its last value.
     */
    public int queryLorvevelFilterAndSetSetting(ChipType type, int uiFilter, double gain){
        if(type.equals(ChipType.AB155x)){
            switch (UI_ANC_FILTER.values()[uiFilter]){
                case OFF:
                    // Choosing OFF changes neither gain, so the last gains are kept for when a
                    // filter is selected again.
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_OFF;
                    break;
                case ANC1:
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_FILTER_1;
                    this.ancGain = gain;
                    break;
                case ANC2:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_FILTER_2;
                    break;
                case ANC3:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_FILTER_3;
                    break;
                case ANC4:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.ANC_FILTER_4;
                    break;
                case PassThrough1:
                    this.passthruGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.PASSTHRU_FILTER_1;
                    break;
                case PassThrough2:
                    this.passthruGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.PASSTHRU_FILTER_2;
                    break;
                case PassThrough3:
                    this.passthruGain = gain;
                    lorvevelFilterIndex = AB155x_ANC_INDEX.PASSTHRU_FILTER_3;
                    break;
            }
        }else if(type.equals(ChipType.AB1568) || type.equals(ChipType.AB1565_DUAL)
                || type.equals(ChipType.AB1568_DUAL) || type.equals(ChipType.AB1568_V3)
                || type.equals(ChipType.AB1565_DUAL_V3) || type.equals(ChipType.AB1568_DUAL_V3)
                || type.equals(ChipType.AB158x)){
            switch (UI_ANC_FILTER.values()[uiFilter]){
                case OFF:
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_OFF;
                    break;
                case ANC1:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_FILTER_1;
                    break;
                case ANC2:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_FILTER_2;
                    break;
                case ANC3:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_FILTER_3;
                    break;
                case ANC4:
                    this.ancGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.ANC_FILTER_4;
                    break;
                case PassThrough1:
                    this.passthruGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.PASSTHRU_FILTER_1;
                    break;
                case PassThrough2:
                    this.passthruGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.PASSTHRU_FILTER_2;
                    break;
                case PassThrough3:
                    this.passthruGain = gain;
                    lorvevelFilterIndex = AB1568_ANC_INDEX.PASSTHRU_FILTER_3;
                    break;
            }
        }

        // Select anc filter
        this.setFilter(uiFilter);
        // For a chip type in neither family the index is left unchanged, but setFilter is still
        // called with uiFilter, so the stored UI filter and chip index can disagree.
        return lorvevelFilterIndex;
    }
}
