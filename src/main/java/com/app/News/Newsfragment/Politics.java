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
public class Politics extends BaseArticlesFragment {

    private static final String LOG_TAG = Politics.class.getName();

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the given URL
        //https://www.dinakaran.com/rss_news.asp?id=9  ArasiyalNil
        Log.e(LOG_TAG, "https://www.dinakaran.com/rss_news.asp?id=9");
        // The title is a literal string rather than a string resource. Apart from that, only the
        // feed address differs from the base fragment.
        return new NewsLoader (getActivity(), "https://www.dinakaran.com/rss_news.asp?id=9",
                "அரசியல்");
    }



    /**
     * The framework needs a public no-argument constructor to recreate this fragment.
     */
    public Politics() {
        // Required empty public constructor
    }



}
