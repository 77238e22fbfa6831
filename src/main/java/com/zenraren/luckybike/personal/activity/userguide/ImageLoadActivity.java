package com.zenraren.luckybike.personal.activity.userguide;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity used to take photo from camera or load it from gallery. Image uri received via onActivityResult.
 */
public class ImageLoadActivity extends Activity {

    // Request code for delegating camera activity
    static final int CAMERA_TAKE_PHOTO_REQUEST_CODE = 100;
    // Request code for delegating choosing image from gallery
    static final int GALLERY_CHOOSE_PHOTO_REQUEST_CODE = 101;
    // Request code for checking camera permission
    private static final int CAMERA_PERMISSION_REQUEST = 1;
    /**
     * Second permission request code. Only one permission is requested per call: camera first,
     * then storage.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 2;
    /**
     * Key for the extra that carries mOriginalImagePath back to the caller in finishWithResult.
     */
    public static final String EXTRA_RESULT_ORIGINAL_PHOTO_PATH = "com.zenraren.luckybike.personal.activity.UserGuide.photoPath";
    /**
     * Keys for the state kept in onSaveInstanceState, so a camera result that reaches a recreated
     * activity still finds the photo's URI and path.
     */
    private static final String STATE_IMAGE_URI = "com.zenraren.luckybike.personal.activity.UserGuide.imageUri";
    private static final String STATE_ORIGINAL_PHOTO_PATH = "com.zenraren.luckybike.personal.activity.UserGuide.originalPhotoPath";
    private static final String STATE_WAITING_FOR_RESULT = "com.zenraren.luckybike.personal.activity.UserGuide.waitingForResult";

    /**
     * These are indices into getChoiceItems(), so the order of the items there must match these
     * values.
     */
    private static final int CHOICE_CAMERA = 0;
    private static final int CHOICE_GALLERY = 1;

    private static final String TAG = "ImageLoadActivity";
    private Uri mImageUri;
    String mOriginalImagePath;
    /**
     * Set whenever another activity or a permission prompt is about to take over, so dismissing
     * the selection dialog does not finish this activity. It is cleared when a result arrives.
     */
    private boolean mWaitingForResult;
    private AlertDialog mSelectionDialog;
    private RequestManager mGlideRequestManager;

    /**
     * Should be called every time new media item is added to Camera Roll
     */
    final void addPhotoToGallery(Context context, String photoPath) {
        // A null context is ignored. Otherwise the broadcast asks the media scanner to index the
        // new file.
        if (context != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(photoPath);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }

    }

