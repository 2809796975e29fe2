/*
 * Acts as the process-wide Application object. onCreate stores a first-run flag in default shared
 * preferences, saves the instance for getInstance, installs multidex and creates the static
 * RadioManager. Other classes, such as RequestData, reach the single Volley queue through
 * getInstance, add requests with a tag and cancel them by that tag. The remaining fields (ad unit
 * strings, lists, the Caster and KEYFM) are mutable shared state, reached only through plain
 * getters and setters. getInstance and getRadioManagerInstance return null until onCreate has run.
 */
package com.app.AppController;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.AppConstant.AppConstant;
import com.app.Model.CategoriesList;
import com.app.Model.YouTubeVideoParceble;
import com.app.RadioPlayer.RadioManager;
import com.mradzinski.caster.Caster;

import java.util.ArrayList;

public class AppContoller  extends MultiDexApplication {

    /**
     * Fallback request tag, used when a caller passes a null or empty tag, so untagged requests
     * can still be cancelled together with cancelRequest(TAG).
     */
    public static final String TAG = "AppContoller";
    private RequestQueue mRequestQueue;
    /**
     * Static handle set in onCreate; it reads as null if accessed before the Application is
     * created.
     */
    private static AppContoller mInstance;
    /**
     * Each ad unit string starts empty and stays empty until its setter is called; nothing in this
     * class fills them.
     */
    public String bannerAdsUnite = "";
    public String rewardVideosAdsUnite = "";
    public String fullAdsUnite = "";
    public String fbNativeUnite = "";
    public String adsAppId = "";
    public String fbBanner = "";
    public String fbfullAdsUnite = "";
    public ArrayList<YouTubeVideoParceble> saveList;
    /**
     * Preference key that reads as true when absent, so a fresh install counts as a first run
     * exactly once.
     */
    private static final String FIRST_RUN_KEY = "first_run";
    private Caster caster;
    private int KEYFM=0;
    public static RadioManager radioManager;
    public static RadioManager getRadioManagerInstance() {
        return radioManager;
    }
    ArrayList<CategoriesList> listCat = new ArrayList<>();
    /**
     * Static visibility flag that is false at start; it only reflects screens whose lifecycle
     * calls activityResumed and activityPaused.
     */
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


public Caster getCaster() {
    return caster;
}

public void setCaster(Caster caster) {
    this.caster = caster;
}
    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isFirstRun = prefs.getBoolean(FIRST_RUN_KEY, true);
        if (isFirstRun) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next launch reads false.
            prefs.edit().putBoolean(FIRST_RUN_KEY, false).apply();
        }
        mInstance = this;
        MultiDex.install(this);
        radioManager = RadioManager.with(this);

    }

    public static synchronized AppContoller getInstance() {
        return mInstance;
    }


    public RequestQueue getRequestQueue() {
        // The queue is built lazily on first use with the application context, so it outlives any
        // single Activity and later calls reuse it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // TextUtils.isEmpty treats null and "" alike, so both become TAG; for example, tag "" is
        // stored as "AppContoller".
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // update checks must not be answered from the cache
        if (tag != null && tag.endsWith(AppConstant.STATE_CHECK_UPDATE)) {
            // The check uses the caller's own tag, not the substituted TAG, and clearing empties
            // the whole cache rather than one URL; a null or empty tag never triggers it.
            getRequestQueue().getCache().clear();
        }

        getRequestQueue().add(req);
    }

    public ArrayList<YouTubeVideoParceble> getSaveList() {
        // saveList has no initial value, so this returns null until setSaveList has been called.
        return saveList;
    }

    public void setSaveList(ArrayList<YouTubeVideoParceble> saveList) {
        this.saveList = saveList;
    }

    public String getFullAdsUnite() {
        return fullAdsUnite;
    }

    public void setFullAdsUnite(String fullAdsUnite) {
        this.fullAdsUnite = fullAdsUnite;
    }

    public String getBannerAdsUnite() {
        return bannerAdsUnite;
    }

    public void setBannerAdsUnite(String bannerAdsUnite) {
        this.bannerAdsUnite = bannerAdsUnite;
    }

    public String getRewardVideosAdsUnite() {
        return rewardVideosAdsUnite;
    }

    public void setRewardVideosAdsUnite(String rewardVideosAdsUnite) {
        this.rewardVideosAdsUnite = rewardVideosAdsUnite;
    }

    public String getAdsAppId() {
        return adsAppId;
    }

    public void setAdsAppId(String adsAppId) {
        this.adsAppId = adsAppId;
    }

    public String getFbNativeUnite() {
        return fbNativeUnite;
    }

    public void setFbNativeUnite(String fbNativeUnite) {
        this.fbNativeUnite = fbNativeUnite;
    }

    public String getFbfullAdsUnite() {
        return fbfullAdsUnite;
    }

    public void setFbfullAdsUnite(String fbfullAdsUnite) {
        this.fbfullAdsUnite = fbfullAdsUnite;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public ArrayList<CategoriesList> getListCat() {
        // Returns the live list without copying it, so a change made by one caller is seen by
        // every other user of getListCat.
        return listCat;
    }

    public void setListCat(ArrayList<CategoriesList> listCat) {
        this.listCat = listCat;
    }

    public int getKEYFM() {
        return KEYFM;
    }

    public void setKEYFM(int KEYFM) {
        this.KEYFM = KEYFM;
    }

    public void cancelRequest(Object tag) {
        // If no request has ever been queued, the queue does not exist yet and there is nothing to
        // cancel, so this does nothing.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
