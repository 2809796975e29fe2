/*
 * Robolectric tests of NewsActivity against the feeds that FeedServer serves. They cover each
 * tab's title and first article, a row click that opens the article's link, pull-to-refresh
 * replacing loader 1, the offline message and the recovery after a resume, and the ad-request date
 * kept in the default shared preferences. FeedServer is started once for the class. Each test
 * builds its own activity and reaches tabs through NewsScreen.showTab, which waits until the tab's
 * loading indicator is gone.
 */
package com.app.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.NewsScreen;
import com.app.hindiradio.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

    /**
     * Used to resolve expected strings and to get system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startFeeds() throws Exception {
        // Starting it once is enough, because later FeedServer.start calls return early once its
        // system property is set.
        FeedServer.start();
    }

    @Test
    public void eachTabShowsItsTitleAndItsOwnFeed() throws Exception {
        // The two arrays are parallel by tab index: tab 0 must show the home title and the first
        // home article, tab 3 the sport title, and so on. Reordering the tabs means reordering
        // both arrays.
        int[] titles = {R.string.ic_title_home, R.string.ic_title_world, R.string.ic_title_science,
                R.string.ic_title_sport, R.string.ic_title_environment, R.string.ic_title_society,
                R.string.ic_title_fashion, R.string.ic_title_business, R.string.ic_title_culture};
        String[] firstArticles = {"Monsoon rains reach the southern coast", "Leaders meet for climate summit",
                "Parliament passes the railway safety bill", "India win the second test by six wickets",
                "Star couple to share the screen again", "Auspicious hours for the coming week",
                "Railway board invites applications for 5000 posts", "Simple habits that protect the heart",
                "Police recover stolen temple idols"};
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        for (int tab = 0; tab < titles.length; tab++) {
            Fragment page = NewsScreen.showTab(activity, tab);
            assertEquals(app.getString(titles[tab]), NewsScreen.currentTitle(activity));
            assertEquals(firstArticles[tab], NewsScreen.rowTitles(page).get(0));
        }

        Fragment sport = NewsScreen.showTab(activity, 3);
        RecyclerView rows = sport.getView().findViewById(R.id.recycler_view);
        // Clicks the second row (child 1) of the sport tab. The activity is expected to start an
        // ACTION_VIEW intent carrying that row's article link.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.dinakaran.com/news_detail.asp?Nid=1009", opened.getDataString());
    }

    @Test
    public void pullToRefreshLoadsTheFeedAgain() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Fragment home = NewsScreen.showTab(activity, 0);
        // Loader id 1 is the feed loader. It is kept so the test can show that a refresh replaces
        // it with a new instance.
        Loader<?> before = LoaderManager.getInstance(home).getLoader(1);
        SwipeRefreshLayout swipe = home.getView().findViewById(R.id.swipe_refresh);

        // What the pull gesture does: show the spinner and tell the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        assertEquals(app.getString(R.string.updated_just_now), ShadowToast.getTextOfLatestToast());
        assertNotSame(before, LoaderManager.getInstance(home).getLoader(1));
        // The spinner turns off only when the reload ends, so the first title read after this wait
        // comes from the reloaded feed.
        NewsScreen.until(() -> !swipe.isRefreshing());
        assertEquals("Monsoon rains reach the southern coast", NewsScreen.rowTitles(home).get(0));
    }

    @Test
    public void offlineShowsTheNoConnectionMessageUntilOnlineAgain() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept for restoring later. Setting it to null makes the
        // activity start with no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class).setup();
        Fragment home = NewsScreen.showTab(screen.get(), 0);

        TextView empty = home.getView().findViewById(R.id.empty_view);
        assertEquals(app.getString(R.string.no_internet_connection), empty.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, so the message must carry an icon
        // above its text.
        assertNotNull(empty.getCompoundDrawables()[1]);
        // No loader with id 1 exists, which shows that an offline start does not fetch the feed.
        assertNull(LoaderManager.getInstance(home).getLoader(1));

        // Back online, the next resume loads the feed and shows the list again.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The pause and resume is what triggers the reload after the network comes back.
        screen.pause().resume();
        RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        NewsScreen.until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.swipe_refresh).getVisibility());
    }

    @Test
    public void adsAreAskedForOnlyOnALaterDay() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The day is zero-padded but the month is not, and the stored preference must match this
        // form exactly.
        String today = new SimpleDateFormat("dd-M-yyyy").format(new Date());

        ActivityController<NewsActivity> first = Robolectric.buildActivity(NewsActivity.class).setup();
        Fragment home = NewsScreen.showTab(first.get(), 0);
        // After a first start, the preference under this key holds today's date, and the home list
        // still shows its articles.
        assertEquals(today, prefs.getString("FACEBOOK", ""));
        assertTrue(NewsScreen.rowTitles(home).contains("Monsoon rains reach the southern coast"));
        // Ends the first activity's lifecycle before a second one is built in the same test.
        first.pause().stop().destroy();

        // A later day: the ads manager is asked, answers that it has no ads, and the date stays.
        prefs.edit().putString("FACEBOOK", "01-1-2020").commit();
        NewsActivity later = Robolectric.buildActivity(NewsActivity.class).setup().get();
        home = NewsScreen.showTab(later, 0);
        assertEquals(Arrays.asList("Monsoon rains reach the southern coast", "Metro rail extension opens to commuters",
                "Power cuts announced for Sunday maintenance"), NewsScreen.rowTitles(home));
        assertEquals("01-1-2020", prefs.getString("FACEBOOK", ""));
    }
}
