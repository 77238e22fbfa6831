/*
 * Tests riding from the map: reaching the unlock screen by scanning or typing a bike number, its
 * progress polling, the ride panel's periodic updates, the ride's end and trip details, the checks
 * before a ride, and unlock errors and refusals. The tests reuse MapJobsTest's static backend
 * state, token and helpers, and run its setUp so each starts from fresh records with the device at
 * the same fix. ride() is the common path to an open ride, and tickUntil advances the looper a
 * second at a time so the screens' timers fire while waiting. Camera frames are built by drawing a
 * QR code into an NV21 buffer and are handed to CaptureActivity's camera through Robolectric's
 * preview callback.
 */
package com.zenraren.luckybike.googlemap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.CaptureActivity;
import com.zenraren.luckybike.googlemap.activity.InputActivity;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.googlemap.activity.TripDetailActivity;
import com.zenraren.luckybike.googlemap.activity.UnLockActivity;
import com.zenraren.luckybike.personal.activity.TripListActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.refresh.PullToRefreshListView;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenraren.luckybike.AppRun.dialog;
import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.press;
import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.googlemap.MapJobsTest.idleFor;
import static com.zenraren.luckybike.googlemap.MapJobsTest.mainMap;
import static com.zenraren.luckybike.googlemap.MapJobsTest.map;
import static com.zenraren.luckybike.googlemap.MapJobsTest.rider;
import static com.zenraren.luckybike.googlemap.MapJobsTest.s;
import static com.zenraren.luckybike.googlemap.MapJobsTest.shown;
import static com.zenraren.luckybike.googlemap.MapJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of issue 7 (riding), each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {

    @Before
    public void setUp() throws Exception {
        // setUp is an instance method, so a throwaway instance runs it; it assigns the static
        // fields this class imports.
        new MapJobsTest().setUp();
    }

    /** The main map once the user's account (plan, balance) is loaded. */
    LegacyMainActivity startMap() {
        LegacyMainActivity a = mainMap(token);
        // The personal center bean is filled once the account loads; the pre-ride checks read the
        // plan and balance from it.
        AppRun.await(() -> com.zenraren.luckybike.personal.UserHolder.getPersonalCenterBean() != null);
        return a;
    }

    /** Lets seconds pass, one at a time, until this shows. */
    static void tickUntil(java.util.function.BooleanSupplier done) {
        // Unlike a plain await, each poll first advances the main looper by one second, so timed
        // work runs while waiting.
        AppRun.await(() -> {
            idleFor(1);
            return done.getAsBoolean();
        });
    }

    /** A preview frame (NV21, 640x480 as the camera gives it) showing this QR code. */
    static byte[] frame(String code) throws Exception {
        // The code is drawn as a 300 by 300 matrix of dark and light cells.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        // 640 by 480 luma bytes plus half as many for the chroma that follows gives 460800 bytes;
        // the fill of 128 leaves the chroma neutral.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Only luma bytes are written; the code is centred, starting at x 170 = (640 -
                // 300) / 2 and y 90 = (480 - 300) / 2.
                boolean dark = x >= 170 && y >= 90 && x < 470 && y < 390 && qr.get(x - 170, y - 90);
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    static void show(CaptureActivity capture, byte[] frame) {
        // Reads CaptureActivity's private camera field and hands the frame to its preview callback
        // as the camera would.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void torchSwitchesOrTellsTheCameraIsBusy() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
        input.findViewById(R.id.img_light).performClick();
        assertEquals("The camera is busy", dialogText()); // this device has no camera "0"

        // With camera "0" present the button toggles the torch; two clicks are compared so the
        // test does not assume the first state.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        input.findViewById(R.id.img_light).performClick();
        boolean on = shadowOf(cameras).getTorchMode("0");
        input.findViewById(R.id.img_light).performClick();
        assertEquals(!on, shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void scanningACodeLeadsToUnlockingOrToTheGuide() throws Exception {
        LegacyMainActivity a = startMap();
        a.findViewById(R.id.img_scan).performClick();
        CaptureActivity capture = AppRun.next(a, CaptureActivity.class);
        // A blank frame holds no code, so nothing may start.
        show(capture, new byte[640 * 480 * 3 / 2]); // nothing in sight
        assertNull(shadowOf(capture).peekNextStartedActivity());
        show(capture, frame("10000000002"));
        UnLockActivity unlock = AppRun.next(capture, UnLockActivity.class);
        assertEquals("10000000002", unlock.getIntent().getStringExtra("number"));
        assertTrue(capture.isFinishing());

        // With isUserGuideThree the scan is broadcast with action scan_three_success and the
        // number, and the capture screen finishes without starting another.
        CaptureActivity guide = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("isUserGuideThree", true)).setup().get();
        show(guide, frame("10000000003"));
        java.util.List<Intent> all = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent sent = all.get(all.size() - 1);
        assertEquals("scan_three_success", sent.getAction());
        assertEquals("10000000003", sent.getStringExtra("number"));
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).peekNextStartedActivity());
    }

    /** Types bike 1's number on the map's input screen, unlocks it and returns the map once its ride panel shows. */
    LegacyMainActivity ride() {
        // The checks below expect the unlock screen to show 1%, then 2%, then 100% as it finishes.
        s.lockPollsToOpen = 3;
        LegacyMainActivity a = startMap();
        a.findViewById(R.id.img_input).performClick();
        InputActivity input = AppRun.next(a, InputActivity.class);
        EditText digits = (EditText) ((android.view.ViewGroup) input.findViewById(R.id.pswView)).getChildAt(0);
        // Ten digits keep confirm disabled; the eleventh enables it.
        digits.setText("1000000000");
        assertFalse(input.findViewById(R.id.btn_confirm).isEnabled());
        digits.setText("10000000001");
        assertTrue(input.findViewById(R.id.btn_confirm).isEnabled());
        input.findViewById(R.id.btn_confirm).performClick();
        UnLockActivity unlock = AppRun.next(input, UnLockActivity.class);
        assertTrue(input.isFinishing());
        assertEquals("10000000001", unlock.getIntent().getStringExtra("number"));
        // The map passes the device's latitude on as a string extra.
        assertEquals(String.valueOf(MapJobsTest.LAT), unlock.getIntent().getStringExtra("curLat"));
        tickUntil(() -> text(unlock, R.id.tx_progress).equals("1%"));
        tickUntil(() -> text(unlock, R.id.tx_progress).equals("2%"));
        tickUntil(unlock::isFinishing);
        assertEquals("100%", text(unlock, R.id.tx_progress));
        AppRun.await(() -> shown(a, R.id.ll_bike_use));
        return a;
    }

    @Test
    public void unlockingThenTheRideUpdatesEveryFiveSeconds() {
        LegacyMainActivity a = ride();
        assertEquals("10000000001", s.rides.get(0).bike.number);
        assertEquals("Bike: 10000000001", text(a, R.id.tx_use_bike_num));
        assertEquals("Free minutes left", text(a, R.id.tx_time_to_bike));
        // A new ride starts with "30" under "Free minutes left", and the price row is hidden.
        assertEquals("30", text(a, R.id.tx_use_bike_time));
        assertFalse(shown(a, R.id.contatiner_ride_stats_price));
        assertFalse(shown(a, R.id.main_botm_btn_click_layout));

        // Moving 0.0092 degrees north (55.7650 - 55.7558) is about 1.02 km, shown as "1.0" once
        // the next five-second update arrives.
        MapJobsTest.device(55.7650, MapJobsTest.LNG);
        idleFor(5);
        AppRun.await(() -> text(a, R.id.tx_use_bike_distance).equals("1.0"));

        // The log_out broadcast must stop the ride's repeated location uploads, read from the
        // screen's private handler.
        android.os.Handler updates = ReflectionHelpers.getField(a, "handler");
        a.sendBroadcast(new Intent("log_out"));
        AppRun.await(() -> !updates.hasMessages(LegacyMainActivity.HANDLER_UPLOAD_LOCATION));
    }

    @Test
    public void theLockClosedShowsTheTripAlsoFromTheTripList() {
        LegacyMainActivity a = ride();
        // After the lock closes, the next five-second update opens the trip details and hides the
        // ride panel.
        BackendServer.closeLock("10000000001");
        idleFor(5);
        TripDetailActivity detail = AppRun.next(a, TripDetailActivity.class);
        AppRun.await(() -> !shown(a, R.id.ll_bike_use));
        assertEquals("10000000001", text(detail, R.id.tx_bike_number));
        assertTrue(text(detail, R.id.trip_start_time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(detail, R.id.trip_end_time).matches("\\d\\d:\\d\\d"));
        // The device did not move during the ride, so distance is "0.0" and carbon "0".
        assertEquals("0.0", text(detail, R.id.trip_detail_distance));
        assertEquals("0", text(detail, R.id.trip_detail_carbon));
        AppRun.await(() -> map(detail) != null && map(detail).getMarkers().size() == 2 && map(detail).getPolylines().size() == 1);

        a.findViewById(R.id.title_left_layout).performClick();
        AccountActivity account = AppRun.next(a, AccountActivity.class);
        ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 4, 4);
        TripListActivity trips = AppRun.next(account, TripListActivity.class);
        PullToRefreshListView list = trips.findViewById(R.id.lv_trip);
        // Waits until the list holds at least one row besides its header and footer views.
        AppRun.await(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION); // the trip's line needs no fix
        list.performItemClick(null, 1, 0);
        TripDetailActivity again = AppRun.next(trips, TripDetailActivity.class);
        AppRun.await(() -> map(again) != null && map(again).getPolylines().size() == 1);
        // Each field of the trip opened from the list must match the one shown when the ride
        // ended.
        for (int id : new int[]{R.id.tx_bike_number, R.id.trip_start_time, R.id.trip_end_time, R.id.trip_detail_distance,
                R.id.trip_detail_duration, R.id.trip_detail_energy, R.id.trip_detail_carbon}) {
            assertEquals(text(detail, id), text(again, id));
        }
    }

    /** Starts the map and taps {@code button}: the map tells {@code message}, and its OK opens {@code screen}. */
    void refused(int button, String message, Class<? extends Activity> screen) {
        // The dialog's OK must open the given screen; the map is finished afterwards, before a
        // caller starts another.
        LegacyMainActivity a = startMap();
        a.findViewById(button).performClick();
        assertEquals(message, dialogText());
        press(BUTTON_POSITIVE);
        AppRun.next(a, screen);
        a.finish();
    }

    @Test
    public void checksBeforeRiding() throws Exception {
        rider.plan = null;
        refused(R.id.img_input, "Choose a pricing plan before your ride", AccountActivity.class);
        rider.plan = s.plans.get(0);
        // A balance of -150 shows as a debt of 150, without the sign.
        rider.balance = -150;
        refused(R.id.img_scan, "Pay the debt: 150 ₽", RechargeActivity.class);

        rider.balance = 0;
        MapJobsTest.rideFromAnotherDevice();
        BackendServer.closeLock("10000000002"); // a ride just ended: coming back shows it, and the plan's timeout is not over
        LegacyMainActivity c = startMap();
        assertEquals("10000000002", text(AppRun.next(c, TripDetailActivity.class), R.id.tx_bike_number));
        c.findViewById(R.id.img_input).performClick();
        // The remaining time may show as 10 or 11 minutes, depending on how many seconds passed
        // since the lock closed.
        assertTrue(dialogText().matches("Your last ride ended recently. A ride started in the next 1[01] min costs 50 ₽ per 30 min"));
        press(BUTTON_NEGATIVE); // wait
        // Waiting starts no screen; the prompt comes back on the next tap.
        assertNull(shadowOf(c).getNextStartedActivity());
        c.findViewById(R.id.img_input).performClick();
        assertTrue(dialogText().startsWith("Your last ride"));
        press(BUTTON_POSITIVE); // continue
        AppRun.next(c, InputActivity.class);
    }

    /**
     * Builds the unlock screen from its own getStartIntent, with the coordinates passed as
     * strings.
     */
    static UnLockActivity unlock(String number, double lat, double lng) {
        return Robolectric.buildActivity(UnLockActivity.class,
                UnLockActivity.getStartIntent(RuntimeEnvironment.getApplication(), number, "" + lat, "" + lng)).setup().get();
    }

    @Test
    public void unlockPollingResumesAfterAPause() {
        AppRun.storeToken(token);
        s.lockPollsToOpen = 3;
        org.robolectric.android.controller.ActivityController<UnLockActivity> screen = Robolectric.buildActivity(UnLockActivity.class,
                UnLockActivity.getStartIntent(RuntimeEnvironment.getApplication(), "10000000001", "55.756", "37.618")).setup();
        // While paused, a second of ticks leaves progress at 0%; after resume, polling goes on
        // until the screen finishes.
        screen.pause();
        long end = System.currentTimeMillis() + 1000;
        AppRun.await(() -> { idleFor(1); return System.currentTimeMillis() > end; });
        assertEquals("0%", text(screen.get(), R.id.tx_progress));
        screen.resume();
        tickUntil(() -> screen.get().isFinishing());
    }

    @Test
    public void httpErrorsWhileUnlockingAndRidingTellTheCode() {
        s.lockPollsToOpen = 3;
        for (String requestType : new String[]{"30005", "30006"}) { // the unlock, then the lock's state
            AppRun.storeToken(token);
            // Each pass stores the token again and fails only one request type; dismissing the
            // error dialog lets the unlock screen finish.
            s.httpErrors.add(requestType);
            UnLockActivity u = unlock("10000000001", 55.7560, 37.6180);
            assertEquals("The request failed (error 500)", dialogText());
            dialog().dismiss();
            AppRun.await(u::isFinishing);
            s.httpErrors.clear();
        }
        // A full ride follows; failing request type 30007 shows the error at the next five-second
        // update.
        ride();
        s.httpErrors.add("30007"); // the ride's location update
        idleFor(5);
        assertEquals("The request failed (error 500)", dialogText());
    }

    @Test
    public void unlockRefusalsAndTimeout() {
        AppRun.storeToken(token);
        // An unknown bike number is refused and the screen finishes after the dialog is dismissed.
        UnLockActivity u = unlock("12345678901", 55.7560, 37.6180);
        assertEquals("Wrong bike number", dialogText());
        dialog().dismiss();
        AppRun.await(u::isFinishing);

        // A start point far south-west of the fix is refused as outside the service area.
        unlock("10000000001", 55.7000, 37.6000);
        assertEquals("You are outside the service area", dialogText());

        // A zero deposit counts as unverified; OK opens the account screen and finishes the unlock
        // screen.
        rider.deposit = 0;
        UnLockActivity v = unlock("10000000001", 55.7560, 37.6180);
        assertEquals("Your account is not verified yet", dialogText());
        press(BUTTON_POSITIVE);
        assertEquals(AccountActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
        assertTrue(v.isFinishing());

        // With the deposit restored, a jammed bike and a zero-second lock timeout give the timeout
        // message.
        rider.deposit = State.DEFAULT_DEPOSIT;
        s.bikes.get(0).jammed = true;
        s.lockTimeoutSeconds = 0;
        unlock("10000000001", 55.7560, 37.6180);
        assertEquals("The lock did not open in time. Please try again", dialogText());
    }
}
