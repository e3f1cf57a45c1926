package com.jk.map.control.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jk.map.AppApplication;
import com.jk.map.control.db.model.ScenicSpotSearchDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history, kept per scope (isTerritory 0 domestic, 1 abroad) in a local SQLite table,
 * newest first. Picking a name again moves it to the front instead of adding a copy.
 */
public class ScenicSpotSearchManager {

    private static final String DB_NAME = "scenic_spot_search.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "scenic_spot_search";
    private static final String COL_ID = "_id";
    private static final String COL_NAME = "scenic_spot_name";
    private static final String COL_TERRITORY = "is_territory";
    private static final String COL_LAT = "lat";
    private static final String COL_LNG = "lng";
    private static final String COL_TIME = "time";

    private static volatile ScenicSpotSearchManager sInstance;
    private final DbHelper helper;

    private ScenicSpotSearchManager(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public static ScenicSpotSearchManager getInstance() {
        if (sInstance == null) {
            synchronized (ScenicSpotSearchManager.class) {
                if (sInstance == null) {
                    sInstance = new ScenicSpotSearchManager(AppApplication.Companion.getInstance());
                }
            }
        }
        return sInstance;
    }

    /**
     * The history of a scope, newest first.
     *
     * @param limit at most this many entries; null for all
     */
    public synchronized List<ScenicSpotSearchDB> findAllList(int isTerritory, Integer limit) {
        List<ScenicSpotSearchDB> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        String limitClause = (limit != null && limit > 0) ? String.valueOf(limit) : null;
        try (Cursor cursor = db.query(TABLE, null, COL_TERRITORY + " = ?",
                new String[]{String.valueOf(isTerritory)}, null, null,
                COL_TIME + " DESC, " + COL_ID + " DESC", limitClause)) {
            while (cursor.moveToNext()) {
                ScenicSpotSearchDB item = new ScenicSpotSearchDB();
                item.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COL_ID)));
                item.setScenicSpotName(cursor.getString(cursor.getColumnIndexOrThrow(COL_NAME)));
                item.setIsTerritory(cursor.getInt(cursor.getColumnIndexOrThrow(COL_TERRITORY)));
                item.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow(COL_LAT)));
                item.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow(COL_LNG)));
                item.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(COL_TIME)));
                list.add(item);
            }
        }
        return list;
    }

    /** Adds the entry to the scope's history (replacing an entry of the same name). */
    public synchronized void insertScenicSpotSearchDB(int isTerritory, ScenicSpotSearchDB item) {
        if (item == null) {
            return;
        }
        String name = item.getScenicSpotName() == null ? "" : item.getScenicSpotName();
        long now = System.currentTimeMillis();
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, COL_TERRITORY + " = ? AND " + COL_NAME + " = ?",
                    new String[]{String.valueOf(isTerritory), name});
            ContentValues values = new ContentValues();
            values.put(COL_NAME, name);
            values.put(COL_TERRITORY, isTerritory);
            values.put(COL_LAT, item.getLat());
            values.put(COL_LNG, item.getLng());
            values.put(COL_TIME, now);
            long id = db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
            item.setId(id);
            item.setIsTerritory(isTerritory);
            item.setTime(now);
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the whole history of one scope. */
    public synchronized void delete(int isTerritory) {
        helper.getWritableDatabase().delete(TABLE, COL_TERRITORY + " = ?",
                new String[]{String.valueOf(isTerritory)});
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_NAME + " TEXT NOT NULL, "
                    + COL_TERRITORY + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_LAT + " REAL NOT NULL DEFAULT 0, "
                    + COL_LNG + " REAL NOT NULL DEFAULT 0, "
                    + COL_TIME + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
