/*
 * Creates the SQLite database that holds the AKG_EQ table and fills it with the shipped presets.
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet. onCreate builds
 * the table, turns each PRESETS row into a Preset-type EQModel and inserts it through toValues,
 * which maps one model onto the table's columns.
 */
package com.quavorio.akg.headphone.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.entity.GraphicEQPreset;
import com.quavorio.akg.headphone.interfaces.EqDbKey;

/**
 * The app's database: the AKG_EQ table of graphic EQs that EQSettingManager reads and writes. It
 * starts with the presets shipped with the app.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements EqDbKey {
    private static final String DB_NAME = "akg_headphone.db";
    /**
     * When this value is raised, existing databases get onUpgrade and not onCreate, so the table
     * layout and presets in onCreate only reach databases created from scratch.
     */
    private static final int DB_VERSION = 1;

    /**
     * Preset name and its ten band gains, 32 Hz to 16 kHz.
     */
    private static final Object[][] PRESETS = {
            {"Jazz", new float[]{3f, 2f, 1f, 2f, -1f, -1f, 0f, 1f, 2f, 3f}},
            {"Vocal", new float[]{-2f, -1f, 0f, 1f, 3f, 3f, 2f, 1f, 0f, -1f}},
            {"Bass", new float[]{6f, 5f, 4f, 2f, 0f, 0f, 0f, 0f, 0f, 0f}},
    };

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Band gains are stored twice: as the POINT_Y text and as ten per-band columns. The
        // per-band columns fall back to '0' when an insert leaves them out.
        db.execSQL("CREATE TABLE " + AKG_EQ + " ("
                + ID + " INTEGER, "
                + EQ_NAME + " TEXT, "
                + INDEX + " INTEGER, "
                + EQ_TYPE + " INTEGER, "
                + POINT_X + " TEXT, "
                + POINT_Y + " TEXT, "
                + VALUE_32 + " TEXT DEFAULT '0', "
                + VALUE_64 + " TEXT DEFAULT '0', "
                + VALUE_125 + " TEXT DEFAULT '0', "
                + VALUE_250 + " TEXT DEFAULT '0', "
                + VALUE_500 + " TEXT DEFAULT '0', "
                + VALUE_1000 + " TEXT DEFAULT '0', "
                + VALUE_2000 + " TEXT DEFAULT '0', "
                + VALUE_4000 + " TEXT DEFAULT '0', "
                + VALUE_8000 + " TEXT DEFAULT '0', "
                + VALUE_16000 + " TEXT DEFAULT '0')");
        // Ids and index are 1-based in PRESETS order, so Jazz is 1, Vocal 2 and Bass 3.
        // EqCustomFragment gives a new custom EQ the next number above all of these, for example 4
        // for the first one.
        for (int i = 0; i < PRESETS.length; i++) {
            EQModel model = new EQModel(GraphicEQPreset.Preset);
            model.eqName = (String) PRESETS[i][0];
            model.id = i + 1;
            model.index = i + 1;
            // The casts need every PRESETS row to be {String, float[]}. Any other shape throws
            // inside onCreate and stops the database from being created.
            model.setPointY((float[]) PRESETS[i][1]);
            db.insert(AKG_EQ, null, toValues(model));
        }
    }

    /**
     * Builds one row for the given model, used here for each seeded preset.
     */
    private static ContentValues toValues(EQModel model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(EQ_NAME, model.eqName);
        values.put(INDEX, model.index);
        values.put(EQ_TYPE, model.eqType);
        values.put(POINT_X, model.getPointXString());
        values.put(POINT_Y, model.getPointYString());
        // gains is read at the same positions as keys, so getPointY must give at least ten gains
        // in band order from 32 Hz to 16 kHz. Fewer gains throw ArrayIndexOutOfBoundsException.
        float[] gains = model.getPointY();
        String[] keys = {VALUE_32, VALUE_64, VALUE_125, VALUE_250, VALUE_500, VALUE_1000, VALUE_2000,
                VALUE_4000, VALUE_8000, VALUE_16000};
        for (int i = 0; i < keys.length; i++) {
            // A float put into a TEXT-affinity column is stored as text by SQLite. For example, 3f
            // is stored as "3.0".
            values.put(keys[i], gains[i]);
        }
        return values;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
