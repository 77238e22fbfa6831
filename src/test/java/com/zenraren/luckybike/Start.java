package com.zenraren.luckybike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenraren.luckybike.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command (README): the backend replacement with its example records, then the app from
 * its launcher; prints the screen it reached and what that screen shows. With -Dstart.phone=... the
 * example user of that phone is signed in first.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        State state = AppRun.backend();
        State.User rider = state.seedExample();
        // The start pays nothing: the example rider has neither a deposit held nor a plan.
        rider.deposit = 0;
        rider.plan = null;
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            AppRun.storeToken(state.newToken(state.user(phone)));
        }
        Activity splash = org.robolectric.Robolectric
                .buildActivity(com.zenraren.luckybike.splash.WelcomeActivity.class).setup().get();
        AppRun.await(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Class<? extends Activity> screen = Class.forName(Shadows.shadowOf(splash)
                .peekNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = AppRun.next(splash, screen);
        AppRun.await(() -> true);
        System.out.println("Screen: " + screen.getSimpleName());
        print(reached.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
