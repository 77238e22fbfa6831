/*
 * Runs the bike unlock screen. Once the views are set up it sends an unlocking request with the
 * bike number, location and stored token, then maps each reply code to an error dialog, a success
 * broadcast or the start of polling. Polling goes through deblocking: its "still waiting" reply
 * (30010) schedules a handler message, which raises the progress bar by one and calls deblocking
 * again, for up to 120 retries. The pause and pollSkipped fields let onPause and onResume hold
 * back a poll while the screen is hidden.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.service.MapParameter;
import com.zenraren.luckybike.googlemap.service.MapService;
import com.zenraren.luckybike.personal.activity.TripListActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RetrofitHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnLockActivity extends BaseActivity {

    private static final String TAG = "UnLockActivity";

    /**
     * getStartIntent writes these extra keys and init reads them, so a change to a key must be
     * made on both sides.
     */
    private static final String EXTRA_BIKE_NUMBER = "number";
    private static final String EXTRA_CURRENT_LATITUDE = "curLat";
    private static final String EXTRA_CURRENT_LONGITUDE = "curLng";

    private TextView txProgress;
    private ProgressBar pbLock;

    /**
     * The displayed percentage is 0 until the first poll message and is capped at 99 while
     * polling. It only becomes 100 on a success reply.
     */
    private int progress = 0;
    /**
     * Counts the "still waiting" replies. The 121st such reply ends polling with the timeout
     * dialog.
     */
    private int count = 0;

    String bicycleNumber;
    private String currentLatitude;
    private String currentLongitude;

    /**
     * pause is true between onPause and onResume. pollSkipped records that a waiting reply arrived
     * during that time, so that onResume sends the poll instead.
     */
    private boolean pause;
    private boolean pollSkipped;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, because
     * it is created during field initialization.
     */
    private Handler handler = getHandler();

    /**
     * Latitude and longitude travel as strings and are passed unchanged into the unlocking request
     * parameters.
     */
    public static Intent getStartIntent(@NonNull final Context context,
                                        @NonNull final String bikeNumber,
                                        @NonNull final String latitude,
                                        @NonNull final String longitude) {

        final Intent intent = new Intent(context, UnLockActivity.class);
        intent.putExtra(EXTRA_BIKE_NUMBER, bikeNumber);
        intent.putExtra(EXTRA_CURRENT_LATITUDE, latitude);
        intent.putExtra(EXTRA_CURRENT_LONGITUDE, longitude);

        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_unlock;
    }

    @Override
    protected void init() {
        // unlock and deblocking read these fields, and initView starts unlock, so they must be set
        // before initView runs.
        bicycleNumber = getIntent().getStringExtra(EXTRA_BIKE_NUMBER);
        currentLatitude = getIntent().getStringExtra(EXTRA_CURRENT_LATITUDE);
        currentLongitude = getIntent().getStringExtra(EXTRA_CURRENT_LONGITUDE);
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.title_activity_un_lock));
        txProgress = findViewById(R.id.tx_progress);
        pbLock = findViewById(R.id.pb_lock);
        // The request starts only after txProgress and pbLock are found, because its callbacks
        // write to both.
        unlock();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 0 is the only message used. For example, after three waiting replies the
                // progress is 3 and the screen shows "3%".
                switch (msg.what) {
                    case 0:
                        if (progress < 99) {
                            progress += 1;
                            // This inner clamp keeps the 99 ceiling even if the step size is
                            // changed.
                            if (progress > 99) {
                                progress = 99;
                            }
                            setProgressValue(progress);
                        }
                        deblocking();
                        break;
                    default:
                        Log.e(TAG, "Unexpected message received");
                        break;
                }
            }
        };
    }

    final void deblocking() {
        // Asks the server whether the lock has opened. If no token is stored, the literal text
        // "null" is sent in its place.
        RetrofitHttp.getRetrofit(0).create(MapService.class).deblocking(MapParameter.getDeblockingMap(sp.getString("token", "null"), bicycleNumber)).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                // Retrofit gives a null body for a response it cannot treat as successful, so the
                // dialog shows the HTTP status code.
                if (jsonObject == null) {
                    showDialogWithAction(getString(R.string.request_failed_with_code, response.code()), null);
                    return;
                }
                try {
                    int code = jsonObject.getInt("code");

                    // 202 means timed out, 30005 means opened and 30010 means still waiting. Any
                    // other code gets no reaction.
                    if (code == 202) {
                        showDialogWithAction(getResources().getString(R.string.unlock_time_out), null);
                    } else if (code == 30005) { //解锁成功
                        setProgressValue(100);
                        Intent intent = new Intent();
                        intent.setAction("unlocking_success");
                        intent.putExtra("number", bicycleNumber);
                        sendBroadcast(intent);
                        finish();
                    } else if (code == 30010) {

                        count++;
                        // With the one-second delay between retries, 120 retries take at least two
                        // minutes plus the time of each request.
                        if (count > 120) {
                            showDialogWithAction(getResources().getString(R.string.unlock_time_out), null);
                            return;
                        }

                        // poll again in one second unless the activity is paused; then onResume
                        // polls again
                        if (!pause) {
                            // The delay paces requests to at most one per second plus the round
                            // trip.
                            handler.sendEmptyMessageDelayed(0, 1000);

                        } else pollSkipped = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                CommonUtils.serviceError(UnLockActivity.this, t);
            }
        });
    }

    /**
     * The "%s%%" format turns 42 into "42%".
     */
    void setProgressValue(int progress) {
        txProgress.setText(String.format("%s%%", progress));
        pbLock.setProgress(progress);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        // The skipped poll is sent without delay, so resuming does not add another second of
        // waiting.
        if (pollSkipped) {
            pollSkipped = false;
            handler.sendEmptyMessage(0);
        }
    }

    private void unlock() {
        // This is the first request, and its reply decides whether polling starts.
        RetrofitHttp.getRetrofit(0).create(MapService.class).unlocking(MapParameter.getUnlockingMap(sp.getString("token", "null"), bicycleNumber, currentLatitude, currentLongitude)).enqueue(new UnLockActivityCallback(this) {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    showDialogWithAction(getString(R.string.request_failed_with_code, response.code()), null);
                    return;
                }
                try {
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        String data = jsonObject.getString("data");
                        // Data "1" goes straight to deblocking, not through the handler, so the
                        // first poll leaves the progress at 0.
                        if ("1".equals(data)) { //可以开锁,去请求开锁
                            deblocking();
                        } else if ("0".equals(data)) {
                            showDialogWithAction(getResources().getString(R.string.bike_numbers_wrong), null);
                        }
                    } else if (code == 201) {
                        showDialogWithAction(getResources().getString(R.string.in_the_location), null);
                    } else if (code == 207) {
                        showDialogWithAction(getString(R.string.error_unpaid_trips), null);
                    } else if (code == 30001) {
                        showDialogWithAction(getResources().getString(R.string.bicycle_is_in_use), null);
                    } else if (code == 30002) {
                        showDialogWithAction(getResources().getString(R.string.bicycle_has_been_damaged), null);
                    } else if (code == 30003) {
                        showDialogWithAction(getResources().getString(R.string.bicycle_has_been_scrapped), null);
                    } else if (code == 30004) {
                        showDialogWithAction(getResources().getString(R.string.bicycle_has_been_reservation), null);
                    } else if (code == 30005) {
                        setProgressValue(100);
                        Intent intent = new Intent();
                        intent.setAction("unlocking_success");
                        intent.putExtra("number", bicycleNumber);
                        sendBroadcast(intent);
                        finish();
                    } else if (code == 30006) {
                        showDialogWithAction(getResources().getString(R.string.has_a_bike_of_appointment), null);
                    } else if (code == 30007) {
                        // Only codes 30007 and 30009 pass a follow-up action, which opens the
                        // account or trip list screen. Every other dialog passes null.
                        showDialogWithAction(getString(R.string.not_through_the_certification), new UnLockActivityOpenAccountRunnable(this));
                    } else if (code == 30008) {
                        showDialogWithAction(getResources().getString(R.string.not_sufficient_funds), null);
                    } else if (code == 30009) {
                        showDialogWithAction(getString(R.string.unpaid_orders), new UnLockActivityOpenTripListRunnable(this));
                    } else if (code == 30011) {
                        showDialogWithAction(getResources().getString(R.string.you_have_use_other_bike), null);
                    } else {
                        CommonUtils.onFailure(UnLockActivity.this, code, TAG);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showDialogWithAction(getString(R.string.data_parse_error), null);
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                CommonUtils.serviceError(UnLockActivity.this, t);
            }
        });
    }

    /**
     * Every failure path in both requests goes through this method. The title is fixed, and the OK
     * button wraps the action, which may be null.
     */
    final void showDialogWithAction(final String message, @Nullable final Runnable action) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.something_went_wrong);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new UnLockActivityActionClick(action));
        builder.setOnDismissListener(new UnLockActivityDismissListener(this));
        builder.create().show();
    }

    /**
     * Finishes the given activity; the dialog argument is not used.
     */
    static void showDialogWithActionDismiss(UnLockActivity activity, DialogInterface dialog) {
        activity.finish();
    }

    /**
     * The parameters match DialogInterface.OnClickListener.onClick plus the runnable. With a null
     * runnable the call does nothing.
     */
    static void runIfNotNull(@Nullable final Runnable runnable, DialogInterface dialog, int which) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Static helpers take the activity explicitly and start the target screen from it, without
     * passing any extras.
     */
    static void openTripListActivity(UnLockActivity activity) {
        activity.startActivity(new Intent(activity, TripListActivity.class));
    }

    static void openAccountActivity(UnLockActivity activity) {
        activity.startActivity(new Intent(activity, AccountActivity.class));
    }

}
