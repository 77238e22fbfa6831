/*
 * Exercises the launch screen under Robolectric: with no stored token, with a token for a seeded
 * user, with the backend stopped, and with no active network. Each test calls AppRun.backend()
 * first. The two failure cases build WelcomeActivity directly, compare the text of the dialog it
 * shows with a string resource, and check that it started no other activity.
 */
package com.zenraren.luckybike.splash;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.intro.IntroActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void withoutTokenTheIntroOpens() throws Exception {
        AppRun.backend();
        // No token is stored before this call, unlike the next test, so IntroActivity is the
        // expected target.
        AppRun.start(IntroActivity.class);
    }

    @Test
    public void aKnownUserIsLoadedAndTheMapOpens() throws Exception {
        State s = AppRun.backend();
        // The token comes from the user that seedExample adds to the backend state, so the phone
        // and city checked below are that user's values.
        AppRun.storeToken(s.newToken(s.seedExample()));
        AppRun.start(LegacyMainActivity.class);
        assertEquals("79000000001", UserHolder.getUser().getUserInfo().getPhone());
        assertEquals(1L, UserHolder.getUser().getUserInfo().getCityId());
    }

    @Test
    public void serverDownShowsServerUnavailable() throws Exception {
        AppRun.backend();
        // The server is stopped only after backend() has run, so the splash finds it down.
        BackendServer.stop();
        try {
            WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            assertEquals(splash.getString(R.string.error_server_unavailable), AppRun.dialogText());
            // Null means the splash queued no activity start while the server was down.
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        } finally {
            // Sits in finally so the backend is set up again even when an assertion above fails.
            AppRun.backend();
        }
    }

    @Test
    public void noNetworkShowsTheNetworkDialogAndClosingItLeaves() throws Exception {
        AppRun.backend();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Robolectric's ConnectivityManager report no connection to
        // the splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(splash.getString(R.string.network_dialog_message), AppRun.dialogText());
        AppRun.dialog().cancel();
        // Waits until the splash is finishing before the check below, instead of checking at once
        // after cancel.
        AppRun.await(splash::isFinishing);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
