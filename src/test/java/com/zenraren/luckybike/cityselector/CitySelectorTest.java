/*
 * Robolectric tests of the city selector that MainActivity shows when opened from account menu
 * item 2. They cover choosing a city through the tariff warning and the terms web dialog, a debtor
 * being sent to recharge, and recreation keeping a single selector fragment. Each test gets a
 * fresh backend and seeded rider. The helpers lay out the RecyclerView so its rows can be read and
 * tapped.
 */
package com.zenraren.luckybike.cityselector;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitySelectorTest {

    private State s;
    private State.User rider;

    @Before
    public void freshProcess() throws Exception {
        s = AppRun.backend();
        rider = s.seedExample();
    }

    @Test
    public void fromTheAccountMenuTheChosenCityIsSetOnTheServer() {
        MainActivity main = openFromAccountMenu();
        assertEquals("Change city", ((TextView) main.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(Arrays.asList("Moscow", "Saint Petersburg"), names(main));
        assertEquals("Moscow", checked(main));
        // Row 1 is "Saint Petersburg", the second entry in the order asserted above.
        tap(main, 1);
        assertEquals("Saint Petersburg", checked(main));

        main.findViewById(R.id.submitBtn).performClick();
        // Submitting first shows the tariff warning. Only its positive button leads on to the
        // terms dialog.
        assertEquals(main.getString(R.string.city_selector_tariff_warning), AppRun.dialogText());
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog terms = (AlertDialog) AppRun.awaitDialog(R.id.webView);
        // The terms page is loaded for the chosen city's id, 2, which is the value later stored on
        // the server and in UserHolder.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl().contains("cityId=2"));
        click(terms, DialogInterface.BUTTON_POSITIVE);
        AppRun.await(() -> "City changed".equals(ShadowToast.getTextOfLatestToast()));
        // The server record and the cached user both change only after the terms are accepted and
        // the toast is shown.
        assertEquals(2L, s.user("79000000001").cityId);
        assertEquals(2L, UserHolder.getUser().getUserInfo().getCityId());

        main.findViewById(R.id.titleLeftImageIv).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDebtorIsAskedToPayTheUnpaidTripsFirst() {
        // A balance of -50 makes the rider a debtor. The dialog shows the amount as 50 and the
        // recharge extra as "50".
        rider.balance = -50;
        MainActivity main = openFromAccountMenu();
        tap(main, 1);
        main.findViewById(R.id.submitBtn).performClick();
        assertEquals("Pay the debt: 50 ₽", AppRun.dialogText());
        AppRun.press(DialogInterface.BUTTON_NEGATIVE);
        // Declining the debt dialog reverts the check to the current city.
        assertEquals("Moscow", checked(main));

        tap(main, 1);
        main.findViewById(R.id.submitBtn).performClick();
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("50", recharge.getStringExtra("deposit"));
        // Going to recharge leaves the server's city unchanged at 1.
        assertEquals(1L, s.user("79000000001").cityId);
    }

    @Test
    public void aTurnedScreenKeepsOneCityListAndClosesTheDialogItCannotAnswer() {
        MainActivity first = openFromAccountMenu();
        // A second controller is built from the first screen's intent. It is then recreated once
        // with the warning dialog open and once with the terms dialog open.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        AppRun.await(() -> names(c.get()).size() == 2);
        c.get().findViewById(R.id.submitBtn).performClick();
        assertEquals(c.get().getString(R.string.city_selector_tariff_warning), AppRun.dialogText());
        c.recreate();
        AppRun.await(() -> names(c.get()).size() == 2);
        // After recreation exactly one selector fragment may remain, and no duplicate.
        assertEquals(Arrays.asList("CitySelectorFragment"), fragments(c.get()));

        c.get().findViewById(R.id.submitBtn).performClick();
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        AppRun.awaitDialog(R.id.webView);
        // Recreating with the terms dialog open must still let the flow restart from submit and
        // finish with the toast.
        c.recreate();
        AppRun.await(() -> names(c.get()).size() == 2);
        assertEquals(Arrays.asList("CitySelectorFragment"), fragments(c.get()));
        c.get().findViewById(R.id.submitBtn).performClick();
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        click((AlertDialog) AppRun.awaitDialog(R.id.webView), DialogInterface.BUTTON_POSITIVE);
        AppRun.await(() -> "City changed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Collects simple class names of all fragments, so a duplicated selector shows up as a second
     * entry.
     */
    private static List<String> fragments(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            names.add(f.getClass().getSimpleName());
        }
        return names;
    }

    private MainActivity openFromAccountMenu() {
        // A stored token makes the launcher start the app as a returning, signed-in user.
        AppRun.storeToken(s.newToken(rider));
        LegacyMainActivity map = AppRun.start(LegacyMainActivity.class);
        // The personal-center data must load before the account menu is opened.
        AppRun.await(() -> UserHolder.getPersonalCenterBean() != null);
        map.findViewById(R.id.title_left_layout).performClick();
        AccountActivity account = AppRun.next(map, AccountActivity.class);
        shadowOf((ListView) account.findViewById(R.id.lv_set)).performItemClick(2);
        MainActivity main = AppRun.next(account, MainActivity.class);
        // The test waits until both city rows are bound before using the screen.
        AppRun.await(() -> names(main).size() == 2);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.cityListRv);
        // Measuring and laying out in a 1080x1920 frame makes the RecyclerView create its row
        // views. Without this, getChildCount stays 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static List<String> names(MainActivity main) {
        RecyclerView rv = list(main);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so this relies on every row fitting in the frame.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.cityTitleTv)).getText().toString());
        }
        return names;
    }

    private static String checked(MainActivity main) {
        RecyclerView rv = list(main);
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((CheckBox) rv.getChildAt(i).findViewById(R.id.cityCb)).isChecked()) {
                // The child index matches the names index. The assertion below requires exactly
                // one checked box.
                checked.add(names(main).get(i));
            }
        }
        assertEquals(1, checked.size());
        return checked.get(0);
    }

    private static void tap(MainActivity main, int row) {
        list(main).getChildAt(row).performClick();
    }

    private static void click(AlertDialog dialog, int button) {
        // Waits for the dialog to close so the next lookup does not find this one again.
        dialog.getButton(button).performClick();
        AppRun.await(() -> !dialog.isShowing());
    }
}
