package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.app.hindiradio.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the user does on the news screen, and what the screen shows, for the start command and
 * the tests.
 */
public final class NewsScreen {

    private NewsScreen() {
    }

    /** Lets the paused main looper run, as the phone would, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes to the tab and waits until its fragment has stopped loading. */
    public static Fragment showTab(FragmentActivity activity, int tab) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab, false);
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
        View loading = fragment.getView().findViewById(R.id.loading_indicator);
        until(() -> loading.getVisibility() == View.GONE);
        return fragment;
    }

    /** The title that the tab strip shows for the current tab. */
    public static String currentTitle(FragmentActivity activity) {
        PagerTitleStrip strip = activity.findViewById(R.id.pager_tab_strip);
        return ((TextView) strip.getChildAt(1)).getText().toString();
    }

    /** The titles of the rows that the tab's list shows. */
    public static List<String> rowTitles(Fragment tab) {
        RecyclerView rows = tab.getView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int row = 0; row < rows.getChildCount(); row++) {
            titles.add(((TextView) rows.getChildAt(row).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
