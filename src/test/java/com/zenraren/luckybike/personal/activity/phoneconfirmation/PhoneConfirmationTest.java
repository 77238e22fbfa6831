/*
 * Tests the phone confirmation screen under Robolectric. setUp installs a default task executor
 * and a fresh static countdown LiveData, then prepares s through AccountJobsTest. A screen is
 * reached either from an account's deposit flow or built directly for a phone number; opening it
 * requests an SMS code. The test reads that code back from BackendServer and types it. The checks
 * cover the countdown on the resend button, the toasts and dialogs for bad input or server
 * refusals, and the user's phoneConfirmed flag. stopTimer cancels the countdown after each test.
 */
package com.zenraren.luckybike.personal.activity.phoneconfirmation;

import android.app.Dialog;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.lifecycle.MutableLiveData;
import android.widget.TextView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.AccountJobsTest;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.AppRun.type;
import static com.zenraren.luckybike.personal.AccountJobsTest.PHONE;
import static com.zenraren.luckybike.personal.AccountJobsTest.open;
import static com.zenraren.luckybike.personal.AccountJobsTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 8, job 5: the phone confirmation code, from the deposit screen of a user whose phone is not confirmed. */
@RunWith(RobolectricTestRunner.class)
public class PhoneConfirmationTest {

    @Before
    public void setUp() throws Exception {
        // The countdown is static: a fresh one, posting to this test's main looper.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
        // The timer's static sTimerBroadcast is replaced by reflection, so a value posted in an
        // earlier test cannot reach this test's observers.
        Field broadcast = VerificationCodeTimer.class.getDeclaredField("sTimerBroadcast");
        broadcast.setAccessible(true);
        broadcast.set(null, new MutableLiveData<Integer>());
        new AccountJobsTest().setUp();
    }

    @After
    public void stopTimer() {
        // The countdown is static, so it is cancelled here or it would keep running into the next
        // test.
        VerificationCodeTimer.cancel();
    }

    /**
     * Builds the screen straight from its intent for the given phone, without the account and
     * deposit screens.
     */
    static PhoneConfirmationActivity confirmScreen(String phone) {
        return Robolectric.buildActivity(PhoneConfirmationActivity.class,
                PhoneConfirmationActivity.intent(RuntimeEnvironment.getApplication(), phone)).setup().get();
    }

    @Test
    public void theCodeSentOnOpeningConfirmsThePhoneAndOpensTheDeposit() {
        State.User user = s.addUser(PHONE, "secret1");
        // The city and the phone stored under save_name are set before the account screen opens;
        // the account screen then asks for the deposit.
        user.cityId = 1;
        RuntimeEnvironment.getApplication().getSharedPreferences("save_name", 0).edit().putString("phone", PHONE).commit();
        AccountActivity account = AccountJobsTest.account(user);
        assertEquals("Please pay the deposit to start riding", dialogText());
        AppRun.press(Dialog.BUTTON_POSITIVE);
        // The deposit screen opens the confirmation screen in turn, and the confirmation screen
        // sends a code when it opens.
        MyDepositActivity deposit = open(MyDepositActivity.class);
        PhoneConfirmationActivity confirm = open(PhoneConfirmationActivity.class);
        assertEquals("A code was sent to " + PHONE, text(confirm, R.id.tv_user_phone));
        TextView resend = confirm.findViewById(R.id.find_btn_code);
        // The pattern accepts 290 s to 299 s, so the countdown is running on the button once the
        // code exists.
        AppRun.await(() -> BackendServer.smsCode(PHONE) != null && resend.getText().toString().matches("29\\d s"));
        assertFalse(resend.isEnabled());

        type(confirm, R.id.find_et_code, BackendServer.smsCode(PHONE));
        confirm.findViewById(R.id.find_btn_next).performClick();
        // A correct code opens the deposit screen again and closes this one.
        open(MyDepositActivity.class);
        assertTrue(user.phoneConfirmed);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void emptyOrLetteredCodesAreRefusedAndAWrongCodeOrUnknownPhoneIsTold() {
        State.User user = s.addUser(PHONE, "secret1");
        PhoneConfirmationActivity confirm = confirmScreen(PHONE);
        AppRun.await(() -> BackendServer.smsCode(PHONE) != null);
        confirm.findViewById(R.id.find_btn_next).performClick();
        assertEquals("Fill in all the fields", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.find_et_code, "12a4");
        confirm.findViewById(R.id.find_btn_next).performClick();
        assertEquals("The code must be digits", ShadowToast.getTextOfLatestToast());
        // The typed code always differs from the one sent: 111111, or 222222 when 111111 is the
        // real code.
        type(confirm, R.id.find_et_code, BackendServer.smsCode(PHONE).equals("111111") ? "222222" : "111111");
        confirm.findViewById(R.id.find_btn_next).performClick();
        assertEquals("Wrong code", dialogText());
        assertFalse(user.phoneConfirmed);

        // The first countdown is cancelled before the second screen opens and requests its own
        // code.
        VerificationCodeTimer.cancel();
        PhoneConfirmationActivity stranger = confirmScreen("9990000000");
        AppRun.await(() -> BackendServer.smsCode("9990000000") != null);
        type(stranger, R.id.find_et_code, BackendServer.smsCode("9990000000"));
        stranger.findViewById(R.id.find_btn_next).performClick();
        assertEquals("This phone number is not registered", dialogText());
    }

    @Test
    public void pastTheSmsLimitTheCountdownStopsAndTheButtonAsksAgain() {
        s.addUser(PHONE, "secret1");
        // A limit of zero refuses the very first code request.
        s.smsLimitPerDay = 0;
        PhoneConfirmationActivity confirm = confirmScreen(PHONE);
        assertEquals("Too many codes requested. Try again later", dialogText());
        TextView resend = confirm.findViewById(R.id.find_btn_code);
        AppRun.await(resend::isEnabled);
        assertEquals("Get code", resend.getText().toString());
        // After the refusal the countdown is stopped and the button is enabled again with its "Get
        // code" text.
        assertFalse(VerificationCodeTimer.isRunning());
    }

    @Test
    public void aServerErrorOnTheCodeRequestIsShownAndTheButtonAsksAgain() {
        s.addUser(PHONE, "secret1");
        // Request type 50002 is added to httpErrors, so the code request sent on opening fails
        // with status 500.
        s.httpErrors.add("50002");
        PhoneConfirmationActivity confirm = confirmScreen(PHONE);
        assertEquals("The request failed (error 500)", dialogText());
        AppRun.await(confirm.findViewById(R.id.find_btn_code)::isEnabled);
    }
}
