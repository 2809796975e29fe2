package com.app.News.Newsfragment;

/**
 * The latest news, which BaseArticlesFragment loads by default.
 */
public class HomeFragment extends BaseArticlesFragment {

    /**
     * The framework needs a public no-argument constructor to recreate this fragment.
     */
    public HomeFragment() {
        // Required empty public constructor
    }
}
