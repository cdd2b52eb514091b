/*
 * Persists user equalizer presets in a local SQLite table and converts them between two model
 * types, ten-band gain arrays and device settings. Each write or read opens a fresh DatabaseHelper
 * and runs one query, insert, update or delete keyed on the EQ_NAME column. It closes the database
 * before returning, so no connection is shared across calls. Two mappers turn cursor rows into
 * models: the EQModel path carries the ten gain columns, while the card model path stores and
 * reads only name, type, id, index and point strings. The remaining helpers compare stored presets
 * against gains reported by a device and pick a free numbered name when a preset name is already
 * taken.
 */
package com.quavorio.akg.headphone.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.entity.GraphicEQPreset;
import com.quavorio.akg.headphone.interfaces.EqDbKey;
import com.quavorio.akg.headphone.storage.DatabaseHelper;
import com.quavorio.log.Logger;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQSettings2;
import com.ralteto.cardui.model.EqualizerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-call state; every database method takes a Context and builds its own helper, so
 * callers may invoke them in any order.
 */
public class EQSettingManager implements EqDbKey {
    private static final String TAG = EQSettingManager.class.getSimpleName();
    private static final EQSettingManager eqSettingManager = new EQSettingManager();
    /**
     * Band frequencies in the same order as the VALUE_ columns and the indices used by
     * getFloatValuesFromEQModel, so index 5 is the 1000 band.
     */
    public static float[] mEqFreqArray = new float[]{32.0f, 64.0f, 125.0f, 250.0f, 500.0f, 1000.0f, 2000.0f, 4000.0f, 8000.0f, 16000.0f};

    /**
     * Result codes for the write methods: INSERTED and EXISTED come only from addCustomEQ, UPDATED
     * from the two update methods and updateEqIndexByName, DELETED from deleteEQ, and FAILED from
     * any of them.
     */
    public enum OperationStatus {
        INSERTED,
        UPDATED,
        FAILED,
        EXISTED,
        DELETED;

        private OperationStatus() {
        }
    }

    private EQSettingManager() {
    }

    /**
     * Returns the one eagerly created instance; the private constructor keeps any other from being
     * made.
     */
    public static EQSettingManager get() {
        return eqSettingManager;
    }

