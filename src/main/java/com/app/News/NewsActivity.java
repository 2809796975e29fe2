/*
 * Inflates activity_news and gives its ViewPager a CategoryFragmentPagerAdapter built from this
 * activity and its support fragment manager. That adapter decides which pages exist.
 */
package com.app.News;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.hindiradio.R;

/**
 * The launcher screen: a pager with one tab per news category.
 */
public class NewsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new CategoryFragmentPagerAdapter(this, getSupportFragmentManager()));
    }
}
