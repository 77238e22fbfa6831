/*
 * Robolectric tests for the account's pricing plans, the selected plan's details, the deposit due
 * and the paged transaction history, all run against the shared server state s. setUp reuses
 * AccountJobsTest's fixture and adds two plans. Tests open the account, wait with AppRun.await for
 * the asynchronous screens to fill, then check views. The history tests load pages of ten
 * transactions through PullToRefreshListView, driven by synthetic touch pulls from pull, with the
 * rows read back through row. The last tests call TransactionSource directly and check its RxJava
 * streams with TestObserver.
 */
package com.zenraren.luckybike.personal;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailBean;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionSource;
import com.zenraren.luckybike.refresh.PullToRefreshBase;
import com.zenraren.luckybike.refresh.PullToRefreshListView;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;
import com.zenraren.luckybike.utils.NetworkResponse;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.personal.AccountJobsTest.MINUTE;
import static com.zenraren.luckybike.personal.AccountJobsTest.PHONE;
import static com.zenraren.luckybike.personal.AccountJobsTest.account;
import static com.zenraren.luckybike.personal.AccountJobsTest.city;
import static com.zenraren.luckybike.personal.AccountJobsTest.day;
import static com.zenraren.luckybike.personal.AccountJobsTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 9, jobs 1-4: pricing plans, the selected plan, the deposit due and the transaction history. */
@RunWith(RobolectricTestRunner.class)
public class PlansAndTransactionsTest {

    @Before
    public void setUp() throws Exception {
        new AccountJobsTest().setUp();
        // Plans 1 and 2 are added besides the fixture's day plan; only "Day" and "Week-end" appear
        // as pages below, so plan 2 is not shown.
        s.addPlan(1, "Week-end", "Rides on Saturday and Sunday", 490);
        s.addPlan(2, "Other city", "Not offered in Moscow", 100);
    }

