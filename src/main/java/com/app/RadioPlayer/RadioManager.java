package com.app.RadioPlayer;

import android.content.Context;

/**
 * The app's one radio manager.
 */
public class RadioManager {

    private static RadioManager instance;

    private RadioManager() {
    }

    /**
     * Gives the app's one RadioManager, made on the first call.
     */
    public static synchronized RadioManager with(Context context) {
        if (instance == null) {
            instance = new RadioManager();
        }
        return instance;
    }
}
