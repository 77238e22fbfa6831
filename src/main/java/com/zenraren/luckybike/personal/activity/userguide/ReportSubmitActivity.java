/*
 * Base activity for report screens: a subclass supplies the request parameters and calls one of
 * the two submit methods, which shows a progress dialog and hands the work to ReportSubmitter with
 * this activity as the callback. Each callback first dismisses that dialog and then shows the
 * outcome. Only a registered report closes the screen, and only while isRunning() holds.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;

import java.util.Map;

/**
 * Base activity, which manages reports registration.
 */
public abstract class ReportSubmitActivity extends BaseActivity
    implements ReportSubmissionCallback{

    /**
     * Label passed to CommonUtils.onFailure along with the failing code.
     */
    private static final String TAG = "com.zenraren.luckybike.personal.activity.userguide.ReportSubmitActivity";

    /**
     * Should be overridden in subclasses to return common for all report types parameters
     */
    protected abstract Map<String, String> getCommonRequestParameters();

    /**
     * 网络故障
     */
    @Override
    public void onNetworkFailure(@NonNull Throwable t) {
        RequestDialog.dismiss(this);
        CommonUtils.serviceError(this, t);
    }

    @Override
    public void onReportRegistered() {
        RequestDialog.dismiss(this);
        // When the activity is no longer running, the toast and finish are skipped, but the dialog
        // above is still dismissed.
        if (isRunning()) {
            Toast.makeText(this, R.string.report_registered, Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    @Override
    public void onReportRegistrationFailed() {
        RequestDialog.dismiss(this);
        CommonUtils.hintDialog(this,getString(R.string.unknown_error));
    }

    @Override
    public void onRequestFailure(int code) {
        RequestDialog.dismiss(this);
        CommonUtils.onFailure(this, code, TAG);
    }

    /**
     * The file at photoPath is uploaded first, and the report itself is sent only if that upload
     * succeeds.
     */
    protected void submitReportWithPhoto(@NonNull String photoPath) {
        RequestDialog.show(this);
        ReportSubmitter.submitReportWithPhoto(this, photoPath, getCommonRequestParameters());
    }

    /**
     * Subclasses should call this method by themselves to register report without photo.
     */
    protected void submitReportWithoutPhoto() {
        RequestDialog.show(this);
        ReportSubmitter.submitReportWithoutPhoto(this, getCommonRequestParameters());
    }

}
