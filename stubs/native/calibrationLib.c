/*
 * Stand-in for the native library "calibrationLib" that EqCalibration loads (outside code that
 * cannot be had). It implements EqCalibration.calculateCalib: given the designed EQ and the
 * user's EQ (overall gains, sample rate and IIR bands), it returns the calibration in dB to send
 * with the user's EQ: the attenuation (zero or negative) that keeps the peak of the combined
 * response (design bands + user bands + user gain) at or below the peak of the designed response
 * (design bands + design gain), the peak taken over 20 Hz to 20 kHz.
 *
 * Band types: 0 low shelf, 1 peaking, 2 high shelf, 3 low pass, 4 high pass, anything else
 * peaking. Filters are the usual second-order audio EQ biquads; the sample rate may be given in Hz
 * or in kHz, and 0 means 48 kHz.
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o libcalibrationLib.so calibrationLib.c -lm
 */
#include <jni.h>
#include <math.h>

#ifndef M_PI
#define M_PI 3.14159265358979323846
#endif

#define POINTS 256

typedef struct {
    int type;
    double gain;
    double fc;
    double q;
} band_t;

/* Magnitude in dB of one biquad at frequency f. */
static double band_db(const band_t *b, double f, double fs) {
    double fc = b->fc;
    double q = b->q > 0.01 ? b->q : 0.707;
    if (fc <= 0.0 || fc >= fs / 2.0) {
        return 0.0;
    }
    double A = pow(10.0, b->gain / 40.0);
    double w0 = 2.0 * M_PI * fc / fs;
    double cw = cos(w0), sw = sin(w0);
    double alpha = sw / (2.0 * q);
    double b0, b1, b2, a0, a1, a2;
    switch (b->type) {
    case 0: { /* low shelf */
        double s = 2.0 * sqrt(A) * alpha;
        b0 = A * ((A + 1) - (A - 1) * cw + s);
        b1 = 2 * A * ((A - 1) - (A + 1) * cw);
        b2 = A * ((A + 1) - (A - 1) * cw - s);
        a0 = (A + 1) + (A - 1) * cw + s;
        a1 = -2 * ((A - 1) + (A + 1) * cw);
        a2 = (A + 1) + (A - 1) * cw - s;
        break;
    }
    case 2: { /* high shelf */
        double s = 2.0 * sqrt(A) * alpha;
        b0 = A * ((A + 1) + (A - 1) * cw + s);
        b1 = -2 * A * ((A - 1) + (A + 1) * cw);
        b2 = A * ((A + 1) + (A - 1) * cw - s);
        a0 = (A + 1) - (A - 1) * cw + s;
        a1 = 2 * ((A - 1) - (A + 1) * cw);
        a2 = (A + 1) - (A - 1) * cw - s;
        break;
    }
    case 3: /* low pass */
        b0 = (1 - cw) / 2; b1 = 1 - cw; b2 = (1 - cw) / 2;
        a0 = 1 + alpha; a1 = -2 * cw; a2 = 1 - alpha;
        break;
    case 4: /* high pass */
        b0 = (1 + cw) / 2; b1 = -(1 + cw); b2 = (1 + cw) / 2;
        a0 = 1 + alpha; a1 = -2 * cw; a2 = 1 - alpha;
        break;
    default: /* peaking */
        b0 = 1 + alpha * A; b1 = -2 * cw; b2 = 1 - alpha * A;
        a0 = 1 + alpha / A; a1 = -2 * cw; a2 = 1 - alpha / A;
        break;
    }
    double w = 2.0 * M_PI * f / fs;
    double c1 = cos(w), s1 = sin(w), c2 = cos(2 * w), s2 = sin(2 * w);
    double nr = b0 + b1 * c1 + b2 * c2, ni = -(b1 * s1 + b2 * s2);
    double dr = a0 + a1 * c1 + a2 * c2, di = -(a1 * s1 + a2 * s2);
    double num = nr * nr + ni * ni, den = dr * dr + di * di;
    if (num <= 0.0 || den <= 0.0) {
        return -120.0;
    }
    return 10.0 * log10(num / den);
}

static int read_bands(JNIEnv *env, jobjectArray arr, jint len, band_t *out, int max) {
    if (arr == NULL) {
        return 0;
    }
    jsize n = (*env)->GetArrayLength(env, arr);
    if (len < n) {
        n = len;
    }
    if (n > max) {
        n = max;
    }
    int count = 0;
    for (jsize i = 0; i < n; i++) {
        jobject o = (*env)->GetObjectArrayElement(env, arr, i);
        if (o == NULL) {
            continue;
        }
        jclass c = (*env)->GetObjectClass(env, o);
        out[count].type = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, c, "mType", "I"));
        out[count].gain = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, c, "mGain", "F"));
        out[count].fc = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, c, "mFc", "F"));
        out[count].q = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, c, "mQ", "F"));
        (*env)->DeleteLocalRef(env, c);
        (*env)->DeleteLocalRef(env, o);
        count++;
    }
    return count;
}

static void read_cfg(JNIEnv *env, jobject cfg, double *gain, double *fs) {
    *gain = 0.0;
    *fs = 48000.0;
    if (cfg == NULL) {
        return;
    }
    jclass c = (*env)->GetObjectClass(env, cfg);
    double g0 = (*env)->GetFloatField(env, cfg, (*env)->GetFieldID(env, c, "mGain0", "F"));
    double g1 = (*env)->GetFloatField(env, cfg, (*env)->GetFieldID(env, c, "mGain1", "F"));
    int sr = (*env)->GetIntField(env, cfg, (*env)->GetFieldID(env, c, "mSampleRate", "I"));
    (*env)->DeleteLocalRef(env, c);
    *gain = g0 > g1 ? g0 : g1;
    if (sr > 0) {
        *fs = sr < 1000 ? sr * 1000.0 : (double) sr;
    }
}

JNIEXPORT jfloat JNICALL Java_com_quavorio_bluetooth_engine_EqCalibration_calculateCalib(
        JNIEnv *env, jobject self, jobject designCfg, jobjectArray bands1, jint len1,
        jobject userCfg, jobjectArray bands2, jint len2) {
    band_t design[64], user[64];
    int nd = read_bands(env, bands1, len1, design, 64);
    int nu = read_bands(env, bands2, len2, user, 64);
    double designGain, userGain, fsDesign, fsUser;
    read_cfg(env, designCfg, &designGain, &fsDesign);
    read_cfg(env, userCfg, &userGain, &fsUser);
    double fs = fsUser > 0 ? fsUser : fsDesign;

    double peakDesign = -1e9, peakTotal = -1e9;
    for (int p = 0; p < POINTS; p++) {
        double f = 20.0 * pow(1000.0, (double) p / (POINTS - 1)); /* 20 Hz .. 20 kHz */
        if (f >= fs / 2.0) {
            break;
        }
        double d = designGain, u = userGain;
        for (int i = 0; i < nd; i++) {
            d += band_db(&design[i], f, fs);
        }
        for (int i = 0; i < nu; i++) {
            u += band_db(&user[i], f, fs);
        }
        double total = d - designGain + u;
        if (d > peakDesign) {
            peakDesign = d;
        }
        if (total > peakTotal) {
            peakTotal = total;
        }
    }
    double calib = peakDesign - peakTotal;
    if (calib > 0.0) {
        calib = 0.0;
    }
    return (jfloat) calib;
}
