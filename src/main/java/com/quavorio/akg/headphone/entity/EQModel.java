package com.quavorio.akg.headphone.entity;

import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQSettings2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * One stored graphic EQ of the AKG_EQ table: ten band gains (32 Hz to 16 kHz), its name, kind,
 * id and list position. The curve points are the band centres and their gains.
 */
public class EQModel implements Serializable, Comparable<EQModel> {
    public static final String POINT_X_Y_SEP = ",";
    private static final float[] BAND_FREQS = {32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f};

    public int id;
    public String eqName;
    public int eqType;
    public int index;
    public boolean isCustomEq;
    public boolean isSelected;
    public boolean isPlusItem;

    public float value_32;
    public float value_64;
    public float value_125;
    public float value_250;
    public float value_500;
    public float value_1000;
    public float value_2000;
    public float value_4000;
    public float value_8000;
    public float value_16000;

    private float[] pointX = BAND_FREQS.clone();

    public EQModel() {
    }

    /**
     * An unnamed flat EQ of the given kind (Off is shown as the flat line).
     */
    public EQModel(GraphicEQPreset preset) {
        this.eqType = preset.value();
    }

    /**
     * The "+" tile at the end of the preset grid.
     */
    public EQModel(boolean isPlusItem) {
        this.isPlusItem = isPlusItem;
    }

    public float[] getPointX() {
        return pointX;
    }

    public float[] getPointY() {
        return new float[]{value_32, value_64, value_125, value_250, value_500, value_1000,
                value_2000, value_4000, value_8000, value_16000};
    }

    public void setPointY(float[] gains) {
        if (gains == null || gains.length != 10) {
            return;
        }
        value_32 = gains[0];
        value_64 = gains[1];
        value_125 = gains[2];
        value_250 = gains[3];
        value_500 = gains[4];
        value_1000 = gains[5];
        value_2000 = gains[6];
        value_4000 = gains[7];
        value_8000 = gains[8];
        value_16000 = gains[9];
    }

    public String getPointXString() {
        return join(pointX);
    }

    public String getPointYString() {
        return join(getPointY());
    }

    public void setPointXFromStr(String str) {
        float[] values = parse(str);
        pointX = values != null ? values : BAND_FREQS.clone();
    }

    /**
     * A row written by the card UI carries its gains only here; they are taken when the row has no
     * band values of its own.
     */
    public void setPointYFromStr(String str) {
        float[] values = parse(str);
        if (values != null && values.length == 10 && isFlat()) {
            setPointY(values);
        }
    }

    private boolean isFlat() {
        for (float v : getPointY()) {
            if (v != 0f) return false;
        }
        return true;
    }

    /**
     * Band centre frequency → gain.
     */
    public Map<Float, Float> toMap() {
        Map<Float, Float> map = new LinkedHashMap<>();
        float[] gains = getPointY();
        for (int i = 0; i < BAND_FREQS.length; i++) {
            map.put(BAND_FREQS[i], gains[i]);
        }
        return map;
    }

    /**
     * The gains as a customised EQ for the headset.
     */
    public EQSettings2 toEqSettings2() {
        EQSettings2 settings = new EQSettings2();
        settings.setCategory(EQSettings2.CUSTOMIZED_EQ);
        LinkedList<EQIDParam> params = new LinkedList<>();
        float[] gains = getPointY();
        for (int i = 0; i < BAND_FREQS.length; i++) {
            EQIDParam param = new EQIDParam();
            param.setFrequency(BAND_FREQS[i]);
            param.setGainValue(gains[i]);
            params.add(param);
        }
        settings.setBandCount(params.size());
        settings.setIirParams(params);
        return settings;
    }

    /**
     * Takes the gains the headset reported, band by band in the order of its parameters.
     */
    public void transEqSettings(EQSettings2 settings) {
        if (settings == null || settings.getIirParams() == null) {
            return;
        }
        float[] gains = getPointY();
        LinkedList<EQIDParam> params = settings.getIirParams();
        for (int i = 0; i < params.size() && i < gains.length; i++) {
            gains[i] = params.get(i).getGainValue();
        }
        setPointY(gains);
    }

    private static String join(float[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(POINT_X_Y_SEP);
            sb.append(values[i]);
        }
        return sb.toString();
    }

    private static float[] parse(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        String[] parts = str.split(POINT_X_Y_SEP);
        float[] values = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Float.parseFloat(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    /**
     * Sorted by list position.
     */
    @Override
    public int compareTo(EQModel other) {
        return this.index - other.index;
    }

    @Override
    public String toString() {
        return "EQModel{id=" + id + ", eqName='" + eqName + "', eqType=" + eqType + ", index=" + index
                + ", isSelected=" + isSelected + ", gains=" + Arrays.toString(getPointY()) + "}";
    }
}
