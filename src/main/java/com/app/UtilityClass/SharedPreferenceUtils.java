/*
 * Every instance uses the default preferences file, whatever context it is given, so all instances
 * read and write the same store.
 */
package com.app.UtilityClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes String values in the app's default shared preferences.
 */
public class SharedPreferenceUtils {

    private SharedPreferences mPreferences;

    public SharedPreferenceUtils(Context context) {
        // The application context keeps an activity from staying alive through this object.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public String getStringValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getStringValue sees the new value right away.
        mPreferences.edit().putString(key, value).apply();
    }
}
