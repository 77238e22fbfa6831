/*
 * Runs the log-in and sign-up journeys end to end under Robolectric, each starting from the intro
 * screen against a fresh backend replacement. setUp stores that backend in the static field s and
 * adds two cities, and every helper and test here reads s, so setUp must run first. loginScreen
 * and signUp move from screen to screen by clicking views, typing into fields and taking each
 * newly started screen from AppRun.next. signUp ends on the details screen so later tests can
 * continue from there. The assertions check both what the screens show and what the backend
 * records hold, such as users, tokens and city ids.
 */
package com.zenraren.luckybike.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.activity.AuthenticationActivity;
import com.zenraren.luckybike.login.activity.FindPasswordActivity;
import com.zenraren.luckybike.login.activity.LoginActivity;
import com.zenraren.luckybike.login.activity.MembershipActivity;
import com.zenraren.luckybike.login.activity.NavigationActivity;
import com.zenraren.luckybike.login.activity.RegionActivity;
import com.zenraren.luckybike.login.activity.RegistrationInfoActivity;
import com.zenraren.luckybike.login.activity.ResetActivity;
import com.zenraren.luckybike.login.intro.IntroActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of issue 5, each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Ten digits typed without a country prefix; the app reports the stored phone as "7" followed
     * by these digits, as the log-in and sign-up tests assert.
     */
    static final String PHONE = "9161234567";

    /**
     * Static so that LoginRulesTest can reach it through a static import; each setUp call replaces
     * it, so no record outlives one test.
     */
    static State s;

    /** Fresh records with the two cities to choose from: where each log-in test starts. */
    @Before
    public void setUp() throws Exception {
        // Cities are added as id 1 then id 2: signUp picks list position 1 and expects city_id 2,
        // and the region test picks row 0 and expects Moscow.
        s = AppRun.backend();
        s.addCity(1, "Moscow", false, 55.75, 37.62);
        s.addCity(2, "Saint Petersburg", false, 59.93, 30.33);
    }

    /**
     * If the id is not on the screen, findViewById returns null and performClick throws a
     * NullPointerException.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Starts the intro screen and presses its already-registered button, returning the log-in
     * screen that follows.
     */
    static LoginActivity loginScreen() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        click(intro, R.id.activity_intro_button_registered);
        return AppRun.next(intro, LoginActivity.class);
    }

    /** Intro -> register -> city choice (Saint Petersburg, terms accepted: stored) -> sign-up with a new phone. */
    static RegistrationInfoActivity signUp(String phone, String password) {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        click(intro, R.id.activity_intro_button_register);
        MainActivity main = AppRun.next(intro, MainActivity.class);
        RecyclerView cities = main.findViewById(R.id.cityListRv);
        // The city list fills asynchronously from the backend, so both seeded cities must be
        // present before a row is picked.
        AppRun.await(() -> cities.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes it create row views, so that a view holder
        // exists for position 1.
        cities.measure(0, 0);
        cities.layout(0, 0, 480, 800);
        // Position 1 is Saint Petersburg, the second city added in setUp, which is why city_id 2
        // is expected below.
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Submitting shows a dialog that holds the terms web view; pressing its positive button
        // accepts the terms before the authentication screen opens.
        click(main, R.id.submitBtn);
        ((AlertDialog) AppRun.awaitDialog(R.id.webView)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AuthenticationActivity auth = AppRun.next(main, AuthenticationActivity.class);
        // The default of 0 makes this fail if no city was saved under save_name/city_id.
        assertEquals(2L, main.getSharedPreferences("save_name", Context.MODE_PRIVATE).getLong("city_id", 0));
        assertTrue(main.isFinishing());
        // Password and confirmation are typed identically so that sign-up validation passes; the
        // refusals are covered in LoginRulesTest.
        type(auth, R.id.et_phone, phone);
        type(auth, R.id.et_password, password);
        type(auth, R.id.et_password_confirm, password);
        click(auth, R.id.btn_ride);
        return AppRun.next(auth, RegistrationInfoActivity.class);
    }

    @Test
    public void introShowsThreePagesAndOpensRegistrationOrLogIn() {
        IntroActivity intro = AppRun.start(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.activity_intro_layout_intro_pager);
        // Three intro pages with the same number of tab dots; the first page's title must equal
        // entry 0 of the title array.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((TabLayout) intro.findViewById(R.id.activity_intro_layout_tabdots)).getTabCount());
        String[] titles = intro.getResources().getStringArray(R.array.intro_title_string_array);
        assertEquals(titles[0], text(pager, R.id.fragment_intro_content_title_textview));

        // Register leads to the city chooser with EXTRA_IS_REGISTRATION set; the intent is only
        // inspected here and is not followed.
        click(intro, R.id.activity_intro_button_register);
        Intent register = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra(LoginActivity.EXTRA_IS_REGISTRATION, false));
        click(intro, R.id.activity_intro_button_registered);
        AppRun.next(intro, LoginActivity.class);
    }

    @Test
    public void logInOpensTheMapWithTheUserLoaded() {
        // The user's city is 2, and the user guide URL must carry it as cityId further down.
        s.addUser(PHONE, "secret1").cityId = 2;
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        AppRun.next(login, LegacyMainActivity.class);
        assertTrue(login.isFinishing());
        // The app holds the phone with the 7 prefix, although only the ten digits were typed.
        assertEquals("7" + PHONE, UserHolder.getUser().getUserInfo().getPhone());
        // The token saved under save_name must map back to the same backend user, which shows that
        // log-in stored the token the server issued.
        String token = login.getSharedPreferences("save_name", Context.MODE_PRIVATE).getString("token", null);
        assertEquals(s.user(PHONE), s.userByToken(token));
        // A guide screen built from getCantFindBikeIntent shows that the user's city reaches the
        // end of the page URL.
        WebView guide = Robolectric.buildActivity(UserGuideWebActivity.class,
                UserGuideWebActivity.getCantFindBikeIntent(login)).setup().get().findViewById(R.id.user_guide_web_view);
        assertTrue(shadowOf(guide).getLastLoadedUrl().endsWith("&cityId=2"));
        // A fresh log-in screen refills the phone field from the previous log-in.
        assertEquals(PHONE, text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.et_phone));

        click(login, R.id.login_register);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra(LoginActivity.EXTRA_IS_REGISTRATION, false));
    }

    @Test
    public void signUpCreatesTheUserInTheChosenCityAndOpensTheDetails() {
        RegistrationInfoActivity info = signUp(PHONE, "secret1");
        State.User user = s.user(PHONE);
        // Saint Petersburg, chosen in signUp, becomes the new user's city.
        assertEquals(2, user.cityId);
        assertEquals("7" + PHONE, UserHolder.getUser().getUserInfo().getPhone());
        // The password typed at sign-up is carried into the details screen's password field.
        assertEquals("secret1", text(info, R.id.et_password));
    }

    @Test
    public void detailsWithARegionSavedThenTheDepositIsPaidForItsAmount() {
        RegistrationInfoActivity info = signUp(PHONE, "secret1");
        click(info, R.id.register_region_add_image);
        RegionActivity region = AppRun.next(info, RegionActivity.class);
        ListView list = region.findViewById(R.id.region_list);
        // The region list loads asynchronously, and its two rows are the two cities from setUp.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is Moscow, city 1, and it replaces the city 2 chosen at sign-up.
        list.performItemClick(null, 0, 0);
        assertTrue(region.isFinishing());
        // Robolectric does not pass results between activities by itself, so the region screen's
        // result code and intent are handed to the details screen here.
        shadowOf(info).receiveResult(new Intent(info, RegionActivity.class), shadowOf(region).getResultCode(),
                shadowOf(region).getResultIntent());
        assertEquals("Moscow", text(info, R.id.et_region));

        type(info, R.id.et_surname, "Ivan");
        type(info, R.id.et_last_name, "Petrov");
        type(info, R.id.et_email, "ivan@example.com");
        click(info, R.id.btn_register);
        MembershipActivity membership = AppRun.next(info, MembershipActivity.class);
        State.User user = s.user(PHONE);
        assertEquals("Ivan", user.firstName);
        // The user's city has changed from 2 to 1 through the region choice.
        assertEquals(1, user.cityId);
        TextView money = membership.findViewById(R.id.membership_money);
        // The membership amount arrives asynchronously, so the test waits for the label text
        // rather than reading it at once.
        AppRun.await(() -> money.getText().toString().equals("1500 ₽"));

        click(membership, R.id.btn_confirm);
        RechargeActivity recharge = AppRun.next(membership, RechargeActivity.class);
        assertEquals("1500 ₽", text(recharge, R.id.recharge_content_edit));
    }

    @Test
    public void recoveredPasswordIsHandedToTheLogInScreenAndLogsIn() throws Exception {
        s.addUser(PHONE, "secret1");
        LoginActivity login = loginScreen();
        click(login, R.id.login_find_password);
        FindPasswordActivity find = AppRun.next(login, FindPasswordActivity.class);
        // The phone is typed here with the 7 prefix, while the SMS code is looked up by the bare
        // ten digits.
        type(find, R.id.find_et_phone, "7" + PHONE);
        click(find, R.id.find_btn_code);
        TextView codeButton = find.findViewById(R.id.find_btn_code);
        // Waits until the backend has recorded a code and the button shows a countdown ending in
        // s; while the countdown runs, the button stays disabled.
        AppRun.await(() -> BackendServer.smsCode(PHONE) != null && codeButton.getText().toString().endsWith("s"));
        assertFalse(codeButton.isEnabled());
        type(find, R.id.find_et_code, BackendServer.smsCode(PHONE));
        click(find, R.id.find_btn_next);
        ResetActivity reset = AppRun.next(find, ResetActivity.class);
        assertTrue(find.isFinishing());

        type(reset, R.id.reset_password_et, "newpass");
        type(reset, R.id.reset_password_et_two, "newpass");
        click(reset, R.id.reset_password_btn);
        // The reset screen closes, and the new password then appears in the log-in screen's field,
        // which stayed open underneath.
        AppRun.await(reset::isFinishing);
        AppRun.await(() -> "newpass".equals(text(login, R.id.et_password)));
        assertEquals(PHONE, text(login, R.id.et_phone));
        // Logging in with the recovered password opens the map.
        click(login, R.id.btn_login);
        AppRun.next(login, LegacyMainActivity.class);
        AppRun.stopCountdown(find);
    }

    @Test
    public void firstLaunchChooserOpensTheMapOrLogInAndRemembersTheLaunch() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The second bottom button opens log-in; asserting false against a default of true proves
        // the first-launch flag was actually written to save_login.
        click(nav, R.id.navigation_btom_two_bt);
        assertEquals(LoginActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertFalse(nav.getSharedPreferences("save_login", Context.MODE_PRIVATE).getBoolean("is_first_launch", true));
        // A second fresh chooser checks that the other button opens the map and closes the
        // chooser.
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        click(nav, R.id.navigation_btom_one_bt);
        assertEquals(LegacyMainActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nav.isFinishing());
    }
}
