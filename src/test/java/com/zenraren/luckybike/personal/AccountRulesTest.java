/*
 * Robolectric tests that open the account, deposit, payment, profile and settings screens against
 * the shared server state s and check what each shows on bad input, refused actions and server
 * errors. Each test first runs AccountJobsTest's setup, then builds a user in s and opens a screen
 * through helpers such as account, open and started. It then clicks, presses dialog buttons or
 * types, and asserts on views, dialog text, started intents and fields of s. Once a screen is
 * open, changes to s are made while holding its lock, so they do not interleave with other code
 * that locks s.
 */
package com.zenraren.luckybike.personal;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.login.activity.RegionActivity;
import com.zenraren.luckybike.login.activity.RegistrationInfoActivity;
import com.zenraren.luckybike.personal.activity.MyBalanceActivity;
import com.zenraren.luckybike.personal.activity.PersonalInformationActivity;
import com.zenraren.luckybike.personal.activity.SettingActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.error;
import static com.zenraren.luckybike.AppRun.press;
import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.AppRun.type;
import static com.zenraren.luckybike.personal.AccountJobsTest.MINUTE;
import static com.zenraren.luckybike.personal.AccountJobsTest.PHONE;
import static com.zenraren.luckybike.personal.AccountJobsTest.YEAR;
import static com.zenraren.luckybike.personal.AccountJobsTest.account;
import static com.zenraren.luckybike.personal.AccountJobsTest.card;
import static com.zenraren.luckybike.personal.AccountJobsTest.city;
import static com.zenraren.luckybike.personal.AccountJobsTest.open;
import static com.zenraren.luckybike.personal.AccountJobsTest.s;
import static com.zenraren.luckybike.personal.AccountJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the rules and error paths the account, deposit, payment, profile and settings jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * The Robolectric application, used below to build start intents and to write the "save_name"
     * preferences the screens read.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        // Reuses AccountJobsTest's setup, which the static s, city, PHONE and helper methods
        // imported above rely on.
        new AccountJobsTest().setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the resource id the banner's drawable was created from, read through its Robolectric
     * shadow, so a test can compare it with an R.drawable constant.
     */
    static int banner(AccountActivity account) {
        return shadowOf(((ImageView) account.findViewById(R.id.register_flow_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachRefreshOfTheUsersStateSetsBannerButtonTitleAndPrompt() {
        State.User user = s.addUser(PHONE, "secret1");
        user.cityId = 1;
        user.phoneConfirmed = true; // "1": registration details missing
        // Opening the account with a confirmed phone and a city but no details shows the prompt at
        // once; its positive button leads to the registration details screen.
        AccountActivity account = account(user);
        assertEquals("Please complete your registration", dialogText());
        assertEquals("Lucky Bike", text(account, R.id.title_center_text));
        assertEquals(R.drawable.register_step_2, banner(account));
        press(Dialog.BUTTON_POSITIVE);
        started(RegistrationInfoActivity.class);

        synchronized (s) {
            user.detailsGiven = true; // "2": the deposit is to pay
        }
        // The title's right-hand button refreshes the account, which reads the user again and
        // moves the prompt, title and banner to the deposit step.
        account.findViewById(R.id.title_right_layout).performClick();
        assertEquals("Please pay the deposit to start riding", dialogText());
        press(Dialog.BUTTON_NEGATIVE);
        assertEquals("Pay the deposit", text(account, R.id.title_center_text));
        assertEquals(R.drawable.register_step_3, banner(account));
        account.findViewById(R.id.btn_activity_account_payment).performClick();
        Intent deposit = started(MyDepositActivity.class);
        // The deposit screen is given the account state as a string extra, here "2".
        assertEquals("2", deposit.getStringExtra("argStatus"));

        synchronized (s) {
            user.deposit = 1500;
            user.refundApplied = true; // "5": the refund is applied for
            // Seven days ahead, counted as 7 * 24 * 60 minutes.
            user.refundAt = System.currentTimeMillis() + 7 * 24 * 60 * MINUTE;
        }
        account.findViewById(R.id.title_right_layout).performClick();
        assertEquals("Your deposit refund is in progress: bikes cannot be used", dialogText());
        // While a refund is pending, both the step banner and the payment button are hidden.
        assertEquals(View.GONE, account.findViewById(R.id.register_flow_layout).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.btn_activity_account_payment).getVisibility());
    }

    @Test
    public void depositActionsOfferTheDebtFirstAndARefundIsRefusedWhileRiding() {
        State.User user = s.addRider(PHONE, "secret1", city, null);
        user.balance = -20;
        AccountActivity account = account(user);
        ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 0, 0);
        MyDepositActivity deposit = open(MyDepositActivity.class);
        View refund = deposit.findViewById(R.id.btn_confirm_pay);
        // The refund button is only enabled once the screen has loaded its state, so the test
        // waits for it.
        AppRun.await(refund::isEnabled);
        refund.performClick();
        // The first press confirms the refund request; with a balance of -20 the screen then
        // offers to pay the debt instead, and that second press opens the recharge screen for 20
        // with no refund applied.
        press(Dialog.BUTTON_POSITIVE);
        assertEquals("Pay the debt: 20 ₽", dialogText());
        press(Dialog.BUTTON_POSITIVE);
        Intent pay = started(RechargeActivity.class);
        assertEquals("20", pay.getStringExtra("deposit"));
        assertFalse(user.refundApplied);

        // Clears the debt and adds a ride with a start but no end, so the user counts as riding
        // and the next refund is refused.
        synchronized (s) {
            user.balance = 0;
            State.Ride ride = new State.Ride();
            ride.user = user;
            ride.bike = s.addBike("200001", 55.75, 37.62, 0);
            ride.bike.ride = ride;
            ride.start = System.currentTimeMillis();
            ride.positions.add(new double[]{55.75, 37.62});
            s.rides.add(ride);
        }
        refund.performClick();
        press(Dialog.BUTTON_POSITIVE);
        assertEquals("A bike is in use", dialogText());
        assertFalse(user.refundApplied);

        // Starting the deposit screen directly with status "5" shows the refund-in-progress
        // message, and its button closes the screen.
        MyDepositActivity applied = Robolectric.buildActivity(MyDepositActivity.class,
                MyDepositActivity.getStartIntent(app, "5")).setup().get();
        assertEquals("A deposit refund is in progress", dialogText());
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(applied.isFinishing());
    }

    static void assertFieldError(RechargeActivity recharge, int id) {
        // String.valueOf turns a missing error into "null", so a field without an error fails the
        // check.
        assertEquals("Check this field", String.valueOf(((EditText) recharge.findViewById(id)).getError()));
    }

    @Test
    public void eachCardFieldIsCheckedBeforeSendingAndADeclinedPaymentChangesNothing() {
        State.User user = AccountJobsTest.newcomer();
        AppRun.storeToken(s.newToken(user));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                RechargeActivity.getDepositPaymentIntent(app, "1500")).setup().get();
        // Each call changes one field to a bad value: a card number differing in its last digit,
        // month 13, year "20", an empty CVV and a blank name; each is marked on its own field.
        card(recharge, "4242 4242 4242 4241", "12", YEAR, "123", "IVAN PETROV");
        assertFieldError(recharge, R.id.et_card_number);
        card(recharge, "4242 4242 4242 4242", "13", YEAR, "123", "IVAN PETROV");
        assertFieldError(recharge, R.id.et_date_month);
        card(recharge, "4242 4242 4242 4242", "12", "20", "123", "IVAN PETROV");
        assertFieldError(recharge, R.id.et_date_year);
        card(recharge, "4242 4242 4242 4242", "12", YEAR, "", "IVAN PETROV");
        assertFieldError(recharge, R.id.et_cvv);
        card(recharge, "4242 4242 4242 4242", "12", YEAR, "123", "  ");
        assertFieldError(recharge, R.id.et_cardholder_name);
        // None of the five bad forms reached the server, as no payment was recorded.
        assertTrue(s.payments.isEmpty());

        // A form the app accepts is sent, but the server declines it: one payment is stored as
        // declined, the deposit stays 0 and the screen stays open.
        card(recharge, "4242 4242 4242 4242", "12", YEAR, "123", "IVAN PETROV");
        assertEquals("The payment failed", dialogText());
        assertEquals("declined", s.payments.get(0).status);
        assertEquals(0, user.deposit);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void aServerErrorOnSettingsBalanceOrProfileIsShownWithItsCode() {
        AppRun.storeToken(s.newToken(s.addRider(PHONE, "secret1", city, null)));
        // Four entries in httpErrors make the four requests below fail, and each failure is shown
        // as error 500.
        s.httpErrors.addAll(java.util.Arrays.asList("20021", "20019", "20008", "20005"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ListView) settings.findViewById(R.id.lv_settings)).performItemClick(null, 0, 0);
        assertEquals("The request failed (error 500)", dialogText());
        Robolectric.buildActivity(MyBalanceActivity.class).setup();
        assertEquals("The request failed (error 500)", dialogText());

        Robolectric.buildActivity(PersonalInformationActivity.class).setup(); // no stored details: they are asked for
        assertEquals("The request failed (error 500)", dialogText());
        // With details stored in "save_name", the profile screen fills itself from them, so the
        // next failing request is the submit.
        app.getSharedPreferences("save_name", 0).edit().putString("info_firstName", "Ivan").putString("info_lastName", "Petrov")
                .putString("info_email", "ivan@mail.ru").putString("password", "secret2").commit();
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        profile.findViewById(R.id.btn_submit).performClick();
        assertEquals("The request failed (error 500)", dialogText());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void profileMarksEachWrongFieldAndOpensTheRegionPicker() {
        State.User user = s.addRider(PHONE, "secret1", city, null);
        AppRun.storeToken(s.newToken(user));
        // Only the first name is stored; the screen shows it in the surname field and sends no
        // request for details.
        app.getSharedPreferences("save_name", 0).edit().putString("info_firstName", "Ivan").commit();
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals("Ivan", text(profile, R.id.et_surname)); // the stored details, no request
        type(profile, R.id.et_surname, "");
        type(profile, R.id.et_last_name, "");
        type(profile, R.id.et_email, "");
        profile.findViewById(R.id.btn_submit).performClick();
        // With everything empty, all five input layouts report the required-field error, the
        // password fields included.
        for (int id : new int[]{R.id.ti_surname, R.id.ti_last_name, R.id.ti_email, R.id.ti_password, R.id.ti_password_confirm}) {
            assertEquals("Required field", error(profile, id));
        }
        type(profile, R.id.et_surname, "Ivan");
        type(profile, R.id.et_last_name, "Petrov");
        // The e-mail lacks a dot in its domain part. The password "12345" is short but gets no
        // error yet: the checks run in order and stop at the first failing field.
        type(profile, R.id.et_email, "ivan@mail");
        type(profile, R.id.et_password, "12345");
        type(profile, R.id.et_password_confirm, "12345");
        profile.findViewById(R.id.btn_submit).performClick();
        assertEquals("Incorrect e-mail", error(profile, R.id.ti_email));
        assertNull(error(profile, R.id.ti_password));
        type(profile, R.id.et_email, "ivan@mail.ru");
        profile.findViewById(R.id.btn_submit).performClick();
        // With the e-mail fixed, the next check rejects the five-character password.
        assertEquals("At least 6 characters", error(profile, R.id.ti_password));
        type(profile, R.id.et_password, "secret2");
        profile.findViewById(R.id.btn_submit).performClick();
        // "secret2" and "12345" differ, so the confirmation is rejected.
        assertEquals("The passwords do not match", error(profile, R.id.ti_password_confirm));
        // Lets pending work run, then shows the server's lastName is still "": no update was sent.
        AppRun.await(() -> true);
        assertEquals("", user.lastName);

        profile.findViewById(R.id.region_add_image).performClick();
        Intent region = started(RegionActivity.class);
        // The region picker is started with index -1 rather than the extra's default 0.
        assertEquals(-1, region.getIntExtra("index", 0));
    }
}
