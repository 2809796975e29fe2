package com.app.News.Newsfragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.app.News.NewsLoader;
import com.app.News.NewsModel;
import com.app.hindiradio.R;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class PanchangFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = PanchangFragment.class.getName();

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the given URL
        //https://www.dinakaran.com/rss_news.asp?id=11                 PanchangaNews
        Log.e(LOG_TAG, "https://www.dinakaran.com/rss_news.asp?id=11");
        // Only the feed address and the ic_title_society title differ from the base fragment. The
        // address is logged at error level on each load.
        return new NewsLoader (getActivity(), "https://www.dinakaran.com/rss_news.asp?id=11",
                getActivity().getString(R.string.ic_title_society));
    }



    /**
     * The framework needs a public no-argument constructor to recreate this fragment.
     */
    public PanchangFragment() {
        // Required empty public constructor
    }



}
