/*
 * Checks the refusals the log-in screens make: empty or malformed fields, wrong passwords, bad
 * codes, the server's SMS limit and failed HTTP requests. Each screen is opened directly with
 * Robolectric rather than reached from the intro. The class shares s, PHONE and click with
 * LoginJobsTest through static imports, and setUp reuses that class's setUp, so both start from
 * the same two cities. toastAfter and dialogAfter press a button and return the latest toast or
 * dialog text, so each assertion compares a refusal with a string resource. Several tests end by
 * checking that no screen started, or that no user or SMS was created.
 */
package com.zenraren.luckybike.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.activity.AuthenticationActivity;
import com.zenraren.luckybike.login.activity.FindPasswordActivity;
import com.zenraren.luckybike.login.activity.LoginActivity;
import com.zenraren.luckybike.login.activity.MembershipActivity;
import com.zenraren.luckybike.login.activity.RegionActivity;
import com.zenraren.luckybike.login.activity.RegistrationInfoActivity;
import com.zenraren.luckybike.login.activity.ResetActivity;
import com.zenraren.luckybike.server.State;
import com.zenraren.luckybike.utils.CommonUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.error;
import static com.zenraren.luckybike.AppRun.type;
import static com.zenraren.luckybike.login.LoginJobsTest.PHONE;
import static com.zenraren.luckybike.login.LoginJobsTest.click;
import static com.zenraren.luckybike.login.LoginJobsTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks and refusals the log-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Before
    public void setUp() throws Exception {
        // A throwaway LoginJobsTest instance is created only to run its setUp, which refreshes the
        // shared static s; the instance keeps nothing.
        new LoginJobsTest().setUp();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through creation to resumed and visible, so its views can be
        // used at once; the intent carries extras such as an index or a token.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Opens the screen with the default intent, carrying no extras.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Presses the button {@code id} and returns the toast it shows. */
    static String toastAfter(Activity a, int id) {
        click(a, id);
        // ShadowToast keeps the latest toast of the test, so a click that shows no toast would
        // return an earlier toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the button {@code id} and returns the message of the dialog it shows. */
    static String dialogAfter(Activity a, int id) {
        click(a, id);
        return dialogText();
    }

    @Test
    public void logInRefusesEmptyFieldsAPhoneThatIsNoNumberAndAWrongPassword() {
        s.addUser(PHONE, "secret1");
        LoginActivity login = open(LoginActivity.class);
        // With both fields empty, the not_null toast is shown.
        assertEquals(login.getString(R.string.not_null), toastAfter(login, R.id.btn_login));
        // A phone with a dash and only six digits fails the phone check even though the password
        // is right.
        type(login, R.id.et_phone, "916-123");
        type(login, R.id.et_password, "secret1");
        assertEquals(login.getString(R.string.phone_incorrectness), toastAfter(login, R.id.btn_login));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secret2");
        // The client cannot know the password is wrong, so this refusal comes back from the
        // backend and is shown as a dialog rather than a toast.
        assertEquals(login.getString(R.string.phone_or_password_error), dialogAfter(login, R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpShowsEachFieldErrorAndSendsNothingUntilValid() {
        AuthenticationActivity auth = open(AuthenticationActivity.class);
        // Pressing with every field empty marks all three inputs with the same empty-field error.
        click(auth, R.id.btn_ride);
        String empty = auth.getString(R.string.error_empty_field);
        assertEquals(empty, error(auth, R.id.ti_phone));
        assertEquals(empty, error(auth, R.id.ti_password));
        assertEquals(empty, error(auth, R.id.ti_password_confirm));
        type(auth, R.id.et_phone, "12345");
        type(auth, R.id.et_password, "12345");
        type(auth, R.id.et_password_confirm, "12345");
        // Typing clears the phone error before the next press.
        assertNull(error(auth, R.id.ti_phone));
        click(auth, R.id.btn_ride);
        // Each correction brings up the next field's refusal: a five-digit phone, then a
        // five-character password, then a confirmation that no longer matches.
        assertEquals(auth.getString(R.string.phone_incorrectness), error(auth, R.id.ti_phone));
        type(auth, R.id.et_phone, PHONE);
        click(auth, R.id.btn_ride);
        assertEquals(auth.getString(R.string.register_password_min_size), error(auth, R.id.ti_password));
        type(auth, R.id.et_password, "secret1");
        click(auth, R.id.btn_ride);
        assertEquals(auth.getString(R.string.register_password_not_match), error(auth, R.id.ti_password_confirm));
        // None of the refused attempts created a user on the backend.
        assertTrue(s.users.isEmpty());
    }

    @Test
    public void signUpWithAKnownPhoneOpensTheMapAndATrimmedPasswordIsTheOneStored() {
        s.addUser(PHONE, "secret1");
        AuthenticationActivity auth = open(AuthenticationActivity.class);
        type(auth, R.id.et_phone, PHONE);
        // The trailing space is trimmed before hashing, as the stored md5 of "secret1" further
        // down shows.
        type(auth, R.id.et_password, "secret1 ");
        type(auth, R.id.et_password_confirm, "secret1 ");
        click(auth, R.id.btn_ride);
        // A one-element array lets the lambda keep the intent it polls for, because the map starts
        // asynchronously.
        Intent[] map = new Intent[1];
        AppRun.await(() -> (map[0] = shadowOf(auth).getNextStartedActivity()) != null);
        assertEquals(LegacyMainActivity.class.getName(), map[0].getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK set, the earlier screens in the task are cleared before
        // the map starts.
        assertTrue((map[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A known phone creates no second user.
        assertEquals(1, s.users.size());
        assertEquals(CommonUtils.md5("secret1"), s.user(PHONE).passwordMd5);
    }

    @Test
    public void detailsShowFieldErrorsAndAUserWithADepositGoesToTheMap() {
        State.User user = s.addRider(PHONE, "secret1", s.city(1), null);
        // The stored token identifies this rider to the details screen, which is opened without
        // going through sign-up.
        AppRun.storeToken(s.newToken(user));
        RegistrationInfoActivity info = open(RegistrationInfoActivity.class, RegistrationInfoActivity.intent(
                RuntimeEnvironment.getApplication(), "secret1"));
        // The confirmation is cleared so that all four checked fields start empty.
        type(info, R.id.et_password_confirm, "");
        click(info, R.id.btn_register);
        String empty = info.getString(R.string.error_empty_field);
        assertEquals(empty, error(info, R.id.ti_surname));
        assertEquals(empty, error(info, R.id.ti_last_name));
        assertEquals(empty, error(info, R.id.ti_email));
        assertEquals(empty, error(info, R.id.ti_password_confirm));
        type(info, R.id.et_surname, "Ivan");
        type(info, R.id.et_last_name, "Petrov");
        // This address is refused as invalid, while the one with a ".com" domain is accepted
        // further down.
        type(info, R.id.et_email, "ivan@example");
        type(info, R.id.et_password_confirm, "secret1");
        click(info, R.id.btn_register);
        assertEquals(info.getString(R.string.register_invalid_email), error(info, R.id.ti_email));
        type(info, R.id.et_email, "ivan@example.com");
        click(info, R.id.btn_register);
        // This rider goes straight to the map rather than to membership, and the e-mail is saved
        // on the backend record.
        AppRun.next(info, LegacyMainActivity.class);
        assertEquals("ivan@example.com", user.email);
    }

    @Test
    public void regionListTicksTheEarlierChoice() {
        RegionActivity region = open(RegionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class).putExtra("index", 1));
        ListView list = region.findViewById(R.id.region_list);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Each row is built with a null convert view, so the tick's visibility comes only from the
        // adapter's handling of the index.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.region_select_image).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.region_select_image).getVisibility());
    }

    @Test
    public void findPasswordRefusesBadPhonesAndCodesAndStopsAtTheServersLimit() throws Exception {
        s.addUser(PHONE, "secret1");
        // A daily SMS limit of 0 makes the first well-formed request hit the server's limit.
        s.smsLimitPerDay = 0;
        FindPasswordActivity find = open(FindPasswordActivity.class);
        // The field checks run in order: empty gives a toast, a phone containing a letter gives a
        // toast, and a valid phone reaches the server, whose limit is shown as a dialog.
        assertEquals(find.getString(R.string.not_null), toastAfter(find, R.id.find_btn_code));
        type(find, R.id.find_et_phone, "91a");
        assertEquals(find.getString(R.string.phone_incorrectness), toastAfter(find, R.id.find_btn_code));
        type(find, R.id.find_et_phone, PHONE);
        assertEquals(find.getString(R.string.max_message_count), dialogAfter(find, R.id.find_btn_code));
        // No SMS was recorded as sent.
        assertTrue(s.smsSent.isEmpty());

        type(find, R.id.find_et_code, "12a");
        // A code containing a letter is refused with a toast; a well-formed but unknown code comes
        // back as an invalid_code dialog.
        assertEquals(find.getString(R.string.code_is_not_correct), toastAfter(find, R.id.find_btn_next));
        type(find, R.id.find_et_code, "123456");
        assertEquals(find.getString(R.string.invalid_code), dialogAfter(find, R.id.find_btn_next));
        // With an unregistered phone, the same code attempt is refused as phone_not_exist instead.
        type(find, R.id.find_et_phone, "9000000000");
        assertEquals(find.getString(R.string.phone_not_exist), dialogAfter(find, R.id.find_btn_next));
        assertNull(shadowOf(find).getNextStartedActivity());
        AppRun.stopCountdown(find);
    }

    @Test
    public void aSecondCodeRequestRestartsTheCountdownAtOneSecondATick() throws Exception {
        s.addUser(PHONE, "secret1");
        FindPasswordActivity find = open(FindPasswordActivity.class);
        TextView button = find.findViewById(R.id.find_btn_code);
        type(find, R.id.find_et_phone, PHONE);
        click(find, R.id.find_btn_code);
        // Waiting for "299s" catches the first countdown at its first visible tick.
        AppRun.await(() -> "299s".equals(button.getText().toString()));
        // The second request uses the 7-prefixed form of the same phone.
        type(find, R.id.find_et_phone, "7" + PHONE);
        click(find, R.id.find_btn_code);
        long start = System.currentTimeMillis();
        // compareTo is lexicographic, which orders these three-digit labels like numbers ("295s" <
        // "296s" < "299s"), so the wait ends at 296s or lower.
        AppRun.await(() -> button.getText().toString().compareTo("296s") <= 0);
        // At least 3000 ms having passed means the count fell no faster than one step a second
        // after the second request.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        AppRun.stopCountdown(find);
    }

    @Test
    public void resetRefusesEmptyAndUnequalPasswords() {
        ResetActivity reset = open(ResetActivity.class);
        // An empty form is refused with not_null, and passwords differing only in their last
        // letter are refused with unlike.
        assertEquals(reset.getString(R.string.not_null), toastAfter(reset, R.id.reset_password_btn));
        type(reset, R.id.reset_password_et, "newpass");
        type(reset, R.id.reset_password_et_two, "newpasz");
        assertEquals(reset.getString(R.string.unlike), toastAfter(reset, R.id.reset_password_btn));
    }

    @Test
    public void eachScreenReportsAServerErrorInsteadOfCrashing() throws Exception {
        // Eight queued errors, one for each of the eight requests made below; each failing request
        // must show the request_failed_with_code text formatted with 500.
        s.httpErrors.addAll(Arrays.asList("10001", "10022", "50002", "10004", "20022", "20005", "50005", "40007"));
        Context app = RuntimeEnvironment.getApplication();
        String failed = app.getString(R.string.request_failed_with_code, 500);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secret1");
        assertEquals(failed, dialogAfter(login, R.id.btn_login));
        AuthenticationActivity auth = open(AuthenticationActivity.class);
        type(auth, R.id.et_phone, PHONE);
        type(auth, R.id.et_password, "secret1");
        type(auth, R.id.et_password_confirm, "secret1");
        assertEquals(failed, dialogAfter(auth, R.id.btn_ride));
        FindPasswordActivity find = open(FindPasswordActivity.class);
        type(find, R.id.find_et_phone, PHONE);
        assertEquals(failed, dialogAfter(find, R.id.find_btn_code));
        type(find, R.id.find_et_code, "123456");
        assertEquals(failed, dialogAfter(find, R.id.find_btn_next));
        // The reset screen is opened with a token extra here, unlike in the empty-form test above.
        ResetActivity reset = open(ResetActivity.class, new Intent(app, ResetActivity.class).putExtra("token", "t"));
        type(reset, R.id.reset_password_et, "newpass");
        type(reset, R.id.reset_password_et_two, "newpass");
        assertEquals(failed, dialogAfter(reset, R.id.reset_password_btn));
        RegistrationInfoActivity info = open(RegistrationInfoActivity.class, RegistrationInfoActivity.intent(app, "secret1"));
        type(info, R.id.et_surname, "Ivan");
        type(info, R.id.et_last_name, "Petrov");
        type(info, R.id.et_email, "ivan@example.com");
        assertEquals(failed, dialogAfter(info, R.id.btn_register));
        // The region and membership screens send a request when they open, so their failure dialog
        // appears without any click.
        open(RegionActivity.class);
        assertEquals(failed, dialogText());
        open(MembershipActivity.class);
        assertEquals(failed, dialogText());
        AppRun.stopCountdown(find);
    }
}
