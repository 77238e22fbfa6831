/*
 * Sets up Firebase Remote Config with defaults, fetches fresh values and then decides whether to
 * show an outdated-version dialog. init must be called first; its completion callback calls
 * showUpdateDialogIfNeed, which reads the two keys. When the dialog's positive button is pressed,
 * it opens the app's Play Store page.
 */
package com.zenraren.luckybike.firebase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenraren.luckybike.R;

public final class RemoteConfig {
    private static final String KEY_CRITICAL_UPDATE_STATUS = "android_critical_update_status";
    private static final String KEY_ACTUAL_VERSION_CODE = "android_actual_version_code";
    private static final String APP_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.zenraren.luckybike";

    private RemoteConfig() {}

    public static void init(@NonNull Activity activity) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Cache lifetime in seconds (one hour), so a fetch within that window can be served from
        // cache instead of the network.
        long cacheExpiration = 3600;
        // The listener is bound to the activity's lifecycle. The dialog check runs whether or not
        // the fetch succeeded, so on failure it reads the earlier activated values or the XML
        // defaults.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                firebaseRemoteConfig.activateFetched();
            }
            showUpdateDialogIfNeed(activity);
        });
    }

    // Shows a blocking update prompt when the remote config marks the installed version (128000) as outdated
    private static void showUpdateDialogIfNeed(@NonNull Activity activity) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The callback can arrive after the activity is gone, and building a dialog on a destroyed
        // activity would fail, hence this guard.
        if (!activity.isDestroyed() && firebaseRemoteConfig.getBoolean(KEY_CRITICAL_UPDATE_STATUS) &&
                128000 < (int) firebaseRemoteConfig.getLong(KEY_ACTUAL_VERSION_CODE)){
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.app_version_outdated_dialog_title)
                    .setMessage(R.string.app_version_outdated_dialog_message)
                    .setPositiveButton(R.string.app_version_outdated_dialog_positive, (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(APP_GOOGLE_PLAY_URL));
                        // The dialog is dismissed only after the Play Store intent is started.
                        activity.startActivity(intent);
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.app_version_outdated_dialog_negative, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }
}