    static String format(long millis, String pattern) {
        // SimpleDateFormat uses the JVM's default locale and time zone, so the expected text is
        // formatted the way the screens format it in the same run.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    @Test
    public void plansArePagesWhosePriceButtonPaysForThePlanAndIsHiddenWhileTripsAreDue() {
        State.User user = s.addRider(PHONE, "secret1", city, null);
        AccountActivity account = account(user);
        // The plan fragment is added asynchronously; the pager and its buttons appear later.
        AppRun.await(() -> account.findViewById(R.id.fragment_pricing_plan_viewpager) != null);
        ViewPager pager = account.findViewById(R.id.fragment_pricing_plan_viewpager);
        AppRun.await(() -> pager.getAdapter() != null && pager.findViewById(R.id.pricingSelectBtn) != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Day", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Week-end", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("Unlimited rides", text(pager, R.id.pricingDescriptionTv));
        Button select = pager.findViewById(R.id.pricingSelectBtn);
        // The first page is the fixture's day plan, priced at 990.
        assertEquals("990 ₽", select.getText().toString());

        select.performClick();
        // Paying from the price button sets the user's plan to day and records the payment with
        // request type "40024".
        AccountJobsTest.pay(AppRun.next(account, RechargeActivity.class), "Day", "990 ₽");
        assertEquals(day, user.plan);
        assertEquals("40024", s.payments.get(0).requestType);

        synchronized (s) {
            // An expired plan together with a debt: after the refresh the price button is still
            // present but hidden.
            user.planTo = System.currentTimeMillis() - MINUTE; // the plan ran out: plans are offered again
            user.balance = -20;
        }
        account.findViewById(R.id.title_right_layout).performClick(); // the account's refresh
        AppRun.await(() -> account.findViewById(R.id.pricingSelectBtn) != null
                && account.findViewById(R.id.pricingSelectBtn).getVisibility() == View.GONE);
    }

    @Test
    public void selectedPlanShowsItsDueDateDetailsAndTheUsersStatisticsAlsoAfterARefresh() {
        // A rider on the day plan with a debt of 30 and one finished ride of 40 minutes and 2500
        // m.
        State.User user = s.addRider(PHONE, "secret1", city, day);
        user.balance = -30;
        State.Ride ride = new State.Ride();
        ride.user = user;
        ride.end = System.currentTimeMillis();
        ride.start = ride.end - 40 * MINUTE;
        ride.distance = 2500;
        ride.positions.add(new double[]{55.75, 37.62});
        s.rides.add(ride);
        AccountActivity account = account(user);
        AppRun.await(() -> account.findViewById(R.id.info_tariffMoney) != null
                && text(account, R.id.info_tariffMoney).length() > 0);

        assertEquals("Day", text(account, R.id.fragment_pricing_plan_selected_name_textview));
        // The shown end date is planTo plus two minutes, in day.month.year form.
        assertEquals(format(user.planTo + 2 * MINUTE, "dd.MM.yyyy"), text(account, R.id.fragment_pricing_plan_end_date_textview));
        // 2500 m is shown as "2.5", and 40 minutes as "40".
        assertEquals("2.5", text(account, R.id.info_distance_text));
        assertEquals("40", text(account, R.id.info_duration_text));
        // One decimal, with either separator, as the locale may give a comma.
        assertTrue(text(account, R.id.info_energy_text).matches("\\d+[.,]\\d"));
        TextView balance = account.findViewById(R.id.info_tariffMoney);
        assertEquals("-30", balance.getText().toString());
        // A negative balance is drawn in opaque red.
        assertEquals(0xffff0000, balance.getCurrentTextColor());

        // The name opens the details: the description and trips of 1, 2 and 3 free periods (30 min, 50 ₽ each after).
        account.findViewById(R.id.fragment_pricing_plan_selected_name_textview).performClick();
        assertEquals("Unlimited rides", text(account, R.id.tv_layout_pricing_plan_description));
        assertEquals("30 min: 0 ₽", text(account, R.id.tv_layout_pricing_plan_payment_example_0));
        assertEquals("1 hour: 50 ₽", text(account, R.id.tv_layout_pricing_plan_payment_example_1));
        assertEquals("1:30 hour: 100 ₽", text(account, R.id.tv_layout_pricing_plan_payment_example_2));
        View details = (View) account.findViewById(R.id.tv_layout_pricing_plan_description).getParent();
        // Collapsing hides the block that holds the description; clicking the plan name shows it
        // again.
        account.findViewById(R.id.tv_layout_pricing_plan_detail_collapse).performClick();
        assertEquals(View.GONE, details.getVisibility());
        account.findViewById(R.id.fragment_pricing_plan_selected_name_textview).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());

        // A plan ending within two days shows its time; a positive balance is black.
        synchronized (s) {
            // Rounded down to a whole second, then 26 hours ahead, which falls within two days, so
            // the end is shown as day, month and time, again plus two minutes.
            user.planTo = System.currentTimeMillis() / 1000 * 1000 + 26 * 60 * MINUTE;
            user.balance = 15;
        }
        account.findViewById(R.id.title_right_layout).performClick();
        String ends = format(user.planTo + 2 * MINUTE, "dd.MM HH:mm");
        AppRun.await(() -> text(account, R.id.fragment_pricing_plan_end_date_textview).equals(ends));
        assertEquals(account.getResources().getColor(R.color.black),
                ((TextView) account.findViewById(R.id.info_tariffMoney)).getCurrentTextColor());
    }

    @Test
    public void beforeTheDepositIsPaidItsAmountIsShown() {
        // A newcomer who has not paid sees the city's deposit as the amount due.
        city.deposit = 1200;
        AccountActivity account = account(AccountJobsTest.newcomer());
        AppRun.await(() -> account.findViewById(R.id.tv_stub_fragment_deposit_amount_to_pay) != null
                && text(account, R.id.tv_stub_fragment_deposit_amount_to_pay).equals("1200 ₽"));
    }

    // ---- transaction history ----

    State.User userWithTrades(int count) {
        // Trades get ids from 1000 up, and each is a minute older than the one before, so trade 0
        // is the newest. Trade 1 has type "1", shown as a trip; all others have type "2", shown as
        // a top-up. Trade 2 has amount 0, shown as "Free"; the rest have 100 + i.
        State.User user = s.addRider(PHONE, "secret1", city, day);
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (int i = 0; i < count; i++) {
            State.Trade t = new State.Trade();
            t.id = 1000 + i;
            t.user = user;
            t.type = i == 1 ? "1" : "2";
            t.amount = i == 2 ? 0 : 100 + i;
            t.date = now - i * MINUTE;
            s.trades.add(t);
        }
        return user;
    }

    /**
     * The sixth row of the account menu, position 5, opens the transaction history.
     */
    TransactionDetailActivity history(State.User user) {
        AccountActivity account = account(user);
        ListView menu = account.findViewById(R.id.lv_set);
        menu.performItemClick(null, 5, 5);
        return AppRun.next(account, TransactionDetailActivity.class);
    }

    /** The list {@code id} of the screen, once its first page of ten rows shows and it pulls both ways. */
    static PullToRefreshListView firstPage(Activity a, int id) {
        PullToRefreshListView list = a.findViewById(id);
        // Waits until the first page shows ten rows; while more pages may follow, the list can be
        // pulled both ways.
        AppRun.await(() -> list.getAdapter() != null && rows(list) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        return list;
    }

    static int rows(ListView list) {
        // The pull-to-refresh list adds header and footer views, which are not transactions.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A pull as a finger makes it, on a list laid out tall enough to show every row. */
    static void pull(PullToRefreshListView list, boolean down) {
        // Measuring and laying out 6000 px tall makes every row a child view, so touches and
        // getChildAt reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        // A pull down drags from y 100 to 700 (pull from the start); a pull up drags from 700 to
        // 100 (pull from the end), since the end point is 800 minus the start.
        float from = down ? 100 : 700;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 800 - from, 0));
    }

    /** The row of adapter item i, laid out as the list shows it. */
    static View row(PullToRefreshListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        // Child views start after the headers and are offset by the first visible position.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    @Test
    public void historyLoadsPagesByPullingAndShowsEachTransaction() {
        State.User user = userWithTrades(12);
        PullToRefreshListView list = firstPage(history(user), R.id.transaction_detail_list);
        View first = row(list, 0);
        assertEquals("Balance top-up", text(first, R.id.transaction_detail_name));
        assertEquals("100 ₽", text(first, R.id.transaction_detail_money));
        assertEquals(format(s.trades.get(0).date, "dd.MM.yy HH:mm"), text(first, R.id.transaction_detail_time));
        assertEquals("Trip", text(row(list, 1), R.id.transaction_detail_name));
        assertEquals("Free", text(row(list, 2), R.id.transaction_detail_money));

        // Pulling up loads the last two trades; that page holds fewer than ten, so only pulling
        // from the start remains.
        pull(list, false);
        AppRun.await(() -> rows(list) == 12);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        // Item 11 is trade 11, 100 + 11.
        assertEquals("111 ₽", text(row(list, 11), R.id.transaction_detail_money));

        synchronized (s) {
            // With trade 11 removed, pulling down reloads only the first page (ten rows, both ways
            // again), and pulling up then brings the one remaining trade.
            s.trades.remove(11);
        }
        pull(list, true);
        AppRun.await(() -> rows(list) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        pull(list, false);
        AppRun.await(() -> rows(list) == 11);
    }

    @Test
    public void oldUnconfirmedTransactionsAreLeftOutAndAShortenedPageBringsTheNextOnItsOwn() {
        State.User user = userWithTrades(12);
        // Trades 3 to 7 are made unconfirmed and three days older, so they are left out.
        for (int i = 3; i < 8; i++) {
            s.trades.get(i).status = "0";
            s.trades.get(i).date -= 3 * 24 * 60 * MINUTE;
        }
        s.trades.get(8).status = "0"; // unconfirmed but recent: still shown
        PullToRefreshListView list = history(user).findViewById(R.id.transaction_detail_list);
        // The first page keeps trades 0, 1, 2, 8 and 9; being short, it brings the next page on
        // its own (trades 10 and 11), giving 7 rows with no more to load.
        AppRun.await(() -> list.getAdapter() != null && rows(list) == 7);
        // Row 3 is trade 8: 100 + 8.
        assertEquals("108 ₽", text(row(list, 3), R.id.transaction_detail_money));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    @SuppressWarnings("unchecked")
    static Map<String, State.User> sessions(State s) throws Exception {
        // Reads State's private token map by reflection, so a test can drop and restore a session.
        Field tokens = State.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        return (Map<String, State.User>) tokens.get(s);
    }

    @Test
    public void aFailedPullUpShowsTheErrorAndTheNextPullAsksForTheSamePage() throws Exception {
        // 25 trades, so the history has three pages.
        State.User user = userWithTrades(25);
        TransactionDetailActivity history = history(user);
        PullToRefreshListView list = firstPage(history, R.id.transaction_detail_list);

        Map<String, State.User> sessions = sessions(s);
        String token = history.getSharedPreferences("save_name", 0).getString("token", null);
        synchronized (s) {
            sessions.remove(token); // the server no longer knows the session: code 1000
        }
        pull(list, false);
        // The failed page shows code 1000 and leaves the ten loaded rows as they were.
        assertEquals(history.getString(R.string.request_failed_with_code, 1000), dialogText());
        assertEquals(10, rows(list));

        // With the dialog closed and the session restored, the next pull asks again for page 2, so
        // rows 10 to 19 arrive and row 10 is trade 10 (110).
        AppRun.dialog().dismiss();
        synchronized (s) {
            sessions.put(token, user);
        }
        pull(list, false);
        AppRun.await(() -> rows(list) == 20);
        assertEquals("110 ₽", text(row(list, 10), R.id.transaction_detail_money));
    }

    @Test
    public void noTransactionsShowsTheEmptyText() {
        // A rider with no trades gets the empty text, and the list is hidden.
        TransactionDetailActivity history = history(s.addRider(PHONE, "secret1", city, day));
        View empty = history.findViewById(R.id.tv_no_transactions_title);
        AppRun.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.transaction_detail_list).getVisibility());
    }

    @Test
    public void historyWithoutTheServerShowsTheServiceError() throws Exception {
        AccountActivity account = account(userWithTrades(3));
        // With the server stopped, opening the history shows the service error; the finally block
        // starts the backend again for the tests that follow.
        BackendServer.stop();
        try {
            ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 5, 5);
            TransactionDetailActivity history = AppRun.next(account, TransactionDetailActivity.class);
            assertEquals(history.getString(R.string.service_error_message), dialogText());
        } finally {
            AppRun.backend();
        }
    }

    @Test
    public void aServerErrorShowsItsCodeOnTheHistoryAndEndsARunOfAllPages() {
        State.User user = userWithTrades(12);
        // One queued error fails the history request with 500.
        s.httpErrors.add("20016");
        TransactionDetailActivity history = history(user);
        assertEquals(history.getString(R.string.request_failed_with_code, 500), dialogText());
        // A run of all pages stops at the failure and emits a single response carrying status 500.
        TestObserver<NetworkResponse<List<TransactionDetailBean>>> all = TransactionSource.getTransactionsObservable().test();
        AppRun.await(() -> all.valueCount() == 1);
        assertEquals(500, all.values().get(0).getStatusCode());
    }

    @Test
    public void twoRunsOfAllPagesAtOnceEachGetEveryTransactionAndASearchAsksEachPageOnce() {
        State.User user = userWithTrades(12);
        AppRun.storeToken(s.newToken(user));
        // Two runs of all pages at once; each gets all 12 transactions.
        TestObserver<NetworkResponse<List<TransactionDetailBean>>> a = TransactionSource.getTransactionsObservable().test();
        TestObserver<NetworkResponse<List<TransactionDetailBean>>> b = TransactionSource.getTransactionsObservable().test();
        AppRun.await(() -> a.valueCount() == 1 && b.valueCount() == 1);
        assertEquals(12, a.values().get(0).getData().size());
        assertEquals(12, b.values().get(0).getData().size());

        // No match: page 1, then page 2 (two items) once, and no more.
        AtomicInteger looked = new AtomicInteger();
        // The predicate never matches, as the count only grows from 0. Each of the 12 trades is
        // tested once (ten on page 1, two on page 2), and the search ends with no value.
        TransactionSource.getLastRelevantTransaction(t -> looked.incrementAndGet() < 0).test()
                .awaitDone(10, TimeUnit.SECONDS).assertComplete().assertNoValues();
        assertEquals(12, looked.get());
    }
}
