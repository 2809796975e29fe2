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
public class DeshFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = DeshFragment.class.getName();

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the given URL
        //https://www.dinakaran.com/rss_news.asp?id=10   DeshNews
        Log.e(LOG_TAG, "https://www.dinakaran.com/rss_news.asp?id=10");
        // Only the feed address and the ic_title_science title differ from the base fragment. The
        // address is logged at error level on each load.
        return new NewsLoader (getActivity(), "https://www.dinakaran.com/rss_news.asp?id=10",
                getActivity().getString(R.string.ic_title_science));
    }


    /**
     * The framework needs a public no-argument constructor to recreate this fragment.
     */
    public DeshFragment() {
        // Required empty public constructor
    }


}
