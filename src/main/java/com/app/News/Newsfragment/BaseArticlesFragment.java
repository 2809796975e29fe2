package com.app.News.Newsfragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.AppController.AppContoller;
import com.app.News.EmptyRecyclerView;
import com.app.News.NewsAdapter;
import com.app.News.NewsLoader;
import com.app.News.NewsModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.hindiradio.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows one news feed as a list and decides on each load whether native ads are requested.
 * Subclasses change only the feed, by overriding onCreateLoader.
 */
public class BaseArticlesFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<NewsModel>>, NativeAdsManager.Listener {

    private static final String LOG_TAG = BaseArticlesFragment.class.getName();
    /**
     * Every subclass uses this same id. That works because each fragment has its own
     * LoaderManager.
     */
    private static final int NEWS_LOADER_ID = 1;
    private NewsAdapter mAdapter;
    private TextView mEmptyStateTextView;
    private NativeAdsManager mNativeAdsManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    List<NewsModel> newsArticles;
    private SharedPreferenceUtils sharedPreferenceUtils;
    private Utility utility;
    private View mLoadingIndicator;

    public BaseArticlesFragment() {
    }

    /**
     * When offline, no load starts. The empty view shows the no-connection message and icon
     * instead.
     */
    private void initializeLoader(boolean connected) {
        if (connected) {
            LoaderManager loaderManager = getLoaderManager();
            loaderManager.initLoader(NEWS_LOADER_ID, null, this);
        } else {
            mLoadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
            mEmptyStateTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_check, 0, 0);
        }
    }

    private void initiateRefresh() {
        restartLoader(isConnected());
    }

    /**
     * A null active network counts as offline. The fragment must be attached, because
     * getActivity() is used.
     */
    private boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Unlike initLoader, this discards any cached result and fetches again. When offline it also
     * hides the swipe layout, and the next restart while online shows it again.
     */
    private void restartLoader(boolean connected) {
        if (connected) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            LoaderManager loaderManager = getLoaderManager();
            loaderManager.restartLoader(NEWS_LOADER_ID, null, this);
        } else {
            mLoadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
            mEmptyStateTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_check, 0, 0);
            mSwipeRefreshLayout.setVisibility(View.GONE);

        }
    }

    /**
     * adError is never read. onLoadFinished passes null to reuse this path for showing articles
     * without native ads.
     */
    @Override
    public void onAdError(AdError adError) {
        // Called when the native ads could not be loaded (or are skipped); the articles are shown without them
        // First we will update the loading box visibility
        mLoadingIndicator.setVisibility(View.GONE);
        // Now we update the empty text view message
        mEmptyStateTextView.setText(R.string.no_news);
        // Now that we have some new articles, we have to clear our adapter first.
        mAdapter.clearAll();
        // Switches the adapter to its other ad type when native ads are not shown.
        mAdapter.setAdsType("ADMOB");

        // Add the new articles to the adapter.
        if (newsArticles != null && !newsArticles.isEmpty()) {
            mAdapter.addAll(newsArticles);

        }

        // Stops the spinner started by a pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Articles reach the adapter only here or in onAdError, once the ad outcome is known.
     */
    @Override
    public void onAdsLoaded() {
        // First we will update the loading box visibility
        mLoadingIndicator.setVisibility(View.GONE);
        // Now we update the empty text view message
        mEmptyStateTextView.setText(R.string.no_news);
        // Now that we have some new articles, we have to clear our adapter first.
        mAdapter.clearAll();
        // Add the new articles to the adapter.
        if (newsArticles != null && !newsArticles.isEmpty()) {
            mAdapter.addAll(newsArticles);

        }

        mSwipeRefreshLayout.setRefreshing(false);

    }

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int loaderId, Bundle args) {
        // Create and return a new loader for the latest news feed.
        return new NewsLoader(getActivity(), "https://www.dinakaran.com/rss_Latest.asp", getActivity().getString(R.string.ic_title_home));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        sharedPreferenceUtils = new SharedPreferenceUtils(getActivity());

        utility = new Utility(getActivity());

        // Requests up to 2 native ads. Loading them starts only from onLoadFinished.
        mNativeAdsManager = new NativeAdsManager(getActivity(), AppContoller.getInstance().getFbNativeUnite(), 2);

        mNativeAdsManager.setListener(this);


        // Find a reference to the {@link EmptyRecyclerView} in the layout
        EmptyRecyclerView newsListView =  rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        newsListView.setHasFixedSize(true);
        newsListView.setLayoutManager(layoutManager);

        // SwipeRefreshLayout code:
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.swipe_color_1),
                getResources().getColor(R.color.swipe_color_2),
                getResources().getColor(R.color.swipe_color_3),
                getResources().getColor(R.color.swipe_color_4)
        );
        // The toast appears at once, before the reload finishes and even when offline.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            Log.i(LOG_TAG, "onRefresh called from SwipeRefreshLayout");

            initiateRefresh();
            Toast.makeText(getActivity(), getString(R.string.updated_just_now), Toast.LENGTH_SHORT).show();
        });

        mLoadingIndicator = rootView.findViewById(R.id.loading_indicator);

        // Set empty state view to the list. The list uses this view if
        // its data source (i.e. Adapter) is empty.
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The empty view shows while the adapter is empty, for example before the first result
        // arrives.
        newsListView.setEmptyView(mEmptyStateTextView);


        // Create a new {@link NewsAdapter} for the news articles
        mAdapter = new NewsAdapter(getActivity(), new ArrayList<>(), mNativeAdsManager);

        // Set the adapter on the list
        // so the list can be populated in the user interface
        newsListView.setAdapter(mAdapter);



        boolean isConnected = isConnected();
        initializeLoader(isConnected);
        return rootView; // Each fragment should return a view.
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<NewsModel>> loader, List<NewsModel> data) {

        // Kept so the ad callbacks, which arrive later, can fill the adapter.
        newsArticles = data;


        try {

            Date date = Calendar.getInstance().getTime();
            // Day precision only, so two times on the same day compare equal. The day is two
            // digits and the month unpadded: day 5 of month 3 gives "05-3-" followed by the year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-M-yyyy");
            String strDate = dateFormat.format(date);


            // An empty stored value means the first run. It stores today and shows articles
            // without ads.
            if (!sharedPreferenceUtils.getStringValue("FACEBOOK", "").isEmpty()) {

                long diff = utility.printDifference(
                        dateFormat.parse(sharedPreferenceUtils.getStringValue("FACEBOOK", "")), dateFormat.parse(strDate));

                // Ads load only when printDifference is positive. The stored date is not updated
                // here, so later loads keep requesting ads.
                if (diff > 0) {

                    //Load the FB Native Ad
                    mNativeAdsManager.loadAds();
                }else {
                    // Resets the stored date to today and shows articles without ads this time.
                    sharedPreferenceUtils.setValue("FACEBOOK", strDate);
                    onAdError(null);
                }
            }else {
                sharedPreferenceUtils.setValue("FACEBOOK", strDate);
                onAdError(null);
            }
        }catch (Exception e){
            // Any parse or preference failure falls back to showing articles without ads.
            e.getMessage();
            onAdError(null);
        }

    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<NewsModel>> loader) {
        // Drops the old results on reset so the list no longer shows them.
        mAdapter.clearAll();
    }
    @Override
    public void onResume() {
        // Fetches again on every resume, including right after the first load started in
        // onCreateView.
        super.onResume();
        /*
         * Update the empty state based on internet connection,
         * in the case a user sees the offline message, opens settings to enable internet
         * connection and comes back.
         */
        restartLoader(isConnected());
    }

}
