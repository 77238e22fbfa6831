/*
 * Shows two buttons on a screen with the title bar hidden. Both record in "save_login" that the
 * first launch is over; then one opens LegacyMainActivity and the other opens LoginActivity. This
 * screen finishes in either case, so pressing back does not return here.
 */
package com.zenraren.luckybike.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;

/**
 * 导航
 */
public class NavigationActivity extends BaseActivity {

    private static final String TAG = "NavigationActivity";

    @Override
    protected int getContentViewId() {
        return R.layout.navigation_activity;
    }

    @Override
    protected void initView() {
        findViewById(R.id.base_title_view).setVisibility(View.GONE);
        findViewById(R.id.navigation_btom_one_bt).setOnClickListener(this);
        findViewById(R.id.navigation_btom_two_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flag is saved before the next activity starts, for both buttons.
            case R.id.navigation_btom_one_bt: {
                saveFirstUse();
                startActivity(new Intent(this, LegacyMainActivity.class));
                finish();
                break;
            }
            case R.id.navigation_btom_two_bt: {
                saveFirstUse();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            }
            default: {
                Log.e(TAG, "Unexpected view clicked");
                break;
            }
        }
    }

    // 保存已经启动
    private void saveFirstUse() {
        // Uses the same "save_login" file that LoginActivity reads. apply updates the in-memory
        // preferences at once and writes the file in the background.
        SharedPreferences sp = getSharedPreferences("save_login", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("is_first_launch", false);
        edit.apply();
    }
}
