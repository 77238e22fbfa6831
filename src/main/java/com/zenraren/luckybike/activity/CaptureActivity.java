/*
 * Reads a QR code with the old Camera API and passes the decoded text to InputActivity.handOn. The
 * camera is opened in onResume, after asking for permission if needed, and released in onPause.
 * The preview surface arrives separately through the SurfaceHolder callbacks, and the preview
 * starts when both exist, whichever comes second. Every preview frame is decoded until one
 * succeeds.
 */
package com.zenraren.luckybike.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.InputActivity;
import com.zenraren.luckybike.utils.CommonUtils;

import java.io.IOException;

/**
 * Reads a bike number from a QR code in the camera preview. The number goes where a typed one
 * goes in InputActivity: to a guide step's broadcast, or to unlocking.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder surfaceHolder;
    /**
     * Tracked because the surface can be created either before or after the camera opens.
     */
    private boolean hasSurface = false;
    private Camera camera;
    /**
     * Set by the first successful decode and never cleared, so later frames are skipped while the
     * preview keeps running.
     */
    private boolean scanned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title_center_text)).setText(R.string.title_activity_capture);
        findViewById(R.id.title_left_image).setOnClickListener(v -> finish());
        surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera is not opened here; onRequestPermissionsResult opens it once the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The preview callback is cleared first so that frames stop reaching this activity.
            // Then the camera is released and nulled, so the next onResume opens a new one.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // A denied request closes the screen. So does a cancelled one, which gives empty
            // results.
            finish();
        }
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            // This rotates only the on-screen preview; the bytes given to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            if (hasSurface) startPreview();
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is in use. It returns null on
            // a device with no back camera, and the next call then throws a NullPointerException,
            // which is caught here as well. In both cases camera is reset, so a later onResume
            // tries again.
            Log.e(TAG, "Camera unavailable", e);
            camera = null;
            CommonUtils.hintDialog(this, getString(R.string.camera_busy));
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "Preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Each preview frame (NV21: its first width*height bytes are the brightness) is searched for a
     * QR code; the first one read ends the scan.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (scanned || data == null) return;
        // Example for a 640x480 preview: data holds 307200 brightness bytes followed by the colour
        // bytes. The source reads only that first block, over the whole frame (crop 0,0,640,480),
        // not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            // decode throws a ReaderException when no code is found in the frame. On success,
            // scanned is set before the number is handed on, so no later frame is decoded.
            String number = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            scanned = true;
            onBikeNumberRead(number);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs after every attempt, whether it succeeded or not, so no reader state carries
            // over from one frame to the next.
            reader.reset();
        }
    }

    private void onBikeNumberRead(String number) {
        Intent start = getIntent();
        // The guide-step flags and coordinates this screen was started with are passed on
        // unchanged. A missing flag reads as false, and a missing coordinate reads as null.
        InputActivity.handOn(this, number,
                start.getBooleanExtra(InputActivity.ExtraActivityType.USER_GUIDE_ACTIVITY, false),
                start.getBooleanExtra(InputActivity.ExtraActivityType.USER_GUIDE_SUBMIT_TWO_ACTIVITY, false),
                start.getBooleanExtra(InputActivity.ExtraActivityType.USER_GUIDE_SUBMIT_THREE_ACTIVITY, false),
                start.getBooleanExtra(InputActivity.ExtraActivityType.USER_GUIDE_SUBMIT_FOUR_ACTIVITY, false),
                start.getStringExtra(InputActivity.EXTRA_LATITUDE), start.getStringExtra(InputActivity.EXTRA_LONGITUDE));
    }
}
