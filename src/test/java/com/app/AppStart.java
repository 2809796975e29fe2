/*
 * Runs the app under Robolectric the way its launcher would, with FeedServer answering the feed
 * requests, then visits every ViewPager tab in order and prints the tab's title, its row titles
 * and, when it is visible, the empty view's text.
 */
package com.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.hindiradio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

/**
 * The start command (see README): launches the app as its launcher does, with the feed
 * replacement serving the news, opens each tab in turn and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so that the feeds can be served as soon as the
        // tabs begin to load.
        FeedServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the package's launch intent, so the activity that is
        // started is whichever one the manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // The bound is read from the adapter, so every page the pager offers is printed.
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            Fragment page = NewsScreen.showTab(activity, tab);
            System.out.println("[" + NewsScreen.currentTitle(activity) + "]");
            for (String title : NewsScreen.rowTitles(page)) {
                System.out.println("  " + title);
            }
            TextView empty = page.getView().findViewById(R.id.empty_view);
            // The empty view shows text, such as the no-connection message, only when it is
            // visible.
            if (empty.getVisibility() == View.VISIBLE) {
                System.out.println("  " + empty.getText());
            }
        }
    }
}
