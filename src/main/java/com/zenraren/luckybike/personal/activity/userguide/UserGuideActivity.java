/*
 * Lists the user guide entries from a string-array resource and opens a screen for the tapped row.
 * Four rows start report-submission activities, and four open web pages through
 * UserGuideWebActivity intents. initView relies on the array that init stores, so if it ran first
 * the adapter would receive null.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.personal.adapter.UserGuideAdapter;

public class UserGuideActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "UserGuideActivity";
    /**
     * Row titles, indexed the same way as the positions handled in onItemClick.
     */
    private String[] data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void init() {
        // The order of this resource array must match the position switch in onItemClick, or taps
        // open the wrong screen.
        data = getResources().getStringArray(R.array.user_guide_item);
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.user_guide_title));
        ListView guideListView = findViewById(R.id.user_guide_list);
        guideListView.setOnItemClickListener(this);
        // The adapter gets the same array, so row positions equal array indices.
        guideListView.setAdapter(new UserGuideAdapter(this, data));
    }

    @Override
    public void onClick(View view) {
        // Adds nothing to BaseActivity's click handling.
        super.onClick(view);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is the tapped row's index, so it maps straight to the array order; for example,
        // row 2 opens the user agreement page and row 5 the third submit screen. If the array has
        // more than eight entries, rows past 7 only log an error and open nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(this, UserGuideSubmitOneActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, UserGuideSubmitTwoActivity.class));
                break;
            case 2:
                startActivity(UserGuideWebActivity.getUserAgreementIntent(this));
                break;
            case 3:
                startActivity(UserGuideWebActivity.getDepositAgreementIntent(this));
                break;
            case 4:
                startActivity(UserGuideWebActivity.getPaymentAgreementIntent(this));
                break;
            case 5:
                startActivity(new Intent(this, UserGuideSubmitThreeActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, UserGuideSubmitFourActivity.class));
                break;
            case 7:
                startActivity(UserGuideWebActivity.getCantFindBikeIntent(this));
                break;
            default:
                Log.e(TAG, "Unexpected position received");
        }
    }
}
