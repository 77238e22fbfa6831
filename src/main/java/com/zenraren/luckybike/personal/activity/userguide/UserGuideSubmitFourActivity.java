/*
 * Customer-service report screen that collects a bike number, a text description and an optional
 * photo, then submits them through ReportSubmitter. The bike number is either typed in or filled
 * in by ScanBroadcastReceiver when a scan_four_success broadcast arrives. The photo path comes
 * back from ImageLoadActivity in onActivityResult. On submit, onClick first copies both text
 * fields into fields, because getCommonRequestParameters builds the request map from those fields
 * and from whether a photo path is set. When onReportAlreadySubmitted is invoked, it closes the
 * progress dialog and shows a hint.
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
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;

import java.util.Map;

/**
 * Implements UniqueReportSubmissionCallback so onReportAlreadySubmitted can be invoked on this
 * activity, which is also the object passed to ReportSubmitter on each submit.
 */
public class UserGuideSubmitFourActivity extends ReportSubmitActivity implements UniqueReportSubmissionCallback {

    /**
     * Request code for the photo picker; onActivityResult ignores results carrying any other code.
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
        return R.layout.activity_user_guide_submit_four;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.customer_service));
        findViewById(R.id.submit_four_image).setOnClickListener(this);
        bikeNumberEditText = findViewById(R.id.bike_number_text);
        reportImageView = findViewById(R.id.add_image);
        reportEditText = findViewById(R.id.user_guide_four_edit);
        reportImageView.setOnClickListener(this);
        findViewById(R.id.user_guide_submit_four_bt).setOnClickListener(this);
        // Registers the scan receiver here, and onDestroy unregisters it; the two must stay
        // paired, or the receiver stays registered after the activity is gone.
        registerBroad();
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold, so a cancelled pick, another request or a null Intent leave
        // the previous photo path untouched.
        if ((resultCode == RESULT_OK && requestCode == GET_PHOTO_REQUEST_CODE) && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // If the extras lack this key, the path becomes null and a later submit takes the
                // no-photo branch.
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
            case R.id.user_guide_submit_four_bt:
                // Both values are re-read from the views on each tap, so edits made after a scan
                // replace the broadcast value; getCommonRequestParameters reads these fields next.
                reportsContentText = reportEditText.getText().toString().trim();
                bikeNumber = bikeNumberEditText.getText().toString().trim();
                // Because the text is trimmed first, a number of only spaces counts as empty; it
                // raises the error dialog and nothing is sent.
                if (TextUtils.isEmpty(bikeNumber)) {
                    showDialog(getResources().getString(R.string.submit_one_scan_description_text));
                } else {
                    // isEmpty covers both null (no photo picked) and an empty path.
                    if (TextUtils.isEmpty(reportImagesOriginalImagePath)){
                        submitReportWithoutPhoto();
                    }else{
                        submitReportWithPhoto(reportImagesOriginalImagePath);
                    }
                }
                break;
            case R.id.submit_four_image:
                // Started without a result request, so nothing returns through onActivityResult;
                // the number field is filled when ScanBroadcastReceiver gets scan_four_success.
                Intent intent = new Intent(this, CaptureActivity.class);
                //通知扫码完成返回的值code
                intent.putExtra("isUserGuideFour", true);
                startActivity(intent);
                break;
            case R.id.add_image:
                Intent startImageIntent = ImageLoadActivity.getStartIntent(this);
                startActivityForResult(startImageIntent, GET_PHOTO_REQUEST_CODE);
                break;
            default:
                Log.e(TAG, "Unexpected view clicked");
                break;
        }
    }

    private void registerBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("scan_four_success");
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
        // Picks the map variant with the same photo test as onClick. With a photo, the width and
        // height from ImageDimensions are added, and an empty string fills the fourth argument.
        if (TextUtils.isEmpty(reportImagesOriginalImagePath)) {
            return PersonalParameter.getSubmitFourMap(Storage.getInstance().getToken(), bikeNumber, reportsContentText);
        } else {
            ImageDimensions imageDimensions = new ImageDimensions(reportImagesOriginalImagePath);
            return PersonalParameter.getSubmitFourMap(Storage.getInstance().getToken(), bikeNumber, reportsContentText, "", imageDimensions.getImageWidth(), imageDimensions.getImageHeight());
        }
    }

    @Override
    protected
    void submitReportWithPhoto(@NonNull String photoPath) {
        // The map is built after the dialog appears, from the fields onClick has just set;
        // onReportAlreadySubmitted later dismisses this dialog.
        RequestDialog.show(this);
        ReportSubmitter.submitReportWithPhoto(this, photoPath, getCommonRequestParameters());
    }

    @Override
    protected
    void submitReportWithoutPhoto() {
        RequestDialog.show(this);
        ReportSubmitter.submitReportWithoutPhoto(this, getCommonRequestParameters());
    }

    @Override
    public
    void onReportAlreadySubmitted() {
        // Closes the progress dialog opened by either submit method before showing the
        // audit_system hint.
        RequestDialog.dismiss(this);
        CommonUtils.hintDialog(this, getResources().getString(R.string.audit_system));
    }

    private class ScanBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("scan_four_success".equals(intent.getAction())) {
                // Stores the scanned number and mirrors it into the EditText; onClick re-reads the
                // EditText, so the visible text is what gets sent.
                bikeNumber = intent.getStringExtra("number");
                bikeNumberEditText.setText(bikeNumber);
            }
        }
    }

    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.something_went_wrong);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, UserGuideSubmitFourDialogClickListener.INSTANCE);
        builder.create().show();
    }

    /**
     * Matches the DialogInterface.OnClickListener signature; it closes the dialog whatever button
     * index arrives in which.
     */
    static void dismissDialog(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
