/*
 * Customer-service screen that sends a bike number and a text opinion, without a photo, straight
 * to PersonalService.submitOpinion over Retrofit. The number is either typed in or set by
 * ScanBroad when a scan_success broadcast arrives after CaptureActivity has been opened. onClick
 * copies both values from the views before submitContent builds the request. The server's reply
 * code then decides whether the screen closes, shows an audit dialog or reports a failure.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.activity.CaptureActivity;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserGuideSubmitOneActivity extends BaseActivity {

    private static final String TAG = "=====UserGuide=====";
    private EditText contentEdit;
    private ImageView scan;
    private ScanBroad scanBroad;
    private EditText number;
    /**
     * Trimmed text from contentEdit, captured on each submit tap; it is sent as is, so it may be
     * empty.
     */
    private String content;
    private String bikeNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_guide_submit_one;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.customer_service));
        scan = findViewById(R.id.submit_one_image);
        number = findViewById(R.id.bike_number_text);
        contentEdit = findViewById(R.id.user_guide_one_edit);
        scan.setOnClickListener(this);
        findViewById(R.id.user_guide_submit_one_bt).setOnClickListener(this);
        // Paired with unregisterReceiver in onDestroy; both must stay, or the receiver outlives
        // the activity.
        registerBroad();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_guide_submit_one_bt:
                content = contentEdit.getText().toString().trim();
                bikeNumber = number.getText().toString().trim();
                // A blank or all-space number stops here with a dialog; the opinion text is not
                // required.
                if (TextUtils.isEmpty(bikeNumber)) {
                    showDialog(getResources().getString(R.string.submit_one_scan_description_text));
                } else {
                    submitContent();
                }
                break;
            case R.id.submit_one_image:
                Intent intent = new Intent(this, CaptureActivity.class);
                // No result is read from this launch; the number field is filled by ScanBroad when
                // scan_success arrives.
                intent.putExtra("isUserGuide", true);
                startActivity(intent);
                break;
            default:
                Log.e(TAG, "Unexpected view received");
                break;
        }
    }

    private void registerBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("scan_success");
        scanBroad = new ScanBroad();
        registerReceiver(scanBroad, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(scanBroad);
    }

    private class ScanBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("scan_success".equals(intent.getAction())) {
                // Updates both the field and the EditText; the submit tap re-reads the EditText,
                // so manual edits made after a scan are kept.
                bikeNumber = intent.getStringExtra("number");
                number.setText(bikeNumber);
            }
        }
    }

    private void submitContent() {
        // Shown before the call; onResponse and onFailure each dismiss it as their first step.
        RequestDialog.show(UserGuideSubmitOneActivity.this);

        PersonalService personalService = RetrofitHttp.getRetrofit(0).create(PersonalService.class);

        // If sp has no token entry, the fallback text "null" is what gets sent as the token.
        Call<JSONObject> call = personalService.submitOpinion(PersonalParameter.getSubmitOneMap(sp.getString("token", "null"),bikeNumber,content));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(UserGuideSubmitOneActivity.this);
                // A missing body is reported with the HTTP status code, since there is no JSON
                // code to read.
                if (response.body() == null) {
                    CommonUtils.onFailure(UserGuideSubmitOneActivity.this, response.code(), TAG);
                    return;
                }
                Log.i(TAG,"---->jsonString="+response.body().toString());
                JSONObject jsonObject = response.body();
                try {
                    int code = jsonObject.getInt("code");
                    // Example: code 200 with data "1" closes the screen; code 200 with any other
                    // data only logs; code 203 shows the audit_system dialog; any other code goes
                    // to CommonUtils.onFailure.
                    if (code == 200) {
                        if ("1".equals(jsonObject.getString("data"))) {
                            finish();
                        }else{
                            Log.i(TAG, "submit fail ！！！");
                        }
                    } else if(code == 203) {
                        showDialog(getResources().getString(R.string.audit_system));
                    }else {
                        CommonUtils.onFailure(UserGuideSubmitOneActivity.this,code,TAG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                RequestDialog.dismiss(UserGuideSubmitOneActivity.this);
                CommonUtils.serviceError(UserGuideSubmitOneActivity.this,t);
            }
        });

    }

    /**
     * Used both for the empty-number check and for the 203 reply.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.something_went_wrong);
        builder.setMessage(message);
        //取消触发事件
        builder.setPositiveButton("OK", UserGuideSubmitOneDialogClickListener.INSTANCE);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Closes the dialog regardless of which button index is passed.
     */
    static void dismissDialog(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
