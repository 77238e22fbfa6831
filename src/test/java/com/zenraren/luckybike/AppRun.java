package com.zenraren.luckybike;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraren.luckybike.login.activity.FindPasswordActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;
import com.zenraren.luckybike.splash.WelcomeActivity;
import com.zenraren.luckybike.utils.RequestDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Runs the app as its user does: the backend replacement, the launcher, then each screen it opens. */
public final class AppRun {

    private AppRun() {
    }

    /** The dialog {@link #awaitDialog} returned last. */
    private static Dialog sRead;

    /**
     * Fresh backend records and a fresh process (no user in memory, no progress dialog of an earlier
     * test's screen, Storage on this test's app); a stored token makes the start a returning user's.
     */
    public static State backend() throws Exception {
        UserHolder.setUser(null);
        UserHolder.setPersonalCenterBean(null);
        clear(RequestDialog.class, "sRequestDialog");
        clear(Storage.class, "sInstance");
        Storage.init(RuntimeEnvironment.getApplication());
        return BackendServer.start();
    }

    private static void clear(Class<?> owner, String staticField) throws Exception {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Stops a recovery screen's code countdown: it ticks on the main looper for five minutes, and a
     * tick that lands while the next test starts its app fails that start.
     */
    public static void stopCountdown(FindPasswordActivity find) throws Exception {
        Field timer = FindPasswordActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Timer countdown = (Timer) timer.get(find);
        if (countdown != null) {
            countdown.cancel();
        }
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

    /** What the text view {@code id} of the screen shows. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The error the field layout {@code id} shows, or null. */
    public static String error(Activity a, int id) {
        CharSequence error = ((TextInputLayout) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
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

    /** The newest dialog on screen holding the view {@code id}, shown since the one read last (or that one). */
    private static Dialog newest(int id, boolean unread) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int read = shown.lastIndexOf(sRead);
        for (int i = shown.size() - 1; i >= 0 && (unread ? i > read : i >= read); i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Waits for a dialog holding the view {@code id} (android.R.id.message: a message) shown after the
     * one read last, and returns the newest. The app's progress dialog, which has no such view, is passed over.
     */
    public static Dialog awaitDialog(int id) {
        Dialog[] found = new Dialog[1];
        await(() -> (found[0] = newest(id, true)) != null);
        return sRead = found[0];
    }

    /** The message of the next message dialog (see {@link #awaitDialog}). */
    public static String dialogText() {
        return ((TextView) awaitDialog(android.R.id.message).findViewById(android.R.id.message)).getText().toString();
    }

    /** The message dialog read last, or a newer one on screen. */
    public static Dialog dialog() {
        Dialog[] found = new Dialog[1];
        await(() -> (found[0] = newest(android.R.id.message, false)) != null);
        return sRead = found[0];
    }

    /** Presses a button of {@link #dialog()} and waits for the dialog to close. */
    public static void press(int which) {
        Dialog d = dialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        await(() -> !d.isShowing());
    }
}
