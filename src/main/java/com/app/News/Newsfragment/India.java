package com.app.News.Newsfragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.app.News.NewsLoader;
import com.app.News.NewsModel;

import java.util.List;

/**
 * A simple {@link    Fragment} subclass.
 */
public class India extends BaseArticlesFragment {

    private static final String LOG_TAG = India.class.getName();

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the given URL
        //https://www.dinakaran.com/rss_news.asp?id=26        India
        Log.e(LOG_TAG, "https://www.dinakaran.com/rss_news.asp?id=26");
        // The title is a literal string rather than a resource, so it is not localized through
        // resources. Only the feed address differs otherwise.
        return new NewsLoader (getActivity(), "https://www.dinakaran.com/rss_news.asp?id=26",
                "\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe");
    }



    /**
     * The framework needs a public no-argument constructor to recreate this fragment.
     */
    public India() {
        // Required empty public constructor
    }



}
