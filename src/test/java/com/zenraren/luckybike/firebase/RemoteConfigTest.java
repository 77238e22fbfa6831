/*
 * Tests the app's reaction to two published remote config values: a critical-update flag and the
 * newest version code. The first test goes from the intro screen to LoginActivity, expects the
 * outdated-version dialog, and checks that its positive button opens the app's store page with
 * ACTION_VIEW. The second starts LoginActivity under two pairs of values that must not count as
 * critical and expects no dialog at all. The @After hook clears the values so one test's values
 * cannot reach the next.
 */
package com.zenraren.luckybike.firebase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.login.activity.LoginActivity;
import com.zenraren.luckybike.login.intro.IntroActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @After
    public void unpublish() {
        // An empty map leaves nothing published for the next test.
        FirebaseRemoteConfig.setRemoteValues(Collections.emptyMap());
    }

    @Test
    public void aCriticalUpdateAsksForTheStorePage() throws Exception {
        AppRun.backend();
        // With the flag on, 128001 is treated as newer than the installed build, while the second
        // test shows 128000 is not.
        publish("true", "128001");
        IntroActivity intro = AppRun.start(IntroActivity.class);
        intro.findViewById(R.id.activity_intro_button_registered).performClick();
        LoginActivity login = AppRun.next(intro, LoginActivity.class);
        assertEquals(login.getString(R.string.app_version_outdated_dialog_message), AppRun.dialogText());
        ((AlertDialog) AppRun.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store page is started after the click, not during it, so wait until a started
        // activity is recorded before taking it.
        AppRun.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenraren.luckybike", store.getDataString());
    }

    @Test
    public void noDialogUnlessTheFlagIsOnAndTheVersionIsNewer() {
        String[][] notCritical = {{"true", "128000"}, {"false", "999999"}};
        // Both pairs must give no dialog: the flag on with a version that is not newer, and a
        // large version with the flag off.
        for (String[] values : notCritical) {
            publish(values[0], values[1]);
            // Lets two hours of main-looper time pass before each screen starts, so work posted
            // earlier has run and its timers have fired.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
            Robolectric.buildActivity(LoginActivity.class).setup();
            // Runs what the screen posted during setup, so any dialog it would show already exists
            // when checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The message names the pair that failed.
            assertNull(values[0] + " " + values[1], ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    /**
     * Both keys are always published together, as strings, replacing whatever was published
     * before.
     */
    private static void publish(String critical, String versionCode) {
        Map<String, String> values = new HashMap<>();
        values.put("android_critical_update_status", critical);
        values.put("android_actual_version_code", versionCode);
        FirebaseRemoteConfig.setRemoteValues(values);
    }
}
