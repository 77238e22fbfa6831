/*
 * Lets the user type an 11-character bike number, or toggle the flashlight to read the bike's
 * label, and then hands that number on. initView reads coordinates and four guide flags from the
 * launching Intent, and it switches the light on automatically at night. handOn either broadcasts
 * a guide-step result or opens UnLockActivity, depending on the first guide flag that is set. The
 * flashlight uses CameraManager torch mode on API 23 and later, or an opened legacy Camera below
 * that, and onPause always switches it off and resets its state.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.utils.CommonUtils;

public class InputActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    private static final String TAG = "InputActivity";

    public static final String EXTRA_LATITUDE = "curLat";
    public static final String EXTRA_LONGITUDE = "curLng";
    public static final String EXTRA_BIKE_NUMBER = "number";

    private GridPasswordView gpwNumber;
    private ImageView imgLight;
    private Button btnSubmit;

    /**
     * Coordinates travel as strings and are null when the launching Intent lacks them.
     */
    private String curLat = null;
    private String curLng = null;

    private boolean isUserGuide = false;
    private boolean isUserGuideTwo = false;
    private boolean isUserGuideThree = false;
    private boolean isUserGuideFour = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void init() {
        // cameraManager is obtained only on API 23 and later, matching the only branch of
        // toggleLight that uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        }
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.title_activity_input_number));

        // Extras are read with the keys in EXTRA_LATITUDE, EXTRA_LONGITUDE and ExtraActivityType;
        // a missing guide flag defaults to false.
        curLat = getIntent().getStringExtra(EXTRA_LATITUDE);
        curLng = getIntent().getStringExtra(EXTRA_LONGITUDE);
        isUserGuide = getIntent().getBooleanExtra(ExtraActivityType.USER_GUIDE_ACTIVITY, false);
        isUserGuideTwo = getIntent().getBooleanExtra(ExtraActivityType.USER_GUIDE_SUBMIT_TWO_ACTIVITY, false);
        isUserGuideThree = getIntent().getBooleanExtra(ExtraActivityType.USER_GUIDE_SUBMIT_THREE_ACTIVITY, false);
        isUserGuideFour = getIntent().getBooleanExtra(ExtraActivityType.USER_GUIDE_SUBMIT_FOUR_ACTIVITY, false);

        gpwNumber = findViewById(R.id.pswView);
        gpwNumber.setPasswordVisibility(true);
        gpwNumber.setOnPasswordChangedListener(this);

        btnSubmit = findViewById(R.id.btn_confirm);
        imgLight = findViewById(R.id.img_light);

        btnSubmit.setOnClickListener(this);
        imgLight.setOnClickListener(this);
        // Submit starts disabled and is enabled only by onTextChanged.
        btnSubmit.setEnabled(false);

        // 自动开启闪光灯
        int hour = CommonUtils.getCurrentHour();
        // Hours 19 through 23 and 0 through 7 count as night: at 18 the light stays off, while at
        // 19 or 7 it turns on.
        if (hour > 18 || hour < 8) { //夜晚
            lightClick();
        }
    }

    @Override
    protected boolean needHideKeyboard() {
        return false;
    }

    @Override
    public void onInputFinish(String psw) {

    }

    @Override
    public void onTextChanged(String psw) {
        // Only exactly 11 characters enable submit, so 10 or 12 characters leave it disabled.
        if (psw.length() == 11) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the two views registered in initView
        // are dispatched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                handOn(this, gpwNumber.getPassWord(), isUserGuide, isUserGuideTwo, isUserGuideThree,
                        isUserGuideFour, curLat, curLng);
                break;
            case R.id.img_light:
                lightClick();
                break;
            default:
                break;
        }
    }

    /**
     * Hands on a bike number typed here or read by CaptureActivity.
     */
    public static void handOn(Activity activity, String bikeNumber, boolean isUserGuide, boolean isUserGuideTwo,
                              boolean isUserGuideThree, boolean isUserGuideFour, String curLat, String curLng) {
        // The flags are checked in order, and the first true one wins. Each guide step broadcasts
        // its own action with the number under "number" and closes the screen; with no flag set,
        // UnLockActivity is opened with the number and coordinates.
        if (isUserGuide) {
            Intent intent = new Intent();
            intent.setAction("scan_success");
            intent.putExtra("number", bikeNumber);
            activity.sendBroadcast(intent);
            activity.finish();
        } else if (isUserGuideTwo) {
            //新手第二次提交
            Intent intent = new Intent();
            intent.putExtra("number", bikeNumber);
            intent.setAction("scan_two_success");
            activity.sendBroadcast(intent);
            activity.finish();
        } else if (isUserGuideThree) {
            //新手第三次提交
            Intent intent = new Intent();
            intent.putExtra("number", bikeNumber);
            intent.setAction("scan_three_success");
            activity.sendBroadcast(intent);
            activity.finish();
        } else if (isUserGuideFour) {
            //新手第四次提交
            Intent intent = new Intent();
            intent.putExtra("number", bikeNumber);
            intent.setAction("scan_four_success");
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            activity.startActivity(UnLockActivity.getStartIntent(activity, bikeNumber, curLat, curLng));
            activity.finish();
        }
    }

    /**
     * The button state is flipped first, because toggleLight reads flashlightIsOn as the state it
     * should apply.
     */
    private void lightClick() {
        toggleFlashlightButton();
        toggleLight();
    }

    private void toggleFlashlightButton() {
        if (flashlightIsOn) {
            imgLight.setImageResource(R.drawable.capture_light_off);
            flashlightIsOn = false;
        } else {
            imgLight.setImageResource(R.drawable.capture_light);
            flashlightIsOn = true;
        }
    }

    /*=============Light===============*/
    private boolean flashlightIsOn = false;

    private CameraManager cameraManager;
    private static final String BACK_CAMERA_ID = "0";
    @SuppressWarnings("deprecation")
    private Camera camera = null;
    @SuppressWarnings("deprecation")
    private Parameters parameters;

    /**
     * Applies the state that lightClick just set. On failure, toggleFlashlightButton flips the
     * flag and icon back so they match the real light, and a camera-busy dialog is shown.
     */
    public void toggleLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode(BACK_CAMERA_ID, flashlightIsOn);
            } catch (Exception e) {
                toggleFlashlightButton();
                CommonUtils.hintDialog(this, getString(R.string.camera_busy));
                Log.e(TAG, e.getMessage());
            }
        } else {
            if (flashlightIsOn) {
                try {
                    // Below API 23 the torch lights only while this opened camera is previewing in
                    // torch flash mode.
                    camera = Camera.open();
                    parameters = camera.getParameters();
                    parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                } catch (Exception e) {
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                    toggleFlashlightButton();
                    CommonUtils.hintDialog(this, getString(R.string.camera_busy));
                    Log.e(TAG, e.getMessage());
                }
            } else {
                // This switch-off branch relies on the camera and parameters opened by the earlier
                // switch-on branch.
                parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.release();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        // The torch is switched off only if it was on; any failure here is just printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (flashlightIsOn)
                try {
                    cameraManager.setTorchMode(BACK_CAMERA_ID, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // With the flag reset, onResume always shows the off icon after a pause.
        flashlightIsOn = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imgLight.setImageResource(flashlightIsOn ? R.drawable.capture_light
                : R.drawable.capture_light_off);
    }

    /**
     * Intent boolean extra keys that select which guide step handOn reports to.
     */
    public static class ExtraActivityType {
        public final static String USER_GUIDE_ACTIVITY = "isUserGuide";
        public final static String USER_GUIDE_SUBMIT_TWO_ACTIVITY = "isUserGuideTwo";
        public final static String USER_GUIDE_SUBMIT_THREE_ACTIVITY = "isUserGuideThree";
        public final static String USER_GUIDE_SUBMIT_FOUR_ACTIVITY = "isUserGuideFour";
    }

}
