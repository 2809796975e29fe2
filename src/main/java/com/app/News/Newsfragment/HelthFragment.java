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
 * A simple {@link    Fragment} subclass.
 */
public class HelthFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = HelthFragment.class.getName();

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the given URL
        //https://www.dinakaran.com/rss_others_spl.asp?id=2&amp;id1=1  Aarokiyam
        Log.e(LOG_TAG, "https://www.dinakaran.com/rss_others_spl.asp?id=2&id1=1");
        // The query uses a plain ampersand. The escaped form appears only in the comment above.
        // The title comes from ic_title_business.
        return new NewsLoader (getActivity(), "https://www.dinakaran.com/rss_others_spl.asp?id=2&id1=1",
                getActivity().getString(R.string.ic_title_business));
    }



    /**
     * The framework needs a public no-argument constructor to recreate this fragment.
     */
    public HelthFragment() {
        // Required empty public constructor
    }



}
