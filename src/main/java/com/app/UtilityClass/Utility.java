package com.app.UtilityClass;

import android.content.Context;
import android.util.Log;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Utility {

    private static final String LOG_TAG = Utility.class.getName();
    public Utility(Context context) {
    }

    /**
     * Returns the whole calendar days, in the default time zone, from startDate to endDate:
     * positive when endDate is a later day, 0 on the same day.
     */
    public long printDifference(Date startDate, Date endDate) {
        TimeZone zone = TimeZone.getDefault();
        long startDay = TimeUnit.MILLISECONDS.toDays(startDate.getTime() + zone.getOffset(startDate.getTime()));
        long endDay = TimeUnit.MILLISECONDS.toDays(endDate.getTime() + zone.getOffset(endDate.getTime()));
        long elapsedDays = endDay - startDay;
        Log.i(LOG_TAG, "Days between " + startDate + " and " + endDate + ": " + elapsedDays);
        return elapsedDays;
    }
}