    /**
     * Verify that all needed permissions were granted and send request for unchecked permissions.
     * CALLER MUST HANDLE CALLBACK FROM REQUESTING FOR PERMISSIONS
     * @return true if all permissions were granted by user
     */
    private boolean checkCameraAndWriteExternalStoragePermissions() {
        // Only the first missing permission is requested. onRequestPermissionsResult calls
        // takePhoto again, and that call asks for the next missing one.
        boolean needCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        boolean needWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        // If permissions were denied before ask them until access will be granted
        if(needCameraPermission) {
            mWaitingForResult = true;
            // Show explanation to the user then ask for permission
            CommonUtils.askForPermission(this, Manifest.permission.CAMERA, getString(R.string.camera_permission_rationale), CAMERA_PERMISSION_REQUEST);
            // Wait until permission will be granted
            return false;
        } else if (needWriteExternalStoragePermission) {
            mWaitingForResult = true;
            // Show explanation to the user then ask for permission
            CommonUtils.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.camera_permission_rationale), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST);
            // Wait until permission will be granted
            return false;
        }
        // All needed permissions were granted
        return true;
    }

    /**
     * Open gallery to choose a photo. Image uri will be contained in onActivityResult.
     */
    private void choosePhotoFromGallery(){
        mWaitingForResult = true;
        // Initialize gallery activity
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        // Limits the picker to images in shared external storage.
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(galleryIntent, GALLERY_CHOOSE_PHOTO_REQUEST_CODE);
    }

    /**
     * Creates a file for saving an image
     */
    private File createPhotoFileInDirectory(@NonNull String directory) throws IOException {
        // Unmounted or read-only storage raises IOException, which takePhoto turns into a hint
        // dialog.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), directory);
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                // mkdir creates only the last path segment, so the parent directory must already
                // exist.
                if (!mediaStorageDir.mkdir()) {
                    throw new IOException("Error creating directory ");
                }
            }
            // Create an image file
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String imageFileName = "IMG_"+ timeStamp + "_";
            // createTempFile adds a unique part after the prefix. Two photos taken in the same
            // second still get distinct names, like IMG_<yyyyMMdd_HHmmss>_<unique>.jpg.
            return File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    mediaStorageDir      /* directory */
            );
        } else {
            throw new IOException("Storage isn't writable now");
        }

    }

    /**
     * Early process finishing code (when image wasn't chosen)
     */
    private void finishWithNoResult() {
        // Also dismisses the progress dialog that was shown when an option was picked.
        this.setResult(RESULT_CANCELED);
        RequestDialog.dismiss(this);
        this.finish();
    }

    /**
     * Return photo path back to the parent activity
     */
    final void finishWithResult() {
        // For the camera this is the file created in takePhoto. For the gallery it is the path
        // returned by saveImageToGallery.
        Intent data = new Intent().
                putExtra(EXTRA_RESULT_ORIGINAL_PHOTO_PATH, mOriginalImagePath);
        this.setResult(RESULT_OK, data);
        RequestDialog.dismiss(this);
        this.finish();
    }

    /**
     * 获取弹出框选项
     */
    private String[] getChoiceItems(){
        return new String[]{getString(R.string.photograph),getString(R.string.photo_album)};
    }

    /**
     * Returns intent for this activity start
     */
    public static Intent getStartIntent(Context context){
        return new Intent(context, ImageLoadActivity.class);
    }

    /**
     * For camera photo capturing - open activity, which knows to work with camera
     */
    private void openCamera(Intent intent, File photoFile) {
        // A content URI from the FileProvider is handed to the camera app instead of a file URI.
        // The authority must match the provider declared for fileprovider_authority.
        mImageUri = FileProvider.getUriForFile(this, getString(R.string.fileprovider_authority), photoFile);
        mOriginalImagePath = photoFile.getAbsolutePath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // mWaitingForResult is set only when an activity will actually start. Without a camera
        // app, only the hint dialog is shown.
        if(intent.resolveActivity(getPackageManager()) != null) {
            mWaitingForResult = true;
            // send the take photo request to get full sized image
            startActivityForResult(intent, CAMERA_TAKE_PHOTO_REQUEST_CODE);
        } else {
            CommonUtils.hintDialog(this, getString(R.string.no_camera_app_error));
        }
    }

    /**
     * Load the chosen photo and return its path to the parent activity
     */
    private void processOriginalPhoto(int requestCode) {
        // For the camera, mImageUri is the FileProvider URI set in openCamera. For the gallery, it
        // is the picked content URI.
        mGlideRequestManager = Glide.with(this);
        mGlideRequestManager
                .load(mImageUri)
                .asBitmap()
                .into(new ImageLoadActivityPhotoTarget(this, requestCode));

    }

    private void showSelectionDialog(){
        mSelectionDialog = new AlertDialog.Builder(this)
                .setItems(getChoiceItems(), new ImageLoadActivitySelectionClickListener(this))
                .setOnDismissListener(new ImageLoadActivityDismissListener(this))
                .create();
        mSelectionDialog.show();
    }

    static void onChoiceClicked(ImageLoadActivity activity, DialogInterface dialog, int which) {
                    // which is the index of the tapped item in getChoiceItems().
                    switch (which){
                        case CHOICE_CAMERA:
                            RequestDialog.show(activity);
                            activity.takePhoto();
                            break;
                        case CHOICE_GALLERY:
                            RequestDialog.show(activity);
                            activity.choosePhotoFromGallery();
                            break;
                        default:
                            Log.e(TAG, "Unexpected choice case");
                            break;
                    }
    }

    static void onSelectionDialogDismissed(ImageLoadActivity activity, DialogInterface dialog) {
                    dialog.dismiss();
                    if(!activity.mWaitingForResult) {
                        activity.finishWithNoResult();
                    }
    }

    /**
     * Delegate photo taking to camera application
     */
    private void takePhoto() {
        // Ensure that all needed permissions were granted
        if (checkCameraAndWriteExternalStoragePermissions()) {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Create the File where the photo should go

            File photoFile = null;
            try {
                // The directory name comes from resources and is relative to the external storage
                // root.
                photoFile = createPhotoFileInDirectory(getString(R.string.external_file_path));
            } catch (IOException e) {
                CommonUtils.hintDialog(this, getString(R.string.no_sd_card_error));
                Log.e(TAG, "Failed to create file", e);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                openCamera(takePhotoIntent, photoFile);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first so that any later dismissal can end the activity.
        mWaitingForResult = false;
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == GALLERY_CHOOSE_PHOTO_REQUEST_CODE) {
                if(null == data) {
                    finishWithNoResult();
                    return;
                } else {
                    // For camera results data is not read. The output location was fixed by
                    // EXTRA_OUTPUT in openCamera.
                    mImageUri = data.getData();
                }

            }
            processOriginalPhoto(requestCode);

        } else {
            finishWithNoResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImageUri = savedInstanceState.getParcelable(STATE_IMAGE_URI);
            mOriginalImagePath = savedInstanceState.getString(STATE_ORIGINAL_PHOTO_PATH);
            mWaitingForResult = savedInstanceState.getBoolean(STATE_WAITING_FOR_RESULT);
        }
        // There is no layout; the activity only hosts the selection dialog and the flows it
        // starts. A recreated activity that waits for a result does not ask again.
        if (!mWaitingForResult) {
            showSelectionDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_IMAGE_URI, mImageUri);
        outState.putString(STATE_ORIGINAL_PHOTO_PATH, mOriginalImagePath);
        outState.putBoolean(STATE_WAITING_FOR_RESULT, mWaitingForResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != mSelectionDialog) {
            // Dismissing here keeps the dialog window from outliving the activity.
            mSelectionDialog.dismiss();
        }
        RequestDialog.dismiss(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses Glide requests while the activity is in the background; onResume restarts them.
        if(null != mGlideRequestManager) {
            mGlideRequestManager.onStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Empty arrays mean the permission request was interrupted, so nothing is done.
        if(grantResults.length != 0 && permissions.length != 0) {
            boolean isGranted = false;
            switch (requestCode) {
                case CAMERA_PERMISSION_REQUEST:
                case WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST:
                    // Both request codes are handled the same way; any other code counts as
                    // denied.
                    isGranted = true;
                    break;
            }
            if (!isGranted || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // False after a denial means the user chose not to be asked again, so a hint is
                // shown. Otherwise the activity ends without a result.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    CommonUtils.hintDialog(this,  getString(R.string.camera_permission_dont_ask));
                } else {
                    finishWithNoResult();
                }
            } else {
                // takePhoto rechecks both permissions and requests the storage one next if it is
                // still missing.
                takePhoto();
            }
            mWaitingForResult = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != mGlideRequestManager) {
            mGlideRequestManager.onStart();
        }
    }
}
