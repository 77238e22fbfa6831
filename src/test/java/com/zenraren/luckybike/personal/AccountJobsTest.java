/*
 * Drives the account area end to end against a fresh backend replacement: a stored token opens the
 * map, the map's account button opens the account, and its menu leads to paying, refunding, trip
 * history, profile, settings and sharing. setUp fills the public static s, city and day, and the
 * helpers imported from PlansAndTransactionsTest work on the lists. account opens the map with a
 * token and returns the account screen. started takes intents off the application's queue of
 * started screens until the expected one appears, and open builds that screen from the found
 * intent, so a screen is reached only after the app actually started it. card and pay fill the
 * card form, send it and check the success dialog.
 */
package com.zenraren.luckybike.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.belvabex.map.MapActivity;
import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.googlemap.activity.TripDetailActivity;
import com.zenraren.luckybike.login.intro.IntroActivity;
import com.zenraren.luckybike.personal.activity.AboutUsActivity;
import com.zenraren.luckybike.personal.activity.InviteFriendsActivity;
import com.zenraren.luckybike.personal.activity.MyBalanceActivity;
import com.zenraren.luckybike.personal.activity.PersonalInformationActivity;
import com.zenraren.luckybike.personal.activity.ProblemsWithGooglePlayServicesActivity;
import com.zenraren.luckybike.personal.activity.SettingActivity;
import com.zenraren.luckybike.personal.activity.TripListActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;
import com.zenraren.luckybike.personal.activity.payment.PayWebActivity;
import com.zenraren.luckybike.personal.activity.payment.PaymentSystem;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.personal.bean.DealDetailsBean;
import com.zenraren.luckybike.refresh.PullToRefreshBase;
import com.zenraren.luckybike.refresh.PullToRefreshListView;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;
import com.zenraren.luckybike.utils.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenraren.luckybike.AppRun.dialog;
import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.press;
import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.AppRun.type;
import static com.zenraren.luckybike.personal.PlansAndTransactionsTest.firstPage;
import static com.zenraren.luckybike.personal.PlansAndTransactionsTest.pull;
import static com.zenraren.luckybike.personal.PlansAndTransactionsTest.row;
import static com.zenraren.luckybike.personal.PlansAndTransactionsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: one test a job, each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    public static final String PHONE = "9161234567";
    /**
     * One minute in milliseconds; it spaces the trips an hour apart and gives each a 20-minute
     * duration.
     */
    public static final long MINUTE = 60000L;

    public static State s;
    public static State.City city;
    public static State.Plan day;

    /** Fresh records with the city of Moscow and its day plan: where each test of issues 8 and 9 starts. */
    @Before
    public void setUp() throws Exception {
        // A fresh State for each test; city and day are kept so that tests can pass them to
        // addRider.
        s = AppRun.backend();
        city = s.addCity(1, "Moscow", false, 55.75, 37.62);
        day = s.addPlan(1, "Day", "Unlimited rides", 990);
    }

    // ---- shared by the tests of this issue ----

    /** A returning user's start: the map, then its account button. */
    public static AccountActivity account(State.User user) {
        // The token is stored before the map starts, so the map opens as this user; the account
        // intent the button starts is then found by open.
        AppRun.storeToken(s.newToken(user));
        LegacyMainActivity map = AppRun.start(LegacyMainActivity.class);
        map.findViewById(R.id.title_left_layout).performClick();
        return open(AccountActivity.class);
    }

    /** A user whose details are given but whose deposit is not paid (status "2"). */
    public static State.User newcomer() {
        // With phone confirmed and details given but no deposit, the account reports status 2; the
        // deposit test sees it become "3" after paying.
        State.User user = s.addUser(PHONE, "secret1");
        user.cityId = 1;
        user.phoneConfirmed = true;
        user.detailsGiven = true;
        return user;
    }

    /** The screen the app started, started as Android would (other screens' intents are passed over). */
    public static <T extends Activity> T open(Class<T> expected) {
        // The screen is built from the exact intent the app started, so it receives the app's own
        // extras.
        return Robolectric.buildActivity(expected, started(expected)).setup().get();
    }

    /** Waits for the app to start the screen {@code expected} and returns its intent. */
    public static Intent started(Class<?> expected) {
        // The match is held in a one-element array because the lambda cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        AppRun.await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are discarded and cannot be found by a later call.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents with no component, such as implicit ones, are skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Fills the five card fields on a payment screen and presses its pay button; the caller checks
     * the outcome, whether a success dialog or a 3-D Secure page.
     */
    public static void card(Activity recharge, String number, String month, String year, String cvv, String holder) {
        type(recharge, R.id.et_card_number, number);
        type(recharge, R.id.et_date_month, month);
        type(recharge, R.id.et_date_year, year);
        type(recharge, R.id.et_cvv, cvv);
        type(recharge, R.id.et_cardholder_name, holder);
        recharge.findViewById(R.id.btn_confirm_pay).performClick();
    }

    /**
     * A two-digit expiry year two years ahead of the current one (year modulo 100, plus 2; for
     * example 24 becomes 26), so the card is not expired.
     */
    public static final String YEAR = String.valueOf(java.time.Year.now().getValue() % 100 + 2);

    /** Pays on this payment screen for {@code title}, {@code amount}, with a card the bank accepts. */
    public static RechargeActivity pay(RechargeActivity recharge, String title, String amount) {
        assertEquals(title, text(recharge, R.id.title_center_text));
        assertEquals(amount, text(recharge, R.id.recharge_content_edit));
        // This is called before the card is sent, so it is in place when the payment request
        // reaches the backend.
        BackendServer.payNextPayment(PHONE);
        card(recharge, "4242 4242 4242 4242", "12", YEAR, "123", "IVAN PETROV");
        assertEquals("Payment successful", dialogText());
        return recharge;
    }

    // ---- the jobs ----

    @Test
    public void accountRowsOpenTheirScreensAndLogOutAsksThenReturnsToLogIn() {
        AccountActivity account = account(s.addRider(PHONE, "secret1", city, day));
        // The plan name view appears only after the account's data has loaded.
        AppRun.await(() -> account.findViewById(R.id.fragment_pricing_plan_selected_name_textview) != null);
        assertEquals("Lucky Bike", text(account, R.id.title_center_text));
        // A rider with a deposit and a plan sees neither the registration steps nor the debt
        // button.
        assertEquals(View.GONE, account.findViewById(R.id.register_flow_layout).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.btn_activity_account_payment).getVisibility());

        ListView menu = account.findViewById(R.id.lv_set);
        // The screens started by menu rows 0 to 9, in order; row 10, the eleventh, is log-out and
        // is tested after the loop.
        Class<?>[] screens = {MyDepositActivity.class, UserGuideWebActivity.class, MainActivity.class,
                PersonalInformationActivity.class, TripListActivity.class, TransactionDetailActivity.class,
                UserGuideActivity.class, SettingActivity.class, MapActivity.class,
                ProblemsWithGooglePlayServicesActivity.class};
        assertEquals(11, menu.getCount());
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            // The wait succeeds only if this exact screen is started; any other intents are
            // dropped.
            started(screens[i]);
        }

        menu.performItemClick(null, 10, 10);
        // Log-out asks first; confirming starts the intro, removes the stored token (so the
        // default "null" comes back) and closes the account.
        assertEquals("Log out of your account?", dialogText());
        press(Dialog.BUTTON_POSITIVE);
        started(IntroActivity.class);
        assertEquals("null", account.getSharedPreferences("save_name", 0).getString("token", "null"));
        assertTrue(account.isFinishing());
    }

    @Test
    public void depositIsPaidByCardFromTheAccountAndTheAccountChanges() {
        State.User user = newcomer();
        AccountActivity account = account(user);
        // A newcomer's account opens with a pay-the-deposit prompt, and its positive button leads
        // to the deposit screen.
        assertEquals("Please pay the deposit to start riding", dialogText());
        press(Dialog.BUTTON_POSITIVE);
        MyDepositActivity deposit = open(MyDepositActivity.class);
        Button pay = deposit.findViewById(R.id.btn_confirm_pay);
        // The pay button becomes enabled only once the deposit screen has loaded.
        AppRun.await(pay::isEnabled);
        assertEquals("The deposit is 1500 ₽. It is returned when you ask for it.", text(deposit, R.id.deposit_text_description));
        assertEquals("Pay the deposit", pay.getText().toString());

        pay.performClick();
        RechargeActivity recharge = pay(open(RechargeActivity.class), "Deposit payment", "1500 ₽");
        // The backend records a deposit of 1500, and the status moves from 2 to 3.
        assertEquals(1500, user.deposit);
        assertEquals("3", user.authStatus());
        // Pressing the success dialog's positive button closes the payment screen.
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void depositRefundAsksThenIsSentAndTheEmailIsChanged() {
        State.User user = s.addRider(PHONE, "secret1", city, day);
        user.email = "old@mail.ru";
        AccountActivity account = account(user);
        ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 0, 0);
        MyDepositActivity deposit = open(MyDepositActivity.class);
        Button refund = deposit.findViewById(R.id.btn_confirm_pay);
        // Both the refund and the e-mail buttons are enabled only after the deposit screen has
        // loaded.
        AppRun.await(() -> refund.isEnabled() && deposit.findViewById(R.id.btn_email_submit).isEnabled());
        assertEquals("1500 ₽", text(deposit, R.id.deposit_text));
        assertEquals("Return the deposit", refund.getText().toString());
        // The current e-mail is prefilled from the user record.
        assertEquals("old@mail.ru", text(deposit, R.id.et_dialog_email_input));

        refund.performClick();
        assertEquals("Do you want the deposit returned?", dialogText());
        press(Dialog.BUTTON_POSITIVE);
        // The refund is registered only after the confirming question is accepted.
        assertEquals("The refund is registered. The money will be returned within 7 days.", dialogText());
        assertTrue(user.refundApplied);
        dialog().dismiss();

        type(deposit, R.id.et_dialog_email_input, "new@mail.ru");
        deposit.findViewById(R.id.btn_email_submit).performClick();
        assertEquals("E-mail saved", dialogText());
        assertEquals("new@mail.ru", user.email);
        dialog().dismiss();
        // Submitting the same address again is refused with its own message.
        deposit.findViewById(R.id.btn_email_submit).performClick();
        assertEquals("This is already your e-mail", dialogText());
    }

    @Test
    public void threeDSecurePaymentPostsTheFormAndWaitsForConfirmation() {
        State.User user = s.addRider(PHONE, "secret1", city, day);
        user.balance = -150; // beyond the plan's debt margin of 100
        AccountActivity account = account(user);
        Button debt = account.findViewById(R.id.btn_activity_account_payment);
        AppRun.await(() -> debt.getVisibility() == View.VISIBLE);
        // The button shows the whole debt, 150 ₽, from the balance of -150.
        assertEquals("Pay the debt: 150 ₽", debt.getText().toString());
        debt.performClick();
        RechargeActivity recharge = open(RechargeActivity.class);
        assertEquals("Trips payment", text(recharge, R.id.title_center_text));
        // Set before the card is sent; the card step then starts the web screen instead of showing
        // a success dialog.
        BackendServer.secure3dNextPayment(PHONE);
        card(recharge, "4242424242424242", "01", YEAR, "321", "IVAN PETROV");

        Intent toIssuer = started(PayWebActivity.class);
        // The 3-D Secure form travels as a Parcelable extra under this full key.
        PaymentSystem.D3SAuthData form = toIssuer.getParcelableExtra(
                "com.zenraren.luckybike.personal.activity.payment.EXTRA_3DSECURE_AUTH_URL");
        assertTrue(form.getUrl().startsWith("http"));
        // The form body starts with the URL-encoded TermUrl followed by PaReq, and ends with MD
        // set to the id of the first recorded payment.
        assertTrue(form.getParams().startsWith("TermUrl=https%3A%2F%2Fserver.rental.example%2Fapp%2Fcloudpayments&PaReq="));
        assertTrue(form.getParams().endsWith("&MD=" + s.payments.get(0).transactionId));
        PayWebActivity web = Robolectric.buildActivity(PayWebActivity.class, toIssuer).setup().get();
        WebView page = web.findViewById(R.id.payu_webview);
        // Reporting the callback URL as loaded makes the screen hide the page and show the waiting
        // dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, PaymentSystem.CALLBACK_URL);
        assertEquals("Waiting for the payment confirmation", dialogText());
        assertEquals(View.INVISIBLE, page.getVisibility());
        // The balance is unchanged at this point.
        assertEquals(-150, user.balance);
        dialog().dismiss();
        AppRun.await(web::isFinishing);
    }

    @Test
    public void tripListPagesByPullingAndATripOpensItsDetails() {
        State.User user = s.addRider(PHONE, "secret1", city, day);
        // Truncated to whole seconds; for example, 1234567 ms becomes 1234000.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // Twelve rides, newest first: ride i ends i hours before now, lasts 20 minutes, costs 50 +
        // i, and is linked both ways to its trade.
        for (int i = 0; i < 12; i++) {
            State.Ride ride = new State.Ride();
            ride.id = 500 + i;
            ride.user = user;
            // Bike numbers are "10000" followed by i, so ride 0 uses bike 100000 and ride 1 uses
            // bike 100001.
            ride.bike = s.addBike("10000" + i, 55.75, 37.62, 0);
            ride.end = now - i * 60 * MINUTE;
            ride.start = ride.end - 20 * MINUTE;
            ride.distance = 2300;
            ride.positions.add(new double[]{55.75, 37.62});
            State.Trade trade = new State.Trade();
            trade.id = 900 + i;
            trade.user = user;
            trade.type = "1";
            trade.amount = 50 + i;
            trade.date = ride.end;
            trade.ride = ride;
            ride.trade = trade;
            s.rides.add(ride);
            s.trades.add(trade);
        }
        AccountActivity account = account(user);
        ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 4, 4);
        PullToRefreshListView list = firstPage(open(TripListActivity.class), R.id.lv_trip);
        View first = row(list, 0);
        // Row 0 is the newest ride (i = 0): bike 100000, 20 min, 50 ₽, and 2300 m shown as 2.3 or
        // 2,3 km depending on the decimal separator.
        assertEquals("100000", text(first, R.id.trip_bike_number));
        assertEquals("20 min", text(first, R.id.trip_duration_values));
        assertEquals("50 ₽", text(first, R.id.trip_cost_values));
        assertTrue(text(first, R.id.trip_distance_values).matches("2[.,]3 km"));

        // Pulling from the end loads the last two of the twelve trips; with nothing left to load,
        // only pulling from the start remains.
        pull(list, false);
        AppRun.await(() -> rows(list) == 12);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        account.sendBroadcast(new Intent("trip_list_update_data")); // a trip paid: the list reloads from its first page
        // After the reload, the list holds the first page of ten and can again be pulled from both
        // ends.
        AppRun.await(() -> rows(list) == 10 && list.getMode() == PullToRefreshBase.Mode.BOTH);
        pull(list, false);
        AppRun.await(() -> rows(list) == 12);
        pull(list, true);
        // Pulling from the start reloads only the first page of ten.
        AppRun.await(() -> rows(list) == 10);

        // Position 2 selects the trade of ride i = 1 (id 901, bike 100001), one past its row
        // index.
        list.performItemClick(row(list, 1), 2, 0);
        Intent detail = started(TripDetailActivity.class);
        DealDetailsBean deal = (DealDetailsBean) detail.getSerializableExtra("dealDetailsBean");
        assertEquals("901", deal.getTradeVo().getId());
        assertEquals("100001", deal.getTradeVo().getBikeUseVo().getNumber());

        // Two errors are queued while holding the lock on s, so the next two requests, the trip
        // detail and the refresh, both fail.
        synchronized (s) {
            s.httpErrors.add("30015");
            s.httpErrors.add("30008");
        }
        list.performItemClick(row(list, 1), 2, 0);
        assertEquals("The request failed (error 500)", dialogText());
        pull(list, true);
        assertEquals("The request failed (error 500)", dialogText());
        // The failed refresh keeps the ten rows already shown.
        assertEquals(10, rows(list));
    }

    @Test
    public void profileShowsTheDetailsAndSavesThem() {
        State.User user = s.addRider(PHONE, "secret1", city, day);
        user.firstName = "Ivan";
        user.lastName = "Petrov";
        user.email = "ivan@mail.ru";
        AccountActivity account = account(user);
        ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 3, 3);
        PersonalInformationActivity profile = open(PersonalInformationActivity.class);
        // The profile fields fill asynchronously, so the test waits for the e-mail before reading
        // the other fields.
        AppRun.await(() -> text(profile, R.id.et_email).equals("ivan@mail.ru"));
        assertEquals("Personal information", text(profile, R.id.title_center_text));
        assertEquals("Ivan", text(profile, R.id.et_surname));
        assertEquals("Petrov", text(profile, R.id.et_last_name));

        type(profile, R.id.et_last_name, "Sidorov");
        type(profile, R.id.et_password, "secret2");
        type(profile, R.id.et_password_confirm, "secret2");
        // Submitting saves the last name and the md5 of the new password on the backend, keeps the
        // new password under save_name, and closes the profile.
        profile.findViewById(R.id.btn_submit).performClick();
        AppRun.await(profile::isFinishing);
        assertEquals("Sidorov", user.lastName);
        assertEquals(com.zenraren.luckybike.utils.CommonUtils.md5("secret2"), user.passwordMd5);
        assertEquals("secret2", profile.getSharedPreferences("save_name", 0).getString("password", null));
    }

    @Test
    public void settingsCheckTheVersionUpdateOnceStorageIsAllowedAndAboutUsDials() {
        AccountActivity account = account(s.addRider(PHONE, "secret1", city, day));
        ListView menu = account.findViewById(R.id.lv_set);
        // Row 9 opens the Google Play services help, and row 7 opens the settings.
        menu.performItemClick(null, 9, 9);
        ProblemsWithGooglePlayServicesActivity problems = open(ProblemsWithGooglePlayServicesActivity.class);
        assertEquals("Problems with Google Play services", text(problems, R.id.title_center_text));
        menu.performItemClick(null, 7, 7);
        SettingActivity settings = open(SettingActivity.class);
        ListView rows = settings.findViewById(R.id.lv_settings);

        // With no newer version offered, row 0 reports that the app is up to date.
        rows.performItemClick(null, 0, 0);
        assertEquals("You have the latest version", dialogText());
        dialog().dismiss();
        String url = "http://server.rental.example:8088/LuckyBike/app.apk";
        synchronized (s) {
            // The notes contain a backslash followed by n, which the dialog shows as a real line
            // break.
            s.offerVersion(999999, url, "Faster maps\\nFixes");
        }
        rows.performItemClick(null, 0, 0);
        assertEquals("Faster maps\nFixes", dialogText());
        press(Dialog.BUTTON_POSITIVE); // update now: storage is asked for first
        // Request code 5 asks for storage: a denial shows a refusal dialog, and a grant starts
        // DownloadService with the APK URL under apkUrl.
        assertEquals(5, shadowOf(settings).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        settings.onRequestPermissionsResult(5, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("The permission was refused", dialogText());
        settings.onRequestPermissionsResult(5, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent download = shadowOf(settings).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(url, download.getStringExtra("apkUrl"));

        rows.performItemClick(null, 1, 1);
        AboutUsActivity about = open(AboutUsActivity.class);
        // With CALL_PHONE granted, tapping the phone row starts ACTION_CALL to the number shown on
        // the screen.
        assertEquals("Version 1.0", text(about, R.id.versions_text));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.phoneRl).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(about, R.id.phoneTv), call.getDataString());
    }

    @Test
    public void balanceTopsUpByItsIntentAndInviteSharesTheText() {
        State.User user = s.addRider(PHONE, "secret1", city, day);
        user.balance = -40;
        AccountActivity account = account(user); // the account holds the user's state
        // The balance screen is built only after UserHolder holds the account's data.
        AppRun.await(() -> UserHolder.getPersonalCenterBean() != null);
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class,
                new Intent(account, MyBalanceActivity.class)).setup().get();
        AppRun.await(() -> text(balance, R.id.remaining_sum_text).length() > 0);
        // The balance of -40 is shown with two decimals and either decimal separator.
        assertTrue(text(balance, R.id.remaining_sum_text).matches("-40[.,]00"));
        balance.findViewById(R.id.btn_recharge).performClick();
        // The top-up amount equals the debt, 40 ₽; paying brings the balance to 0, which the
        // balance screen, still open, then shows.
        pay(open(RechargeActivity.class), "Balance top-up", "40 ₽");
        assertEquals(0, user.balance);
        AppRun.await(() -> text(balance, R.id.remaining_sum_text).matches("0[.,]00"));

        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class,
                new Intent(account, InviteFriendsActivity.class)).setup().get();
        // Opened directly, the invite screen hides its skip button; inviting starts a chooser
        // wrapping a share intent with the invite text, and the screen stays open.
        assertEquals(View.GONE, invite.findViewById(R.id.invite_friends_skip).getVisibility());
        invite.findViewById(R.id.btn_invite_friends).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ride Lucky Bike with me!", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(invite.isFinishing());
    }
}
