/*
 * Answers expiry questions about the DJ signature EQ presets held in
 * EqConfigParse.INSTANCE.getCurrentDJSignatureModel(). A preset is found by list position or by
 * category, and its expDate string is parsed as yyyy-MM-dd. That date is then compared with the
 * current clock. The boolean checks report false whenever the list, the preset or the date is
 * missing or unparsable, so bad data reads as neither expired nor about to expire. The list is
 * fetched again on every call, so results follow whatever model is current.
 */
package com.ralteto.cardui.util.dj;

import com.quavorio.log.Logger;
import com.ralteto.cardui.json.eq.EqConfigParse;
import com.ralteto.cardui.json.eq.PresetEQ;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DjUtils {

    private static final String TAG = DjUtils.class.getSimpleName();

    /**
     * 判断signature是否已经到期
     */
    public static boolean isDjExpired(int position) {
        // An out-of-range position yields null here, and the method then answers false, as if the
        // preset were not expired.
        PresetEQ presetEQ = getDjPresetEq(position);
        if (presetEQ == null) {
            Logger.e(TAG, "isDjExpired error, array out of bounds");
            return false;
        }
        // The parsed date is midnight at the start of the expiry day in the default time zone.
        Date expirationTime = getDateFromStringTime(presetEQ.getExpDate());
        if (expirationTime == null) {
            Logger.e(TAG, "isDjToBeExpired error, date is null");
            return false;
        }
        Date currentTime = new Date();
        // True when now is at or past that midnight, so the expiry day itself already counts as
        // expired from its first millisecond.
        return isAfterEffectiveDate(currentTime, expirationTime);
    }

    /**
     * 判断signature是否已经过了快要到期预警日
     */
    public static boolean isDjToBeExpired(int position) {
        PresetEQ presetEQ =  getDjPresetEq(position);
        if (presetEQ == null) {
            Logger.e(TAG, "isDjToBeExpired error, array out of bounds");
            return false;
        }
        Date expirationTime = getDateFromStringTime(presetEQ.getExpDate());
        if (expirationTime == null) {
            Logger.e(TAG, "isDjToBeExpired error, date is null");
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expirationTime);
        // The warning window opens one calendar month before expiry. Calendar clamps the day, so
        // an expiry on day 31 whose previous month has 30 days starts the window on day 30.
        calendar.add(Calendar.MONTH, -1);
        Date dayBeforeExpire = calendar.getTime();
        Date currentTime = new Date();
        // Both ends are inclusive, and a preset already past expiry returns false. This check and
        // isDjExpired therefore agree only at the exact expiry millisecond.
        boolean isEffectiveData = isInEffectiveDate(currentTime, dayBeforeExpire, expirationTime);
        Logger.e(TAG,  "isDjToBeExpired isEffectiveData: " + isEffectiveData);
        return isEffectiveData;
    }

    /**
     * Returns null for a null or empty list, or for a position at or beyond its size. Only the
     * upper bound is checked, so callers must pass a non-negative position.
     */
    public static PresetEQ  getDjPresetEq(int position) {
        List<PresetEQ> infos = EqConfigParse.INSTANCE.getCurrentDJSignatureModel();
        if (infos == null || infos.size() <= 0) {
            Logger.e(TAG, "getDjPresetEq error, array is null or size <= 0");
            return null;
        }
        if (position >= infos.size()) {
            Logger.e(TAG, "getDjPresetEq error, array out of bounds");
            return null;
        }
        return infos.get(position);
    }

    public static boolean isDjToBeExpired(PresetEQ  presetEQ) {
        if (presetEQ == null) {
            Logger.e(TAG, "isDjToBeExpired error, array out of bounds");
            return false;
        }
        Date expirationTime = getDateFromStringTime(presetEQ.getExpDate());
        if (expirationTime == null) {
            Logger.e(TAG, "isDjToBeExpired error, date is null");
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expirationTime);
        calendar.add(Calendar.MONTH, -1);
        Date dayBeforeExpire = calendar.getTime();
        Date currentTime = new Date();
        boolean isEffectiveData = isInEffectiveDate(currentTime, dayBeforeExpire, expirationTime);
        Logger.e(TAG,  "isDjToBeExpired isEffectiveData: " + isEffectiveData);
        return isEffectiveData;
    }

    /**
     * Linear scan that returns the first preset whose category matches, so with duplicate
     * categories the earlier entry wins. Returns null when nothing matches or the list is null or
     * empty.
     */
    public static PresetEQ  getDjPresetEqByCategory(int category) {
        List<PresetEQ> infos = EqConfigParse.INSTANCE.getCurrentDJSignatureModel();
        if (infos == null || infos.size() <= 0) {
            Logger.e(TAG, "getDjPresetEq error, array is null or size <= 0");
            return null;
        }
        for(int i=0;i<infos.size();i++){
            if(category==infos.get(i).getCategory()){
                return infos.get(i);
            }
        }
        return null;
    }

    /**
     *     * @param nowTime  当前时间
     *     * @param startTime 开始时间
     *     * @param endTime 结束时间
     *     * @return true:在给定的 开始时间和结束时间范围内
     *               false:不在给定的 开始时间和结束时间范围内
     *     
     */
    private static boolean isInEffectiveDate(Date nowTime, Date startTime, Date endTime) {

        // Exact millisecond matches with either end count as inside, because the Calendar
        // after/before test below is strict on both sides.
        if ((nowTime.getTime() == startTime.getTime()) || (nowTime.getTime() == endTime.getTime())) {
            return true;
        }
        Logger.e(TAG,"isDjToBeExpired nowTime: " + nowTime + ", startTime: " + startTime + ",endTime: " +endTime);
        Calendar current = Calendar.getInstance();
        current.setTime(nowTime);

        Calendar start = Calendar.getInstance();
        start.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if ((current.after(start)) && (current.before(end))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *     * @param nowTime  当前时间
     *     * @param endTime 结束时间
     *     * @return true:在给定的 时间范围外
     *          false:在给定的 时间范围内
     *
     */
    public static boolean isAfterEffectiveDate(Date nowTime, Date endTime) {
        // Equality counts as past, so together with the strict after() below the result is now >=
        // end.
        if (nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Logger.e(TAG,"isAfterEffectiveDate nowTime: " + nowTime + ",endTime: " +endTime);
        Calendar current = Calendar.getInstance();
        current.setTime(nowTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        return current.after(end);
    }

    public static Date getDateFromStringTime(String configTime) {
        // Building a formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. A ParseException becomes null, which each caller here turns into false.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = formatter.parse(configTime);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }
    public static Boolean isExpired(PresetEQ  presetEQ) {
        // Starts false and is returned unchanged for a null preset or an unparsable date, so
        // missing data reads as not expired.
        Boolean isExpired = false;
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date());
        if (presetEQ == null) {
            Logger.e(TAG, "isExpired error, array out of bounds");
            return isExpired;
        }
        Date expirationTime = getDateFromStringTime(presetEQ.getExpDate());
        if (expirationTime == null) {
            Logger.e(TAG, "isExpired error, date is null");
            return isExpired;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expirationTime);
        // Strictly after: unlike isAfterEffectiveDate, a current time equal to the expiry
        // millisecond gives false here.
        if (currentTime.after(calendar)) {
            isExpired = true;
        }
        return isExpired;
    }

    public static Boolean isNotExpiredByProduct() {
        // True as soon as one preset is not expired. A null or empty list gives false, and a null
        // entry counts as not expired because isExpired returns false for it.
        Boolean isNotExpiredByProduct = false;
        List<PresetEQ> infos = EqConfigParse.INSTANCE.getCurrentDJSignatureModel();
        if (infos == null) {
            return isNotExpiredByProduct;
        }
        for (PresetEQ presetEQ : infos) {
            if (!DjUtils.isExpired(presetEQ)) {
                isNotExpiredByProduct = true;
                break;
            }
        }
        return isNotExpiredByProduct;
    }
}