    /**
     * Adds a preset unless its name is already stored exactly once. The name lookup runs before
     * the insert: if exactly one row has the name, nothing is written and EXISTED comes back;
     * otherwise the row is inserted and insert's -1 failure result maps to FAILED. An Exception is
     * logged and yields the status reached so far, normally FAILED, while other Throwables close
     * the database and propagate.
     */
    public OperationStatus addCustomEQ(EQModel eqModel, Context context) {
        OperationStatus status = OperationStatus.FAILED;
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(context).getWritableDatabase();
            // Parameter binding keeps the name out of the SQL text, so names containing quotes are
            // matched literally.
            Cursor c = db.query("AKG_EQ", null, "EQ_NAME=?", new String[]{eqModel.eqName}, null, null, null);
            if (c == null || c.getCount() != 1) {
                if (c != null) c.close();
                // The row written holds every column, including the gains and _id, built by
                // getContentValueFromModel(EQModel).
                if (db.insert("AKG_EQ", null, getContentValueFromModel(eqModel)) != -1) {
                    status = OperationStatus.INSERTED;
                } else {
                    status = OperationStatus.FAILED;
                }
            } else {
                status = OperationStatus.EXISTED;
                c.close();
            }
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Same flow as the EQModel overload, and it also logs the model on entry. The row is built
     * from the card model, so only name, type, id, index and the point strings are supplied, and
     * the gain columns get whatever the table assigns to omitted columns.
     */
    public OperationStatus addCustomEQ(EqualizerModel eqModel, Context context) {
        Logger.d(TAG, "addCustomEQ:" + eqModel);
        OperationStatus status = OperationStatus.FAILED;
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(context).getWritableDatabase();
            Cursor c = db.query("AKG_EQ", null, "EQ_NAME=?", new String[]{eqModel.getEqName()}, null, null, null);
            if (c == null || c.getCount() != 1) {
                if (c != null) c.close();
                if (db.insert("AKG_EQ", null, getContentValueFromModel(eqModel)) != -1) {
                    status = OperationStatus.INSERTED;
                } else {
                    status = OperationStatus.FAILED;
                }
            } else {
                status = OperationStatus.EXISTED;
                c.close();
            }
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Rewrites the row whose name equals oldEqName, so a rename and new gains land in one
     * statement. update returns the number of rows changed, so zero matches gives FAILED. Every
     * column, including _id taken from the model, is overwritten.
     */
    public OperationStatus updateCustomEQ(EQModel eqModel, String oldEqName, Context context) {
        OperationStatus status = OperationStatus.FAILED;
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(context).getWritableDatabase();
            if (db.update("AKG_EQ", getContentValueFromModel(eqModel), "EQ_NAME=?", new String[]{oldEqName}) > 0) {
                status = OperationStatus.UPDATED;
            } else {
                status = OperationStatus.FAILED;
            }
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Card model variant of the update; columns it does not supply, such as the VALUE_ gains, keep
     * their stored values, so a rename here leaves the gains in place.
     */
    public OperationStatus updateCustomEQ(EqualizerModel eqModel, String oldEqName, Context context) {
        OperationStatus status = OperationStatus.FAILED;
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(context).getWritableDatabase();
            if (db.update("AKG_EQ", getContentValueFromModel(eqModel), "EQ_NAME=?", new String[]{oldEqName}) > 0) {
                status = OperationStatus.UPDATED;
            } else {
                status = OperationStatus.FAILED;
            }
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Changes only the _index column of rows with the given name, using a one-entry ContentValues,
     * and leaves every other column untouched.
     */
    public OperationStatus updateEqIndexByName(int index, String eqName, Context context) {
        OperationStatus status = OperationStatus.FAILED;
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(context).getWritableDatabase();
            if (db.update("AKG_EQ", getContentValueFromModelIndex(index), "EQ_NAME=?", new String[]{eqName}) != -1) {
                status = OperationStatus.UPDATED;
            } else {
                status = OperationStatus.FAILED;
            }
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Removes every row carrying the given name; an Exception while opening or deleting yields
     * FAILED.
     */
    public OperationStatus deleteEQ(String eqName, Context context) {
        OperationStatus status = OperationStatus.FAILED;
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(context).getWritableDatabase();
            if (db.delete("AKG_EQ", "EQ_NAME=?", new String[]{eqName}) != -1) {
                status = OperationStatus.DELETED;
            } else {
                status = OperationStatus.FAILED;
            }
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
            if (db != null) {
                db.close();
            }
            return status;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Maps every stored column from the model: name, type, id, index, the ten gains as floats and
     * the two point lists in the model's string form.
     */
    private ContentValues getContentValueFromModel(EQModel model) {
        ContentValues values = new ContentValues();
        values.put("EQ_NAME", model.eqName);
        values.put("EQ_TYPE", Integer.valueOf(model.eqType));
        values.put("_id", Integer.valueOf(model.id));
        values.put("_index", Integer.valueOf(model.index));
        values.put("VALUE_32", Float.valueOf(model.value_32));
        values.put("VALUE_64", Float.valueOf(model.value_64));
        values.put("VALUE_125", Float.valueOf(model.value_125));
        values.put("VALUE_250", Float.valueOf(model.value_250));
        values.put("VALUE_500", Float.valueOf(model.value_500));
        values.put("VALUE_1000", Float.valueOf(model.value_1000));
        values.put("VALUE_2000", Float.valueOf(model.value_2000));
        values.put("VALUE_4000", Float.valueOf(model.value_4000));
        values.put("VALUE_8000", Float.valueOf(model.value_8000));
        values.put("VALUE_16000", Float.valueOf(model.value_16000));
        values.put("POINT_X", model.getPointXString());
        values.put("POINT_Y", model.getPointYString());
        return values;
    }

    /**
     * Builds the smaller column set used by the card model; no VALUE_ keys are put, so inserts and
     * updates from this path never set the gains.
     */
    private ContentValues getContentValueFromModel(EqualizerModel eqModel) {
        ContentValues values = new ContentValues();
        values.put("EQ_NAME", eqModel.getEqName());
        values.put("EQ_TYPE", Integer.valueOf(eqModel.getEqType()));
        values.put("_id", Integer.valueOf(eqModel.getId()));
        values.put("_index", Integer.valueOf(eqModel.getIndex()));
        values.put("POINT_X", eqModel.getPointXString());
        values.put("POINT_Y", eqModel.getPointYString());
        return values;
    }

    private ContentValues getContentValueFromModelIndex(int index) {
        ContentValues values = new ContentValues();
        values.put("_index", Integer.valueOf(index));
        return values;
    }

    /**
     * Loads every stored preset through getEqModelFromCursor and returns them sorted by EQModel's
     * own ordering. On an Exception the error is logged, and the rows read so far are still sorted
     * and returned. An empty table gives an empty list.
     */
    public ArrayList<EQModel> getCompleteEQList(Context context) {
        SQLiteDatabase db = null;
        ArrayList<EQModel> destList = new ArrayList<>();
        Cursor c;
        try {
            db = new DatabaseHelper(context).getReadableDatabase();
            c = db.rawQuery("SELECT * from AKG_EQ", null);
            // moveToFirst is false for an empty result, which skips the do-while so it never reads
            // a row that is not there.
            if (c.moveToFirst()) {
                do {
                    destList.add(getEqModelFromCursor(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        Collections.sort(destList);
        return destList;
    }

    /**
     * Card model counterpart of getCompleteEQList, using getEqModelFromCursorCard and the card
     * model's own ordering.
     */
    public ArrayList<EqualizerModel> getCompleteEQListCard(Context context) {
        SQLiteDatabase db = null;
        ArrayList<EqualizerModel> destList = new ArrayList<>();
        Cursor c;
        try {
            db = new DatabaseHelper(context).getReadableDatabase();
            c = db.rawQuery("SELECT * from AKG_EQ", null);
            if (c.moveToFirst()) {
                do {
                    destList.add(getEqModelFromCursorCard(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        Collections.sort(destList);
        return destList;
    }

    /**
     * Returns the preset with exactly this name, or null when none matches or the query fails. If
     * several rows share the name, the loop keeps overwriting, so the last row the cursor yields
     * wins.
     */
    public EQModel getEQModelByName(String eqName, Context context) {
        EQModel eqModel = null;
        SQLiteDatabase db = null;
        String query = "SELECT * from AKG_EQ where EQ_NAME=?";
        try {
            db = new DatabaseHelper(context).getReadableDatabase();
            Cursor c = db.rawQuery(query, new String[]{eqName});
            if (c.moveToFirst()) {
                do {
                    eqModel = getEqModelFromCursor(c);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return eqModel;
    }

    /**
     * Reads the row at the cursor's current position. Gain columns go through getGain, which
     * tolerates a missing column or a null value, while the other columns are read by index
     * directly. isCustomEq is derived rather than stored: it is true only when EQ_TYPE equals the
     * User preset value.
     */
    private EQModel getEqModelFromCursor(Cursor cursor) {
        EQModel model = new EQModel();
        model.eqName = cursor.getString(cursor.getColumnIndex("EQ_NAME"));
        model.eqType = cursor.getInt(cursor.getColumnIndex("EQ_TYPE"));
        model.id = cursor.getInt(cursor.getColumnIndex("_id"));
        model.index = cursor.getInt(cursor.getColumnIndex("_index"));
        model.value_32 = getGain(cursor, "VALUE_32");
        model.value_64 = getGain(cursor, "VALUE_64");
        model.value_125 = getGain(cursor, "VALUE_125");
        model.value_250 = getGain(cursor, "VALUE_250");
        model.value_500 = getGain(cursor, "VALUE_500");
        model.value_1000 = getGain(cursor, "VALUE_1000");
        model.value_2000 = getGain(cursor, "VALUE_2000");
        model.value_4000 = getGain(cursor, "VALUE_4000");
        model.value_8000 = getGain(cursor, "VALUE_8000");
        model.value_16000 = getGain(cursor, "VALUE_16000");
        model.setPointXFromStr(cursor.getString(cursor.getColumnIndex("POINT_X")));
        model.setPointYFromStr(cursor.getString(cursor.getColumnIndex("POINT_Y")));
        model.isCustomEq = model.eqType == GraphicEQPreset.User.value();
        return model;
    }

    /**
     * Reads a gain as text and parses it, so both text and numeric storage work. A missing column
     * (index -1) or a null cell gives 0.0, and text such as 3.5 gives 3.5. Text that does not
     * parse falls through to getFloat's 0.0.
     */
    private float getGain(Cursor cursor, String key) {
        int index = cursor.getColumnIndex(key);
        if (index < 0) {
            return 0.0f;
        }
        String value = cursor.getString(index);
        if (value != null) {
            return getFloat(value);
        }
        return 0.0f;
    }

    /**
     * Builds the card model from one row, skipping all gain columns; its custom flag follows the
     * same User type rule as getEqModelFromCursor.
     */
    private EqualizerModel getEqModelFromCursorCard(Cursor cursor) {
        EqualizerModel model = new EqualizerModel();
        model.setEqName(cursor.getString(cursor.getColumnIndex("EQ_NAME")));
        model.setEqType(cursor.getInt(cursor.getColumnIndex("EQ_TYPE")));
        model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        model.setIndex(cursor.getInt(cursor.getColumnIndex("_index")));
        model.setPointXFromStr(cursor.getString(cursor.getColumnIndex("POINT_X")));
        model.setPointYFromStr(cursor.getString(cursor.getColumnIndex("POINT_Y")));
        model.setCustomEq(model.getEqType() == GraphicEQPreset.User.value());
        return model;
    }

    /**
     * Finds presets whose name contains eq_name anywhere, by wrapping it in % wildcards for LIKE;
     * for example, Rock matches Rock, Rock 2 and Hard Rock. SQLite's LIKE ignores ASCII case by
     * default, so rock matches too. The result keeps the cursor's order and, unlike
     * getCompleteEQList, is not sorted.
     */
    public ArrayList<EQModel> getCompleteListByName(String eq_name, Context context) {
        SQLiteDatabase db = null;
        ArrayList<EQModel> destList = new ArrayList<>();
        String query = "SELECT * from AKG_EQ where EQ_NAME like ?";
        Cursor c;
        try {
            db = new DatabaseHelper(context).getReadableDatabase();
            c = db.rawQuery(query, new String[]{"%" + eq_name + "%"});
            if (c.moveToFirst()) {
                do {
                    destList.add(getEqModelFromCursor(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e2) {
            Logger.e(TAG, "Exception:" + e2.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return destList;
    }

    /**
     * Parses with Float.valueOf; a null or malformed string throws inside the try, prints the
     * stack trace and yields 0.0.
     */
    private float getFloat(String str) {
        float value = 0.0f;
        try {
            return Float.valueOf(str).floatValue();
        } catch (Exception e2) {
            e2.printStackTrace();
            return value;
        }
    }

    /**
     * Copies the ten gains into an array in the order of mEqFreqArray, lowest band first; a null
     * model gives ten zeros.
     */
    public float[] getFloatValuesFromEQModel(EQModel model) {
        float[] values = new float[10];
        if (model != null) {
            values[0] = model.value_32;
            values[1] = model.value_64;
            values[2] = model.value_125;
            values[3] = model.value_250;
            values[4] = model.value_500;
            values[5] = model.value_1000;
            values[6] = model.value_2000;
            values[7] = model.value_4000;
            values[8] = model.value_8000;
            values[9] = model.value_16000;
        }
        return values;
    }

    /**
     * Writes ten gains from eq2Array into the given model and returns that same model. An array of
     * any other length leaves the model unchanged. deviceModelName must not be null, since equals
     * is called on it.
     */
    public EQModel getEQModelFromValues(EQModel model, float[] eq2Array, String deviceModelName) {
        if (eq2Array.length == 10) {
            // Each cast in this branch truncates toward zero, so 2.9 becomes 2.0 and -2.9 becomes
            // -2.0 once widened back to float.
            if (deviceModelName.equals("AKG N700NC")) {
                // This device only takes whole-number gains
                model.value_32 = (int) eq2Array[0];
                model.value_64 = (int) eq2Array[1];
                model.value_125 = (int) eq2Array[2];
                model.value_250 = (int) eq2Array[3];
                model.value_500 = (int) eq2Array[4];
                model.value_1000 = (int) eq2Array[5];
                model.value_2000 = (int) eq2Array[6];
                model.value_4000 = (int) eq2Array[7];
                model.value_8000 = (int) eq2Array[8];
                model.value_16000 = (int) eq2Array[9];
            } else {
                model.value_32 = eq2Array[0];
                model.value_64 = eq2Array[1];
                model.value_125 = eq2Array[2];
                model.value_250 = eq2Array[3];
                model.value_500 = eq2Array[4];
                model.value_1000 = eq2Array[5];
                model.value_2000 = eq2Array[6];
                model.value_4000 = eq2Array[7];
                model.value_8000 = eq2Array[8];
                model.value_16000 = eq2Array[9];
            }
        }
        return model;
    }

    /**
     * Compares a stored preset with parameters reported by the device. Each IIR parameter's
     * frequency is looked up in the model's map, and its gain must match exactly; the first
     * missing key or differing gain ends the loop with false. A null parameter list counts as the
     * same, as does an empty one, since the loop never runs. Model bands absent from the list are
     * not checked.
     */
    public boolean isTheSameEQ(EQModel model, EQSettings2 eqSettings2) {
        Map map = model.toMap();
        LinkedList<EQIDParam> iirParams = eqSettings2.getIirParams();
        boolean isSame = true;
        if (iirParams == null) {
            return true;
        }
        Logger.d(TAG, "handlerBleEq map: " + map);
        Logger.d(TAG, "handlerBleEq eqSettings2: " + eqSettings2);
        for (int i = 0; i < iirParams.size(); i++) {
            EQIDParam param = iirParams.get(i);
            // The cast expects toMap to store gains as Float, and the value returned by
            // getFrequency must match the map's key type to be found.
            Float gainValue = (Float) map.get(param.getFrequency());
            if (gainValue == null || gainValue.floatValue() != param.getGainValue()) {
                isSame = false;
                break;
            }
        }
        Logger.d(TAG, "handlerBleEq isSame: " + isSame);
        return isSame;
    }

    /**
     * True only when each of the ten stored gains, truncated by changeDataValue, equals the value
     * at the same index of currentEqVales; the array needs at least ten entries. For example, a
     * stored 3.7 matches a current 3.0 but not 4.0.
     */
    public boolean isTheSameEQForN700(EQModel nowSlectedModel, float[] currentEqVales) {
        if (changeDataValue(nowSlectedModel.value_32) == currentEqVales[0] && changeDataValue(nowSlectedModel.value_64) == currentEqVales[1] && changeDataValue(nowSlectedModel.value_125) == currentEqVales[2] && changeDataValue(nowSlectedModel.value_250) == currentEqVales[3] && changeDataValue(nowSlectedModel.value_500) == currentEqVales[4] && changeDataValue(nowSlectedModel.value_1000) == currentEqVales[5] && changeDataValue(nowSlectedModel.value_2000) == currentEqVales[6] && changeDataValue(nowSlectedModel.value_4000) == currentEqVales[7] && changeDataValue(nowSlectedModel.value_8000) == currentEqVales[8] && changeDataValue(nowSlectedModel.value_16000) == currentEqVales[9]) {
            return true;
        }
        return false;
    }

    /**
     * Drops the fractional part by casting to int, which truncates toward zero, and returns the
     * result as a float: 3.7 gives 3.0 and -1.5 gives -1.0.
     */
    public float changeDataValue(float value) {
        return (int) value;
    }

    /**
     * Returns eqName if it is free, or else eqName's base with the lowest unused number suffix.
     * Names split at the last space into a base and a trailing integer, so Rock 3 is base Rock
     * with number 3. The name is returned unchanged when it equals updateEqName, when the list is
     * null or empty, or when no stored preset has exactly that name.
     */
    public static String getNewEqName(List<EQModel> dbEqModelDataList, String eqName, String updateEqName) {
        if (eqName.equals(updateEqName) || dbEqModelDataList == null || dbEqModelDataList.isEmpty()) {
            return eqName;
        }
        boolean existed = false;
        Iterator<EQModel> iterator = dbEqModelDataList.iterator();
        while (iterator.hasNext()) {
            if (eqName.equals(iterator.next().eqName)) {
                existed = true;
                break;
            }
        }
        Logger.d(TAG, "getNewEqName existed=" + existed);
        if (!existed) {
            return eqName;
        }
        // Trace with stored Rock, Rock 2 and Rock 4, eqName Rock and an empty updateEqName: both
        // numbers parse to 0 and the base is Rock. The loop below collects 2 and 4 and raises
        // lastEqNum to 4, and the gap search then returns Rock 3.
        int lastEqNum = getLastEqNum(eqName);
        // Stored entries of the same base whose number equals this one are skipped, so the preset
        // being renamed does not block its own number.
        int updateEqNum = getLastEqNum(updateEqName);
        String tempName = getOriginalEqName(eqName, lastEqNum);
        Logger.d(TAG, "getNewEqName lastEqNum1=" + lastEqNum);
        List<Integer> nameList = new ArrayList<>();
        for (EQModel dbModel : dbEqModelDataList) {
            int tempNum = getLastEqNum(dbModel.eqName);
            if (getOriginalEqName(dbModel.eqName, tempNum).equals(tempName)) {
                // When updateEqName has no number, entries with no suffix parse to 0 and are
                // skipped here as well.
                if (tempNum != updateEqNum) {
                    nameList.add(Integer.valueOf(tempNum));
                    if (tempNum > lastEqNum) {
                        lastEqNum = tempNum;
                    }
                }
            }
        }
        Logger.d(TAG, "getNewEqName lastEqNum2=" + lastEqNum + ",tempName=" + tempName);
        int newEqNum = 0;
        String newEqName = "";
        // lastEqNum stays 0 only when neither eqName nor any kept same-base entry carries a
        // number; for example, Rock stored alone yields Rock 2.
        if (lastEqNum != 0) {
            // Take the lowest free suffix from 2 up to the highest one in use
            int candidateNum = 2;
            nextCandidate:
            while (candidateNum < lastEqNum) {
                for (int j = 0; j < nameList.size(); j++) {
                    if (nameList.get(j).intValue() == candidateNum) {
                        candidateNum++;
                        continue nextCandidate;
                    }
                }
                newEqNum = candidateNum;
                break;
            }
            // No gap below lastEqNum was found, for example with 2 and 3 taken and lastEqNum 3, so
            // the next number past the highest is used, giving 4.
            if (newEqNum == 0) {
                newEqNum = lastEqNum + 1;
            }
            newEqName = tempName + " " + newEqNum;
        } else {
            newEqNum = 2;
            newEqName = tempName + " 2";
        }
        Logger.d(TAG, "getNewEqName newEqName=" + newEqName + ",newEqNum=" + newEqNum);
        Logger.d(TAG, "getNewEqName newEqName=" + newEqName + ",eqName=" + eqName + ",updateEqName=" + updateEqName + ",lastEqNum4=" + newEqNum);
        return newEqName;
    }

    /**
     * Strips the trailing number only when getLastEqNum found a positive one, so Bass 10 with 10
     * gives Bass. A zero or negative number, or a failing substring, returns the name whole.
     */
    private static String getOriginalEqName(String eqName, int lastEqNum) {
        if (lastEqNum > 0) {
            try {
                return eqName.substring(0, eqName.lastIndexOf(" "));
            } catch (Exception e) {
                return eqName;
            }
        }
        return eqName;
    }

    /**
     * Parses the text after the last space as an integer; without a space, lastIndexOf gives -1,
     * so the whole name is parsed. Any parse failure, including one caused by a null name, gives
     * 0: My EQ and Rock both give 0, while Bass 10 gives 10.
     */
    private static int getLastEqNum(String eqName) {
        try {
            return Integer.valueOf(eqName.substring(eqName.lastIndexOf(" ") + 1)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
