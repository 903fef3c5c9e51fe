/*
 * Hosts the three word tabs: a ViewPager whose pages come from TabAdapter, linked to a TabLayout
 * kept in a static field that fragments and tests reach without a reference to the activity. The
 * titles from getPageTitle are only the starting ones; the tests expect them to be replaced with
 * counts such as "ALL WORDS (4)" once the lists load.
 */
package com.meldelin.design;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.meldelin.R;
import com.meldelin.fragment.AllWordFragment;
import com.meldelin.fragment.FavouriteWordFragment;
import com.meldelin.fragment.TodayFragment;

/**
 * The launcher: three tabs of words. The fragments set their tab titles on the static tabLayout.
 */
public class ActivityDashBoard extends AppCompatActivity {

    /**
     * Each onCreate overwrites this field, so it always holds the tab bar of the most recently
     * created dashboard, which is the one the tests then read.
     */
    public static TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        // All three tabs load at start, so each title shows its count.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // The tabs are built from the adapter's pages and titles, so the adapter is set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    static class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 are asked for, as getCount gives 3, so the default case serves
            // position 2, the favourites page.
            switch (position) {
                case 0:
                    return new TodayFragment();
                case 1:
                    return new AllWordFragment();
                default:
                    return new FavouriteWordFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
            return new String[]{"TODAY'S WORDS", "ALL WORDS", "FAVOURITE WORDS"}[position];
        }
    }
}
