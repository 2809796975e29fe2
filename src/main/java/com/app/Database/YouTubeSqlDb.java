/*
 * Keeps radio stations in SQLite. getInstance builds the single object on its first call, using
 * AppContoller's application context. Its DbHelper creates radio_list the first time the database
 * opens, and when the version changes it drops and rebuilds the table, so the rows are lost.
 * videos hands out the one RadioTable, and every RadioTable call gets a database from that shared
 * helper.
 */
package com.app.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.AppController.AppContoller;
import com.app.Model.RadioModel;

/**
 * The app's database of radio stations; VIDEOS_TYPE.LIST is its one table.
 */
public class YouTubeSqlDb {

    public static final String DATABASE_NAME = "youtube_radio.db";
    /**
     * Raising this number runs onUpgrade, which drops every saved station.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LIST = "radio_list";
    /**
     * url has no UNIQUE constraint, so the table itself does not stop two rows from having the
     * same URL.
     */
    private static final String CREATE_TABLE_LIST = "CREATE TABLE " + TABLE_LIST
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, image TEXT, name TEXT, name_h TEXT,"
            + " country TEXT, tagline TEXT, start_date TEXT, end_date TEXT, type TEXT)";
    /**
     * Only read and set inside the synchronized getInstance, so two threads cannot build two
     * instances.
     */
    private static YouTubeSqlDb instance;
    private final RadioTable listTable;

    public enum VIDEOS_TYPE {
        LIST
    }

    private YouTubeSqlDb(Context context) {
        listTable = new RadioTable(new DbHelper(context));
    }

    /**
     * Gives the app's one database, opened with the application's context on the first call.
     */
    public static synchronized YouTubeSqlDb getInstance() {
        if (instance == null) {
            // The application context lets the singleton live for the whole process without
            // keeping an activity alive.
            instance = new YouTubeSqlDb(AppContoller.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * The type argument is ignored, and every value returns the same table.
     */
    public RadioTable videos(VIDEOS_TYPE type) {
        return listTable;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_LIST);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the table without moving rows over, then creates it again through onCreate.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIST);
            onCreate(db);
        }
    }

    /**
     * One table of stations, looked up by their stream URL.
     */
    public static class RadioTable {

        private final SQLiteOpenHelper helper;

        RadioTable(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public void deleteAll() {
            // A null where clause deletes every row.
            helper.getWritableDatabase().delete(TABLE_LIST, null, null);
        }

        public boolean checkIfExistsUrl(String url) {
            // Only _id is selected, which is enough to tell whether a row exists.
            // try-with-resources closes the cursor even when the query fails.
            try (Cursor cursor = helper.getReadableDatabase().query(TABLE_LIST, new String[]{"_id"}, "url = ?",
                    new String[]{url}, null, null, null)) {
                // True when at least one row has exactly this URL.
                return cursor.moveToFirst();
            }
        }

        /**
         * Adds a new row on every call, even if the URL is already stored. A null getter value is
         * stored as SQL NULL.
         */
        public void create(RadioModel radio) {
            ContentValues values = new ContentValues();
            values.put("url", radio.getRadioURL());
            values.put("image", radio.getRadioImg());
            values.put("name", radio.getRadioName());
            values.put("name_h", radio.getRadioNameH());
            values.put("country", radio.getRadioCountry());
            values.put("tagline", radio.getTagline());
            values.put("start_date", radio.getStartDate());
            values.put("end_date", radio.getEndDate());
            values.put("type", radio.getRadioType());
            helper.getWritableDatabase().insert(TABLE_LIST, null, values);
        }
    }
}
