/*
 * Computes a calibration value from two EQ payloads by turning each into a designer_cfg plus an
 * IIR_PARAM_T array and passing both to the native calculateCalib method from calibrationLib. One
 * lazily created instance is shared through getInstance. The native library is loaded once, when
 * the class is initialised. getCalibration is the Java entry point and returns 0.0f instead of
 * throwing when input is missing or conversion fails.
 */
package com.quavorio.bluetooth.engine;

import com.quavorio.bluetooth.entity.IIR_PARAM_T;
import com.quavorio.bluetooth.entity.designer_cfg;
import com.quavorio.log.Logger;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQPayload;

import java.util.Arrays;
import java.util.LinkedList;

public class EqCalibration {

    private static final String TAG = EqCalibration.class.getSimpleName();
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile EqCalibration eqCalibration;

    public static EqCalibration getInstance() {
        if (eqCalibration == null) {
            synchronized (EqCalibration.class) {
                // Checked again under the class lock so that two threads that both saw null still
                // create only one instance.
                if (eqCalibration == null) {
                    eqCalibration = new EqCalibration();
                }
            }
        }
        return eqCalibration;
    }

    static {
        try {
            System.loadLibrary("calibrationLib");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented in the native library; each length argument is the size of the array just before
     * it.
     */
    public native float calculateCalib(designer_cfg designedEqCfg, IIR_PARAM_T[] bands1, int len1, designer_cfg userEqCfg, IIR_PARAM_T[] bands2, int len2);

    public float getCalibration(EQPayload bleDesignEq, EQPayload user) {
        Logger.d(TAG, "getCalibration designEqPayload: " + bleDesignEq);
        Logger.d(TAG, "getCalibration customEqPayload: " + user);
        // Returned unchanged when bleDesignEq is null or when any step below throws, so callers
        // get 0.0f rather than an exception.
        float calibration = 0.0f;
        try {
            if(bleDesignEq == null){
                Logger.e(TAG, "getCalibration bleDesignEq is null");
                return calibration;
            }
            LinkedList<EQIDParam> designedBands = bleDesignEq.getIirParams();
            // The left gain, right gain, band count and sample rate of the design payload fill
            // designer_cfg in that order. The band count given here matches the length of
            // designedParam built next.
            designer_cfg designedCfg = new designer_cfg(bleDesignEq.getLeftGain(),
                    bleDesignEq.getRightGain(), designedBands.size(),
                    bleDesignEq.getSampleRate());
            IIR_PARAM_T[] designedParam = new IIR_PARAM_T[designedBands.size()];
            for (int i = 0; i < designedBands.size(); i++) {
                designedParam[i] = new IIR_PARAM_T(designedBands.get(i).getBandType(),
                        designedBands.get(i).getGainValue(),
                        designedBands.get(i).getFrequency(),
                        designedBands.get(i).getQValue());
            }
            Logger.d(TAG, "getCalibration designedEq bands: " + Arrays.toString(designedParam));

            LinkedList<EQIDParam> userBands = user.getIirParams();
            designer_cfg userCfg =  new designer_cfg(user.getLeftGain(), user.getRightGain(),
                    userBands.size(), user.getSampleRate());
            IIR_PARAM_T[] userParam = new IIR_PARAM_T[userBands.size()];
            for (int i = 0; i < userBands.size(); i++) {
                userParam[i] = new IIR_PARAM_T(userBands.get(i).getBandType(),
                        userBands.get(i).getGainValue(),
                        userBands.get(i).getFrequency(),
                        userBands.get(i).getQValue());
            }
            Logger.d(TAG, "getCalibration userEq bands: " + Arrays.toString(userParam));

            calibration = calculateCalib(designedCfg, designedParam, designedBands.size(), userCfg, userParam, userBands.size());
            Logger.d(TAG, "getCalibration calculate value:" + calibration);
        } catch (Exception e) {
            Logger.e(TAG, "getCalibration Exception: " + e.getLocalizedMessage());
        }
        return calibration;
    }

}
