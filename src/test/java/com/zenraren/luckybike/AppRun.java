package com.zenraren.luckybike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;
import com.zenraren.luckybike.splash.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Runs the app as its user does: the backend replacement, the launcher, then each screen it opens. */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Fresh backend records and a fresh process (no user in memory, Storage on this test's app);
     * a stored token makes the start a returning user's.
     */
    public static State backend() throws Exception {
        UserHolder.setUser(null);
        UserHolder.setPersonalCenterBean(null);
        Field storage = Storage.class.getDeclaredField("sInstance");
        storage.setAccessible(true);
        storage.set(null, null);
        Storage.init(RuntimeEnvironment.getApplication());
        return BackendServer.start();
    }

    public static void storeToken(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("save_name", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    /** Starts the launcher and returns the screen it opens. */
    public static <T extends Activity> T start(Class<T> expected) {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return next(splash, expected);
    }

    /** The screen {@code from} opened, started as Android would start it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // Intents without a screen of the app's (a permission request, a settings page) are passed over.
        await(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Runs the main looper, with time for the app's own threads and the server, until done. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
