/*
 * Shows a swipeable series of intro pages and two entry buttons. onCreate wires a
 * ParallaxViewPager to a FragmentStatePagerAdapter, which builds each page from matching entries
 * of two string-array resources. A TabLayout linked to the pager shows one tab per page as dots.
 * One button starts MainActivity with a registration extra set to true, and the other starts
 * LoginActivity. Neither button finishes this activity, so Back returns here.
 */
package com.zenraren.luckybike.login.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.login.activity.LoginActivity;

import li.yohan.parallax.ParallaxViewPager;

/**
 * Activity showing an introductory series of {@link android.support.v4.app.Fragment}s
 * to the user.
 */
public class IntroActivity extends AppCompatActivity{

    /**
     * Fixed page count. Both string arrays must hold at least this many entries, or getItem throws
     * for the positions that have no entry.
     */
    private static final int PAGE_COUNT = 3;

    private void startNextActivity(@NonNull final Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_layout);

        final ParallaxViewPager viewPager = findViewById(R.id.activity_intro_layout_intro_pager);
        final IntroViewPagerAdapter pagerAdapter = new IntroViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        final TabLayout tabLayout = findViewById(R.id.activity_intro_layout_tabdots);
        // Passing true makes the TabLayout rebuild its tabs when the adapter's data changes. The
        // tabs mirror getCount, giving three dots.
        tabLayout.setupWithViewPager(viewPager, true);

        //Register button opens MainActivity in registration mode.
        findViewById(R.id.activity_intro_button_register).setOnClickListener(v ->{
            Intent intent = new Intent(IntroActivity.this, MainActivity.class);
            // The key is a plain string literal, so MainActivity must read exactly the same key to
            // detect registration mode.
            intent.putExtra("com.zenraren.luckybike.login.extra.IS_REGISTRATION", true);
            startActivity(intent);
        });
        findViewById(R.id.activity_intro_button_registered).setOnClickListener(v ->{
            startNextActivity(LoginActivity.class);
        });
    }


    /**
     * PagerAdapter for the {@link android.support.v4.view.ViewPager} in this Activity.
     */
    private class IntroViewPagerAdapter extends FragmentStatePagerAdapter {
        IntroViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        /**
         * Called whenever a page fragment must be created, including again after an off-screen
         * page was destroyed, so both arrays are re-read on each call. Position 0 pairs titles[0]
         * with descriptions[0].
         */
        @Override
        public Fragment getItem(int position) {

            final String[] titles = getResources().getStringArray(R.array.intro_title_string_array);
            final String[] descriptions = getResources().getStringArray(R.array.intro_description_string_array);

            if (position < titles.length && position < descriptions.length) { //If enough resources found.
                return IntroFragment.getFragment(titles[position], descriptions[position]);
            } else { //If fewer than expected resources found.
                throw new IllegalStateException("No string resources found for the position");
            }
        }
    }
}
