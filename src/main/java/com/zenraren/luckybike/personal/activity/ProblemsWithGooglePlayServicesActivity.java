/*
 * Shows a static help screen from its layout and sets the shared title text from a string
 * resource.
 */
package com.zenraren.luckybike.personal.activity;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;

public class ProblemsWithGooglePlayServicesActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_problems_with_google_play_services;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(R.string.problems_title);
    }
}
