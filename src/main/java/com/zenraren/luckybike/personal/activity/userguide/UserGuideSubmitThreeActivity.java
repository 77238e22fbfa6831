/*
 * Customer-service report screen for a bike number, a description and an optional photo, built on
 * ReportSubmitActivity. The number is either typed in or filled in by ScanBroadcastReceiver on a
 * scan_three_success broadcast. The photo path returns from ImageLoadActivity through
 * onActivityResult. A submit tap copies both text fields into fields, then calls the inherited
 * with-photo or without-photo submit method, and getCommonRequestParameters supplies the request
 * map from those fields. This screen implements no already-submitted callback of its own.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.activity.CaptureActivity;
import com.zenraren.luckybike.personal.service.PersonalParameter;

import java.util.Map;

public class UserGuideSubmitThreeActivity extends ReportSubmitActivity {

    /**
     * Request code for the photo picker; results carrying any other code are ignored.
     */
    private static final int GET_PHOTO_REQUEST_CODE = 0;

    private static final String TAG = "===UserGuideSubmit====";

    private EditText bikeNumberEditText;
    private ImageView reportImageView;
    private EditText reportEditText;
    private ScanBroadcastReceiver scanBroadcastReceiver;
    private String reportsContentText; //意见内容
    private String reportImagesOriginalImagePath; //举报的原始图片

    //用户输入的车辆码
    private String bikeNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_guide_submit_three;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.customer_service));
        findViewById(R.id.submit_three_image).setOnClickListener(this);
        bikeNumberEditText = findViewById(R.id.bike_number_text);
        reportImageView = findViewById(R.id.add_image);
        reportEditText = findViewById(R.id.user_guide_three_edit);
        reportImageView.setOnClickListener(this);
        findViewById(R.id.user_guide_submit_three_bt).setOnClickListener(this);
        // Registers the scan receiver; onDestroy unregisters it, so the two calls must stay
        // paired.
        registerBroad();
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null Intent keeps any earlier photo path.
        if ((resultCode == RESULT_OK && requestCode == GET_PHOTO_REQUEST_CODE) && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // If the key is absent, the path turns null and the next submit goes without a
                // photo.
                reportImagesOriginalImagePath = bundle.getString("com.zenraren.luckybike.personal.activity.UserGuide.photoPath");
                if (reportImagesOriginalImagePath != null) {
                    ImageLoader.load(reportImagesOriginalImagePath, reportImageView, this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_guide_submit_three_bt:
                // Both values are taken from the views at tap time, so the text box wins over any
                // earlier broadcast value; getCommonRequestParameters reads these fields.
                reportsContentText = reportEditText.getText().toString().trim();
                bikeNumber = bikeNumberEditText.getText().toString().trim();
                // Trimmed text is checked, so a number of only spaces counts as missing, and only
                // the error dialog appears.
                if (TextUtils.isEmpty(bikeNumber)) {
                    showDialog(getResources().getString(R.string.submit_one_scan_description_text));
                } else {
                    // isEmpty treats null (nothing picked) and an empty path alike; the choice
                    // here matches the branch in getCommonRequestParameters.
                    if (TextUtils.isEmpty(reportImagesOriginalImagePath)){
                        submitReportWithoutPhoto();
                    }else{
                        submitReportWithPhoto(reportImagesOriginalImagePath);
                    }
                }
                break;
            case R.id.submit_three_image:
                // Launched without a result request; the number arrives in ScanBroadcastReceiver
                // as a scan_three_success broadcast instead.
                Intent intent = new Intent(this, CaptureActivity.class);
                //通知扫码完成返回的值code
                intent.putExtra("isUserGuideThree", true);
                startActivity(intent);
                break;
            case R.id.add_image:
                Intent startImageIntent = ImageLoadActivity.getStartIntent(this);
                startActivityForResult(startImageIntent, GET_PHOTO_REQUEST_CODE);
                break;
            default:
                Log.d(TAG, "Unexpected view clicked");
                break;
        }
    }

    private void registerBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("scan_three_success");
        scanBroadcastReceiver = new ScanBroadcastReceiver();
        registerReceiver(scanBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(scanBroadcastReceiver);
    }

    @Override
    protected
    Map<String, String> getCommonRequestParameters() {
        // Without a photo, only the token, number and text are passed. With one, ImageDimensions
        // adds width and height, and an empty string fills the fourth argument.
        if (TextUtils.isEmpty(reportImagesOriginalImagePath)) {
            return PersonalParameter.getSubmitThreeMap(Storage.getInstance().getToken(),bikeNumber, reportsContentText);
        } else {
            ImageDimensions imageDimensions = new ImageDimensions(reportImagesOriginalImagePath);
            return PersonalParameter.getSubmitThreeMap(Storage.getInstance().getToken(),bikeNumber, reportsContentText, "", imageDimensions.getImageWidth(), imageDimensions.getImageHeight());
        }
    }

    private class ScanBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("scan_three_success".equals(intent.getAction())) {
                // Stores the number and shows it in the EditText; the submit tap reads the
                // EditText back, so later edits are kept.
                bikeNumber = intent.getStringExtra("number");
                bikeNumberEditText.setText(bikeNumber);
            }
        }
    }


    /**
     * Shows an error dialog with a fixed title, whose single OK button uses the shared listener
     * instance.
     */
    private void showDialog(@NonNull String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.something_went_wrong);
        builder.setMessage(message);
        //取消触发事件
        builder.setPositiveButton(R.string.ok, UserGuideSubmitThreeDialogClickListener.INSTANCE);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same signature as DialogInterface.OnClickListener's onClick; closes the dialog and ignores
     * which.
     */
    static void dismissDialog(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
