/*
 * Runs a report form where the user supplies a bike number by typing or through a scan broadcast,
 * ticks problem checkboxes, may attach a photo picked through ImageLoadActivity, and submits.
 * Checkbox changes keep indexList up to date as 1-based index strings. The submit click validates
 * the input and copies the typed text into fields, and getCommonRequestParameters then builds the
 * request map from those fields for ReportSubmitter, which reports back to this activity as its
 * ReportSubmissionCallback. The scan receiver is registered in initView and released in onDestroy.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.activity.CaptureActivity;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.utils.RequestDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserGuideSubmitTwoActivity extends ReportSubmitActivity implements CompoundButton.OnCheckedChangeListener, ReportSubmissionCallback {

	private static final String TAG = "===UserGuideSubmit====";
	/**
	 * Request code checked in onActivityResult; only results carrying it are read as a picked
	 * photo.
	 */
	private final static int GET_PHOTO_REQUEST_CODE = 0;
	private ImageView reportImageView;
	private EditText numberText, reportEditText;
	private String reportImagesOriginalImagePath, bikeNumber, reportsContentText;
	private ScanBroadcastReceiver scanBroadcastReceiver;

	private List<CheckBox> checkBoxList = new ArrayList<>();
	/**
	 * Holds the 1-based positions of ticked boxes as strings in tick order, so ticking the fourth
	 * box and then the first gives "4", "1". It is sent with the report and must be non-empty
	 * before submitting.
	 */
	private List<String> indexList = new ArrayList<>();

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Matches by label text rather than by object, so a box's position in checkBoxList decides
		// its index, and boxes that share a label would each add their index.
		if (isChecked) {
			String buttonText = buttonView.getText().toString();
			for (int i = 0; i < checkBoxList.size(); i++) {
				if (buttonText.equals(checkBoxList.get(i).getText().toString())) {
					indexList.add((i + 1) + "");
				}
			}
		} else {
			String buttonText = buttonView.getText().toString();
			for (int i = 0; i < checkBoxList.size(); i++) {
				if (buttonText.equals(checkBoxList.get(i).getText().toString())) {
					// remove(Object) drops only the first equal string, so unticking box 3 removes
					// a single "3".
					indexList.remove((i + 1) + "");
				}
			}
		}
	}

	private class ScanBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Fills both the field and the number view; the submit click rereads the view, so a
			// later manual edit overrides the scanned number.
			if ("scan_two_success".equals(intent.getAction())) {
				bikeNumber = intent.getStringExtra("number");
				numberText.setText(bikeNumber);
			}
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_user_guide_submit_two;
	}

	@Override
	protected Map<String, String> getCommonRequestParameters() {
		// Without a photo path the map carries no image size; with one, width and height are read
		// from the file at that path.
		if (TextUtils.isEmpty(reportImagesOriginalImagePath)) {
			return PersonalParameter.getSubmitTwoMap(Storage.getInstance().getToken(), bikeNumber, reportsContentText
					, indexList);
		} else {
			ImageDimensions dimensions = new ImageDimensions(reportImagesOriginalImagePath);
			return PersonalParameter.getSubmitTwoMap(Storage.getInstance().getToken(), bikeNumber, reportsContentText
					, "", indexList, dimensions.getImageWidth(), dimensions.getImageHeight());
		}
	}

	@Override
	protected void initView() {
		baseTitleText.setText(getString(R.string.customer_service));
		findViewById(R.id.submit_two_image).setOnClickListener(this);
		numberText = findViewById(R.id.bike_number_text);

		CheckBox checkBoxOne = findViewById(R.id.checkbox_one);
		CheckBox checkBoxTwo = findViewById(R.id.checkbox_two);
		CheckBox checkBoxThree = findViewById(R.id.checkbox_three);
		CheckBox checkBoxFour = findViewById(R.id.checkbox_four);
		CheckBox checkBoxFive = findViewById(R.id.checkbox_five);
		CheckBox checkBoxSix = findViewById(R.id.checkbox_six);
		CheckBox checkBoxSeven = findViewById(R.id.checkbox_seven);
		CheckBox checkBoxEight = findViewById(R.id.checkbox_eight);
		CheckBox checkBoxNine = findViewById(R.id.checkbox_nine);
		reportImageView = findViewById(R.id.add_image);
		reportEditText = findViewById(R.id.user_guide_two_edit);

		// The order of additions fixes the index each box reports: checkbox_one is 1 and
		// checkbox_nine is 9.
		checkBoxList.add(checkBoxOne);
		checkBoxList.add(checkBoxTwo);
		checkBoxList.add(checkBoxThree);
		checkBoxList.add(checkBoxFour);
		checkBoxList.add(checkBoxFive);
		checkBoxList.add(checkBoxSix);
		checkBoxList.add(checkBoxSeven);
		checkBoxList.add(checkBoxEight);
		checkBoxList.add(checkBoxNine);

		for (int i = 0; i < checkBoxList.size(); i++) {
			checkBoxList.get(i).setOnCheckedChangeListener(this);
		}

		reportImageView.setOnClickListener(this);
		findViewById(R.id.user_guide_submit_two_bt).setOnClickListener(this);
		registerBroad();
	}

	private void registerBroad() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("scan_two_success");
		scanBroadcastReceiver = new ScanBroadcastReceiver();
		registerReceiver(scanBroadcastReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroad in initView so the receiver does not outlive the activity.
		unregisterReceiver(scanBroadcastReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == GET_PHOTO_REQUEST_CODE && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// Assigned even when the key is absent, which clears an earlier photo, so the next
				// submit goes without one.
				reportImagesOriginalImagePath = bundle.getString("com.zenraren.luckybike.personal.activity.UserGuide.photoPath");
				if (reportImagesOriginalImagePath != null) {
					ImageLoader.load(reportImagesOriginalImagePath, reportImageView, this);
				}
			}
		}
	}

	private void showDialog(String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.something_went_wrong);
		dialog.setMessage(msg);
		dialog.setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss());
		dialog.create().show();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.add_image:
				startActivityForResult(ImageLoadActivity.getStartIntent(this), GET_PHOTO_REQUEST_CODE);
				break;
			case R.id.submit_two_image:
				Intent intent = new Intent(this, CaptureActivity.class);
				intent.putExtra("isUserGuideTwo", true);
				startActivity(intent);
				break;
			case R.id.user_guide_submit_two_bt:
				// Both inputs are read at submit time because getCommonRequestParameters uses the
				// fields, not the views.
				reportsContentText = reportEditText.getText().toString().trim();
				bikeNumber = numberText.getText().toString().trim();
				// Checks run in order: missing bike number, then no ticked box, each showing an
				// error dialog. Only when both pass does the presence of a photo path choose which
				// submit runs.
				if (TextUtils.isEmpty(bikeNumber)) {
					showDialog(getResources().getString(R.string.submit_one_scan_description_text));
				} else if (indexList.size() <= 0) {
					showDialog(getResources().getString(R.string.please_check));
				} else if (TextUtils.isEmpty(reportImagesOriginalImagePath)) {
					submitReportWithoutPhoto();
				} else {
					submitReportWithPhoto(reportImagesOriginalImagePath);
				}
				break;
			default:
				Log.e(TAG, "Unexpected view clicked");
		}
	}

	@Override
	protected void submitReportWithoutPhoto() {
		// Shows the progress dialog before handing off; this activity is passed as the callback
		// that receives the outcome.
		RequestDialog.show(this);
		ReportSubmitter.submitReportWithoutPhoto(this, getCommonRequestParameters());
	}

	@Override
	protected void submitReportWithPhoto(@NonNull String photoPath) {
		RequestDialog.show(this);
		ReportSubmitter.submitReportWithPhoto(this, photoPath, getCommonRequestParameters());
	}
}
