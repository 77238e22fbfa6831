/*
 * End-to-end tests of the main map screen against the backend started by AppRun.backend(). setUp
 * seeds example records, issues the rider's token and places the device at a fixed fix. mainMap
 * then stores that token and starts the screen, returning once both parking polygons are drawn.
 * The static state (s, rider, token) and helpers such as device, mainMap, map, marker, shown,
 * idleFor and rideFromAnotherDevice are also used by RideJobsTest, so setUp must run before any of
 * them. Waits go through AppRun.await, and idleFor advances the main looper so timers such as the
 * five-second reload and the reservation countdown fire.
 */
package com.zenraren.luckybike.googlemap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.map.ui.FullscreenImageViewFragment;
import com.belvabex.map.ui.ParkingViewFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.activity.LoginActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;
import com.zenraren.luckybike.utils.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenraren.luckybike.AppRun.dialog;
import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.press;
import static com.zenraren.luckybike.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of issue 6 (the main map), each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * The device's fix; the camera is expected to centre here on start and after the locate
     * button.
     */
    public static final double LAT = 55.7558, LNG = 37.6173;

    /**
     * Static so RideJobsTest, which imports these fields and runs this class's setUp, works on the
     * same backend state, rider and token.
     */
    static State s;
    static State.User rider;
    static String token;

    /** Fresh example records, their rider's token, the device at the fix: where each map and ride test starts. */
    @Before
    public void setUp() throws Exception {
        s = AppRun.backend();
        rider = s.seedExample();
        token = s.newToken(rider);
        device(LAT, LNG);
    }

    /** The device: location and camera allowed, GPS on, at this fix. */
    public static void device(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted along with location, so screens that need them later open
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS must be enabled, or the screen treats location services as off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Robolectric stores the fix as the provider's last known location and hands it to
        // registered listeners; calling device again later moves the user.
        shadowOf(lm).simulateLocation(l);
    }

    /** A returning user's start, once the parking zones around the fix are on the map. */
    public static LegacyMainActivity mainMap(String token) {
        // The token is stored before the start, so the screen opens as a logged-in user.
        AppRun.storeToken(token);
        LegacyMainActivity a = AppRun.start(LegacyMainActivity.class);
        // map(a) is checked first because it stays null until the screen holds its map; the two
        // zone polygons mark the start's map load as done.
        AppRun.await(() -> map(a) != null && map(a).getPolygons().size() == 2);
        settle();
        return a;
    }

    /** Lets the answers to the start's requests arrive. */
    static void settle() {
        // The deadline is wall-clock time, so this waits a real half second whatever the looper's
        // clock does.
        long end = System.currentTimeMillis() + 500;
        AppRun.await(() -> System.currentTimeMillis() > end);
    }

    static GoogleMap map(Activity a) {
        // Reads the screen's private mMap field by reflection; null until the map is ready.
        return ReflectionHelpers.getField(a, "mMap");
    }

    public static Marker marker(GoogleMap map, double lat, double lng) {
        // LatLng equality is exact, so callers pass coordinates exactly as the records store them;
        // null when no marker sits there.
        for (Marker m : map.getMarkers()) {
            if (m.getPosition().equals(new LatLng(lat, lng))) return m;
        }
        return null;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Calls the server as another of the user's devices would. */
    static String call(String query) throws Exception {
        try (InputStream in = new URL("http://server.rental.example:8088/service/app/bike?" + query).openStream()) {
            // The \A delimiter makes Scanner return the whole reply body as one token.
            return new Scanner(in).useDelimiter("\\A").next();
        }
    }

    /** Starts a ride on bike 2 from another of the user's devices, once its lock reports open. */
    static void rideFromAnotherDevice() throws Exception {
        // Request type 30005 asks to unlock bike 10000000002 from a point near the fix; the loop
        // then polls request type 30006 every 10 ms until the reply contains "30005".
        call("requestType=30005&number=10000000002&latitude=55.7549&longitude=37.6160&token=" + token);
        while (!call("requestType=30006&number=10000000002&token=" + token).contains("30005")) Thread.sleep(10);
    }

    /** The title of the parking sheet, once a parking point's tap opened it. */
    public static TextView sheetTitle(FragmentActivity a) {
        String tag = ParkingViewFragment.class.getName();
        // The sheet is added after the tap rather than during it, so wait for its fragment tag
        // before reading the title from its dialog.
        AppRun.await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((ParkingViewFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.tvParkingTitle);
    }

    /** Looks at a bike, taps it and waits for the walking route to it. */
    static void tapBike(LegacyMainActivity a, double lat, double lng) {
        // Moving to zoom 17 on the bike makes its marker appear; the wait ends when the route
        // panel shows and exactly one polyline, the route, is drawn.
        map(a).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
        AppRun.await(() -> marker(map(a), lat, lng) != null);
        map(a).clickMarker(marker(map(a), lat, lng));
        AppRun.await(() -> shown(a, R.id.ll_route_info) && map(a).getPolylines().size() == 1);
    }

    @Test
    public void startShowsBikesAndZonesAroundTheFixOnceLocationIsAllowed() {
        // Location starts denied, so the screen has no fix and must ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRun.storeToken(token);
        LegacyMainActivity a = AppRun.start(LegacyMainActivity.class);
        idleFor(4); // no location yet
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        device(LAT, LNG); // allowed on the dialog
        // device() grants the permissions and places the fix; handing the grant to
        // onRequestPermissionsResult then plays the dialog's answer.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idleFor(4); // the location client's next try
        GoogleMap map = map(a);
        AppRun.await(() -> map.getPolygons().size() == 2);
        // Five markers in all; the next lines check that they include every seeded bike and the
        // Red Square parking point.
        AppRun.await(() -> map.getMarkers().size() == 5);
        assertEquals(new LatLng(LAT, LNG), map.getCameraPosition().target);
        // Zoom 15 is the start's centring; the locate button later uses 17.
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        for (State.Bike b : s.bikes) assertNotNull(b.number, marker(map, b.latitude, b.longitude));
        assertNotNull(marker(map, 55.7539, 37.6208)); // the Red Square parking point
        assertTrue(shown(a, R.id.map_center_image));
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void movingTheMapRefreshAndLocateMe() {
        LegacyMainActivity a = mainMap(token);
        GoogleMap map = map(a);
        AppRun.await(() -> marker(map, 55.7560, 37.6180) != null);
        // The record is added while holding BackendServer.state()'s monitor, so it cannot
        // interleave with code synchronized on that object.
        synchronized (BackendServer.state()) {
            s.addBike("10000000009", 55.8000, 37.7000, 50);
        }
        idleFor(6); // one reload per 5 s of moving
        // After the reload interval has passed, moving the camera to the new bike loads it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.8000, 37.7000), 15));
        AppRun.await(() -> marker(map, 55.8000, 37.7000) != null);

        synchronized (BackendServer.state()) {
            s.addBike("10000000010", 55.8010, 37.7010, 50);
        }
        // The refresh button loads at once, which brings the second new bike without moving the
        // map.
        a.findViewById(R.id.img_refresh).performClick();
        AppRun.await(() -> marker(map, 55.8010, 37.7010) != null);
        // Repeated refreshes must not duplicate the zones: still two polygons and exactly one
        // marker for each of the two parking points.
        for (int i = 0; i < 8; i++) { // each zone keeps its marker and polygon, once
            a.findViewById(R.id.img_refresh).performClick();
            AppRun.await(() -> map.getPolygons().size() == 2 && map.getMarkers().stream().filter(m ->
                    m.getPosition().equals(new LatLng(55.7539, 37.6208)) || m.getPosition().equals(new LatLng(55.7553, 37.6130))).count() == 2);
        }

        a.findViewById(R.id.img_location).performClick();
        assertEquals(new LatLng(LAT, LNG), map.getCameraPosition().target);
        // The locate button returns to the fix at zoom 17, not the start's 15.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void parkingPointOpensItsSheetAndImage() {
        LegacyMainActivity a = mainMap(token);
        AppRun.await(() -> marker(map(a), 55.7539, 37.6208) != null);
        map(a).clickMarker(marker(map(a), 55.7539, 37.6208));
        TextView sheet = sheetTitle(a);
        assertTrue(sheet.getText().toString().startsWith("Parking \"Red Square\""));
        // getRootView reaches the sheet dialog's view tree, where the parking image lives; tapping
        // it opens the full-screen image fragment.
        sheet.getRootView().findViewById(R.id.ivParkingImage).performClick();
        AppRun.await(() -> a.getFragmentManager().findFragmentByTag("fullscreen_dialog") instanceof FullscreenImageViewFragment);
    }

    @Test
    public void tapOnABikeDrawsTheWalkingRoute() {
        LegacyMainActivity a = mainMap(token);
        tapBike(a, 55.7560, 37.6180);
        assertEquals("Bike 10000000001", text(a, R.id.tx_route_id));
        assertEquals("50", text(a, R.id.tx_reservation_money));
        assertEquals("₽", text(a, R.id.tx_price_currency));
        // 66 m is 0.066 km, which shows rounded to one decimal as "0.1".
        assertEquals("0.1", text(a, R.id.tx_route_distance)); // a walk of 66 m
        assertTrue(text(a, R.id.tx_route_time).matches("\\d+"));
        assertFalse(text(a, R.id.tx_route_address).isEmpty());
        assertEquals(new LatLng(55.7560, 37.6180), last(map(a).getPolylines().get(0).getPoints()));
        // While a route shows, the centre pin is hidden; cancelling brings it back with the
        // refresh button and removes the line.
        assertFalse(shown(a, R.id.map_center_image));

        a.findViewById(R.id.btnCancelReservation).performClick();
        assertFalse(shown(a, R.id.ll_route_info));
        assertTrue(shown(a, R.id.img_refresh) && shown(a, R.id.map_center_image));
        assertTrue(map(a).getPolylines().isEmpty());

        tapBike(a, 55.7575, 37.6201); // the free bike
        // A free bike shows "Free" in place of the currency and hides the reservation amount.
        assertEquals("Free", text(a, R.id.tx_price_currency));
        assertFalse(shown(a, R.id.tx_reservation_money));
        // Back with a route open closes the route instead of leaving the screen.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        assertFalse(shown(a, R.id.ll_route_info));
        assertTrue(map(a).getPolylines().isEmpty());

        device(57.0, 37.6173); // 140 km away: no walk
        // The looper advance lets the far fix reach the screen before the tap; the address then
        // shows the route error and time and distance stay empty.
        idleFor(4);
        map(a).clickMarker(marker(map(a), 55.7560, 37.6180));
        AppRun.await(() -> text(a, R.id.tx_route_address).equals(a.getString(R.string.route_address_error)));
        assertEquals("", text(a, R.id.tx_route_time) + text(a, R.id.tx_route_distance));
    }

    /**
     * Rounds the route's end point to four decimals, e.g. 55.756012 gives 557560.12, rounds to
     * 557560 and returns 55.756, which equals the marker's 55.7560.
     */
    static LatLng last(java.util.List<LatLng> points) {
        LatLng p = points.get(points.size() - 1);
        return new LatLng(Math.round(p.latitude * 1e4) / 1e4, Math.round(p.longitude * 1e4) / 1e4);
    }

    @Test
    public void httpErrorsOnTheMapTellTheCode() {
        LegacyMainActivity a = mainMap(token);
        map(a).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.7560, 37.6180), 17));
        AppRun.await(() -> marker(map(a), 55.7560, 37.6180) != null);
        // Each entry in httpErrors makes the backend answer 500 to that request type, and the
        // error dialog shows the status.
        s.httpErrors.add(null); // the walking route, a request without a requestType
        map(a).clickMarker(marker(map(a), 55.7560, 37.6180));
        assertEquals("The request failed (error 500)", dialogText());
        dialog().dismiss();
        // Cleared before each new entry, so only one request type fails at a time.
        s.httpErrors.clear();
        s.httpErrors.add("30002"); // the reservation
        a.findViewById(R.id.btn_reservation_confirm).performClick();
        assertEquals("The request failed (error 500)", dialogText());
        dialog().dismiss();
        s.httpErrors.clear();
        // With no error queued the reservation now succeeds and its panel shows.
        a.findViewById(R.id.btn_reservation_confirm).performClick();
        AppRun.await(() -> shown(a, R.id.ll_reservation_info));
        s.httpErrors.add("30003"); // its cancelling
        a.findViewById(R.id.btn_cancel_reservation).performClick();
        assertEquals("The request failed (error 500)", dialogText());
        // A failed cancel leaves the reservation panel in place.
        assertTrue(shown(a, R.id.ll_reservation_info));
    }

    @Test
    public void leavingTheMapStopsItsLocationUpdates() {
        AppRun.storeToken(token);
        org.robolectric.android.controller.ActivityController<LegacyMainActivity> screen =
                Robolectric.buildActivity(LegacyMainActivity.class).setup();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Waits until the screen has registered a location listener, so the empty check after
        // teardown proves it was removed.
        AppRun.await(() -> map(screen.get()) != null && !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void reserveRefusedReservedCancelledAndTimedOut() throws Exception {
        // A second rider with the first city and plan, whose token reserves the tapped bike first.
        State.User other = s.addRider("79000000002", "secret2", s.cities.get(0), s.plans.get(0));
        LegacyMainActivity a = mainMap(token);

        tapBike(a, 55.7549, 37.6160);
        call("requestType=30002&bid=" + s.bikes.get(1).bid + "&token=" + s.newToken(other)); // someone is quicker
        a.findViewById(R.id.btn_reservation_confirm).performClick();
        assertEquals("This bike is reserved", dialogText());
        dialog().dismiss();
        a.findViewById(R.id.btnCancelReservation).performClick();

        tapBike(a, 55.7560, 37.6180);
        String address = text(a, R.id.tx_route_address);
        a.findViewById(R.id.btn_reservation_confirm).performClick();
        AppRun.await(() -> shown(a, R.id.ll_reservation_info));
        assertFalse(shown(a, R.id.ll_route_info));
        assertEquals("Bike 10000000001", text(a, R.id.tx_bike_id));
        // The reservation panel reuses the address the route panel showed for this bike.
        assertEquals(address, text(a, R.id.bike_subscribe_address));
        idleFor(1);
        // One second after confirming, the countdown reads 14:59, one second below 15:00.
        assertEquals("14:59", text(a, R.id.tx_reservation_down_time));
        assertEquals("10000000001", rider.reserved.number);

        a.findViewById(R.id.btn_cancel_reservation).performClick();
        AppRun.await(() -> !shown(a, R.id.ll_reservation_info));
        assertNull(rider.reserved);
        assertTrue(shown(a, R.id.map_center_image) && map(a).getPolylines().isEmpty());

        // A one-minute reservation lets the timeout be reached in looper time.
        s.reservationMinutes = 1;
        tapBike(a, 55.7560, 37.6180);
        a.findViewById(R.id.btn_reservation_confirm).performClick();
        AppRun.await(() -> shown(a, R.id.ll_reservation_info));
        // After 55 of the 60 seconds only single-digit seconds remain, e.g. 0:05.
        idleFor(55);
        assertTrue(text(a, R.id.tx_reservation_down_time).matches("0:0\\d"));
        idleFor(6); // the countdown ends: the reservation is cancelled on the server
        AppRun.await(() -> !shown(a, R.id.ll_reservation_info) && rider.reserved == null);
    }

    @Test
    public void comingBackRestoresReservationAndRide() throws Exception {
        // Bike 1 is reserved for this rider before the screen starts, so the start must restore
        // the reservation and its route line.
        call("requestType=30002&bid=" + s.bikes.get(0).bid + "&token=" + token);
        LegacyMainActivity a = mainMap(token);
        AppRun.await(() -> shown(a, R.id.ll_reservation_info) && map(a).getPolylines().size() == 1);
        assertEquals("Bike 10000000001", text(a, R.id.tx_bike_id));
        idleFor(1);
        assertTrue(text(a, R.id.tx_reservation_down_time).matches("14:5\\d"));

        // Cancelling first frees the rider, so the other device's ride on bike 2 can start; a
        // second start then shows the ride panel with amount 0 and hides the bottom buttons.
        call("requestType=30003&token=" + token);
        rideFromAnotherDevice();
        LegacyMainActivity b = mainMap(token);
        AppRun.await(() -> shown(b, R.id.ll_bike_use));
        assertEquals("Bike: 10000000002", text(b, R.id.tx_use_bike_num));
        assertEquals("0", text(b, R.id.tx_use_amount));
        assertFalse(shown(b, R.id.main_botm_btn_click_layout));
    }

    @Test
    public void newerVersionOffersTheDownload() {
        // The text sent holds a backslash followed by n; the dialog must show it as a real line
        // break.
        s.offerVersion(999999, "http://server.rental.example:8088/service/luckybike.apk", "Faster map\\nNew plans");
        LegacyMainActivity a = mainMap(token);
        assertEquals("Faster map\nNew plans", dialogText());
        press(BUTTON_POSITIVE);
        // The positive button starts DownloadService with the offered address as its "apkUrl"
        // extra.
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://server.rental.example:8088/service/luckybike.apk", service.getStringExtra("apkUrl"));
    }

    @Test
    public void menuAndService() {
        LegacyMainActivity a = mainMap(token);
        // The menu opens the account screen; the service button opens the user guide.
        a.findViewById(R.id.title_left_layout).performClick();
        AppRun.next(a, AccountActivity.class);
        a.findViewById(R.id.img_service).performClick();
        AppRun.next(a, UserGuideActivity.class);
    }

    @Test
    public void loggedOutUserAndLocationServicesOff() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // No token is stored and both providers are off, so the start shows the location-off
        // dialog to a logged-out user.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LegacyMainActivity a = Robolectric.buildActivity(LegacyMainActivity.class).setup().get();
        assertEquals("Location services are off. Turn them on to see the bikes near you", dialogText());
        dialog().dismiss();

        // Each of the four buttons must show the login prompt and start nothing; the prompt's OK
        // then opens login and finishes the map.
        for (int id : new int[]{R.id.title_left_layout, R.id.img_service, R.id.img_scan, R.id.img_input}) {
            a.findViewById(id).performClick();
            assertEquals("Please log in first", dialogText());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        press(BUTTON_POSITIVE);
        AppRun.next(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }
}
