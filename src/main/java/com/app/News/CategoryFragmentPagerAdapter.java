/*
 * Supplies the news tabs of a pager. For each position, getItem builds a new category fragment and
 * getPageTitle looks up its title string, both by comparing the position with the category numbers
 * in AppConstant. FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem
 * runs for a position only when no fragment for it exists there yet. getCount fixes how many
 * positions the pager asks for.
 */
package com.app.News;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.AppConstant.AppConstant;
import com.app.News.Newsfragment.CrimeFragment;
import com.app.News.Newsfragment.DeshFragment;
import com.app.News.Newsfragment.EntertainmentFragment;
import com.app.News.Newsfragment.HelthFragment;
import com.app.News.Newsfragment.HomeFragment;
import com.app.News.Newsfragment.India;
import com.app.News.Newsfragment.JobFragment;
import com.app.News.Newsfragment.PanchangFragment;
import com.app.News.Newsfragment.Politics;
import com.app.News.Newsfragment.SportFragment;
import com.app.News.Newsfragment.VideshFragment;
import com.app.hindiradio.R;

/**
 * {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the categories in this app.
 */
public class CategoryFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept only to resolve title strings in getPageTitle.
     */
    private Context mContext;

    public CategoryFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment chosen does not follow the constant's name; for example, position 2
        // (SCIENCE) builds DeshFragment and position 7 (BUSINESS) builds HelthFragment.
        if (position == AppConstant.HOME) {
            return new HomeFragment();
        } else if (position == AppConstant.WORLD) {
            return new VideshFragment();
        } else if (position == AppConstant.SCIENCE) {
            return new DeshFragment();
        } else if (position == AppConstant.SPORT) {
            return new SportFragment();
        } else if (position == AppConstant.ENVIRONMENT) {
            return new EntertainmentFragment();
        } else if (position == AppConstant.SOCIETY) {
            return new PanchangFragment();
        } else if (position == AppConstant.JOBS) {
            return new JobFragment();
        } else if (position == AppConstant.BUSINESS) {
            return new HelthFragment();
        } else if (position == AppConstant.CULTURE) {
            return new CrimeFragment();
        }
          else if (position == AppConstant.POLITICS) {
            return new Politics();
        } else if (position == AppConstant.INDIA) {
            return new India();
        }

        // A position outside 0 to 10 matches no branch and gets null.
        return null;
    }

    @Override
    public int getCount() {
        // The pager asks for items and titles only at positions from 0 up to one below this count.
        return 9;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        if (position == AppConstant.HOME) {
            title = mContext.getString(R.string.ic_title_home);
        } else if (position == AppConstant.WORLD) {
            title = mContext.getString(R.string.ic_title_world);
        } else if (position == AppConstant.SCIENCE) {
            title = mContext.getString(R.string.ic_title_science);
        } else if (position == AppConstant.SPORT) {
            title = mContext.getString(R.string.ic_title_sport);
        } else if (position == AppConstant.ENVIRONMENT) {
            title = mContext.getString(R.string.ic_title_environment);
        } else if (position == AppConstant.SOCIETY) {
            title = mContext.getString(R.string.ic_title_society);
        } else if (position == AppConstant.JOBS) {
            title = mContext.getString(R.string.ic_title_fashion);
        } else if (position == AppConstant.BUSINESS) {
            title = mContext.getString(R.string.ic_title_business);
        } else if (position == AppConstant.CULTURE) {
            title =mContext.getString(R.string.ic_title_culture);
        }
        else if (position == AppConstant.POLITICS) {
            title = mContext.getString(R.string.ic_title_fashion);
        } else if (position == AppConstant.INDIA) {
            title = mContext.getString(R.string.india);
        } else {
            // Any position not matched above, such as 11, gets the same culture title as position
            // 8, so the empty starting value is always replaced by a resource string.
            title = mContext.getString(R.string.ic_title_culture);
        }
        return title;
    }
}
