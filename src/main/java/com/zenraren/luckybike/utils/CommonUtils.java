package com.zenraren.luckybike.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.login.intro.IntroActivity;
import com.zenraren.luckybike.personal.UserHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialogs, checks and formatting shared by the screens. The dialogs' buttons run the static
 * methods below through the CommonUtils*Listener classes.
 */
public final class CommonUtils {

    private static final String TAG = "CommonUtils";

    private CommonUtils() {
    }

    // ---- dialogs ----

    /**
     * A message with one button that closes it.
     */
    public static void hintDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.network_hint)
                .setMessage(message)
                .setPositiveButton(R.string.ok, CommonUtilsHintDialogListener.INSTANCE)
                .create()
                .show();
    }

    static void dismissHintDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void networkDialog(Activity activity) {
        networkDialog(activity, false);
    }

    public static void networkDialog(Activity activity, boolean finishOnClose) {
        networkDialog(activity, R.string.network_dialog_message, finishOnClose);
    }

    /**
     * Offers the network settings. Closing the dialog in any way finishes the activity when
     * finishOnClose is set, so a screen that cannot go on without the network is left.
     */
    public static void networkDialog(Activity activity, @StringRes int message, boolean finishOnClose) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_hint)
                .setMessage(message)
                .setPositiveButton(R.string.network_dialog_settings, CommonUtilsNetworkSettingsClickListener.INSTANCE)
                .setNegativeButton(R.string.cancel, CommonUtilsNetworkCancelClickListener.INSTANCE)
                .setOnCancelListener(new CommonUtilsNetworkCancelListener(finishOnClose, activity))
                .create()
                .show();
    }

    static void openNetworkSettings(DialogInterface dialog, int which) {
        Context context = ((Dialog) dialog).getContext();
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        dialog.cancel();
    }

    static void cancelNetworkDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    static void onNetworkDialogCancel(boolean finishOnClose, Activity activity, DialogInterface dialog) {
        if (finishOnClose) {
            activity.finish();
        }
    }

    /**
     * Asks for the permission at once, or first explains why when the user has refused it before.
     * The answer arrives in the activity's onRequestPermissionsResult with requestCode.
     */
    public static void askForPermission(Activity activity, String permission, String rationale, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showPermissionDialog(activity, permission, rationale, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    private static void showPermissionDialog(Activity activity, String permission, String rationale, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_hint)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new CommonUtilsPermissionDialogListener(activity, permission, requestCode))
                .create()
                .show();
    }

    static void requestPermissionAfterRationale(Activity activity, String permission, int requestCode, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    // ---- server answers ----

    /**
     * A reply whose "code" is not a success the caller handles itself.
     */
    public static void onFailure(Context context, int code, String tag) {
        Log.e(tag, "Unsuccessful response code: " + code);
        hintDialog(context, context.getString(R.string.request_failed_with_code, code));
    }

    /**
     * A request that got no reply: without a network the network message, else a service error.
     */
    public static void serviceError(Context context, Throwable throwable) {
        Log.e(TAG, "Request failed", throwable);
        hintDialog(context, context.getString(
                isNetwork(context) ? R.string.service_error_message : R.string.network_dialog_message));
    }

    // ---- device state ----

    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOpenLocService(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void gotoLocServiceSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void hideSoftInput(Activity activity) {
        Keyboard.hide(activity);
    }

    /**
     * The app's versionCode as text, or "0" when it cannot be read.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    // ---- session ----

    /**
     * Forgets the stored session and the held user and opens the intro screen, where a user without
     * a session starts, as a new task, so the screens of the old session are closed.
     */
    public static void logOut(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("save_name", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        UserHolder.setUser(null);
        UserHolder.setPersonalCenterBean(null);
        Intent intent = new Intent(activity, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---- text and numbers ----

    /**
     * Digits only; an empty or null text is not a number.
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(@NonNull String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String doubleRetainOne(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    public static String doubleRetainTwo(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (any fraction after it is ignored) in local time, as epoch
     * milliseconds text; "" when the date cannot be read.
     */
    public static String dateToStamp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime());
        } catch (ParseException | NullPointerException e) {
            Log.e(TAG, "Unreadable date " + date);
            return "";
        }
    }

    // ---- images ----

    /**
     * first above second, as wide as the wider of the two.
     */
    public static Bitmap combineBitmap(Bitmap first, Bitmap second) {
        Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()),
                first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * Writes the bitmap as a JPEG into the LuckyBike folder of the external storage and tells the
     * media scanner about it.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "LuckyBike");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "Cannot create " + dir);
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot save the image", e);
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
