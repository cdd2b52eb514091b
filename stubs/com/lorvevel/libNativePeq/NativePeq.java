// Stand-in for the chip vendor's native PEQ library (libNativePeq): designs one peaking biquad per
// band (RBJ cookbook), applies the master gain, and gives the coefficients as Q2.13 shorts
// (b0, b1, b2, a1, a2 per band) and the magnitude response in dB over 64 log-spaced points.
package com.lorvevel.libNativePeq;

import java.util.HashMap;
import java.util.Map;

public class NativePeq {
    private static final int RESP_POINTS = 64;
    private static final double Q_SCALE = 8192.0;

    private static final class Design {
        double fs;
        double[] freq;
        double[] gain;
        double[] bw;
        double[][] coef;       // per band: b0 b1 b2 a1 a2 (a0 normalised to 1)
        double masterGain = 0;
    }

    private static final Map<Integer, Design> gDesigns = new HashMap<>();
    private static final Map<Double, double[]> gZ = new HashMap<>();

    /** Precomputes the response frequencies (as angles) for a sample rate. */
    public static synchronized void calcZ(double fs) {
        gZ.computeIfAbsent(fs, NativePeq::angles);
    }

    private static double[] angles(double fs) {
        double[] w = new double[RESP_POINTS];
        double lo = Math.log10(20), hi = Math.log10(Math.min(20000, fs / 2 * 0.999));
        for (int i = 0; i < RESP_POINTS; i++) {
            double f = Math.pow(10, lo + (hi - lo) * i / (RESP_POINTS - 1));
            w[i] = 2 * Math.PI * f / fs;
        }
        return w;
    }

    public static synchronized void setParam(int handle, double fs, int bandCount, int unused1, int unused2, int unused3) {
        Design d = new Design();
        d.fs = fs;
        d.freq = new double[bandCount];
        d.gain = new double[bandCount];
        d.bw = new double[bandCount];
        gDesigns.put(handle, d);
    }

    public static synchronized void setPeqPoint(int handle, int index, double freq, double gain, double bw) {
        Design d = gDesigns.get(handle);
        d.freq[index] = freq;
        d.gain[index] = gain;
        d.bw[index] = bw;
    }

    /** 0 on success, -1 when a band cannot be designed at this rate. */
    public static synchronized int generateCofe(int handle) {
        Design d = gDesigns.get(handle);
        if (d == null)
            return -1;
        d.coef = new double[d.freq.length][];
        for (int i = 0; i < d.freq.length; i++) {
            double f0 = d.freq[i];
            if (f0 <= 0 || f0 >= d.fs / 2 || d.bw[i] <= 0)
                return -1;
            double q = f0 / d.bw[i];
            double a = Math.pow(10, d.gain[i] / 40);
            double w0 = 2 * Math.PI * f0 / d.fs;
            double alpha = Math.sin(w0) / (2 * q);
            double cos = Math.cos(w0);
            double a0 = 1 + alpha / a;
            d.coef[i] = new double[]{
                    (1 + alpha * a) / a0, (-2 * cos) / a0, (1 - alpha * a) / a0,
                    (-2 * cos) / a0, (1 - alpha / a) / a0};
        }
        return 0;
    }

    /** Folds the master gain (dB) into the first band's numerator. */
    public static synchronized int changeRescaleCofe(int handle, double masterGain) {
        Design d = gDesigns.get(handle);
        if (d == null || d.coef == null || d.coef.length == 0)
            return -1;
        double scale = Math.pow(10, (masterGain - d.masterGain) / 20);
        d.masterGain = masterGain;
        for (int k = 0; k < 3; k++)
            d.coef[0][k] *= scale;
        return 0;
    }

    public static synchronized int getCofeCount(int handle) {
        Design d = gDesigns.get(handle);
        return d == null || d.coef == null ? 0 : d.coef.length * 5;
    }

    public static synchronized short[] getCofeParam(int handle) {
        Design d = gDesigns.get(handle);
        short[] out = new short[getCofeCount(handle)];
        for (int i = 0; i < out.length; i++) {
            long v = Math.round(d.coef[i / 5][i % 5] * Q_SCALE);
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        }
        return out;
    }

    /** Magnitude response of the cascade in dB. */
    public static synchronized double[] getRespY(int handle) {
        Design d = gDesigns.get(handle);
        double[] w = gZ.computeIfAbsent(d.fs, NativePeq::angles);
        double[] y = new double[w.length];
        for (int p = 0; p < w.length; p++) {
            double magDb = 0;
            for (double[] c : d.coef) {
                double cw = Math.cos(w[p]), sw = Math.sin(w[p]);
                double c2 = Math.cos(2 * w[p]), s2 = Math.sin(2 * w[p]);
                double nr = c[0] + c[1] * cw + c[2] * c2, ni = -(c[1] * sw + c[2] * s2);
                double dr = 1 + c[3] * cw + c[4] * c2, di = -(c[3] * sw + c[4] * s2);
                magDb += 10 * Math.log10((nr * nr + ni * ni) / (dr * dr + di * di));
            }
            y[p] = magDb;
        }
        return y;
    }

    public static synchronized void destroy(int handle) {
        gDesigns.remove(handle);
    }
}
