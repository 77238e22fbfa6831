/*
 * Robolectric tests of MapActivity: reaching it from the account menu, getting the location
 * permission, and being recreated while the zones load. Each test starts from setUp's fresh
 * backend and a token for its example user. AppRun.await runs the main looper until a condition on
 * the map holds, failing after 15 seconds. The map(...) helper reads the GoogleMap out of the
 * fragment in R.id.container by reflection.
 */
package com.belvabex.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.belvabex.map.ui.MapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.googlemap.MapJobsTest;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.server.BackendServer;
import com.zenraren.luckybike.server.State;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parking map (issue 6, job 8), from the account menu. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMapTest {

    /**
     * Made fresh in setUp for each test. Tests either hand it to MapJobsTest.mainMap or store it
     * with AppRun.storeToken so the app starts signed in.
     */
    String token;

    @Before
    public void setUp() throws Exception {
        // The backend must be reset and started before newToken, because the token is issued by
        // this fresh state.
        State s = AppRun.backend();
        token = s.newToken(s.seedExample());
    }

    /**
     * Returns null while the container holds no fragment, or while the fragment's field is unset.
     * Callers therefore check for null before touching the map.
     */
    static GoogleMap map(MapActivity a) {
        Fragment fragment = a.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment == null ? null : ReflectionHelpers.getField(fragment, "googleMap");
    }

    @Test
    public void zonesAroundTheDeviceTheirSheetAndBackToTheLocation() {
        MapJobsTest.device(MapJobsTest.LAT, MapJobsTest.LNG);
        LegacyMainActivity main = MapJobsTest.mainMap(token);
        main.findViewById(com.zenraren.luckybike.R.id.title_left_layout).performClick();
        AccountActivity account = AppRun.next(main, AccountActivity.class);
        ((ListView) account.findViewById(com.zenraren.luckybike.R.id.lv_set)).performItemClick(null, 8, 8);
        MapActivity a = AppRun.next(account, MapActivity.class);

        // The zones and markers come from the backend asynchronously, so the test waits for both
        // counts instead of asserting right after the screen opens.
        AppRun.await(() -> map(a) != null && map(a).getPolygons().size() == 2 && map(a).getMarkers().size() == 2);
        GoogleMap map = map(a);
        assertEquals(new LatLng(MapJobsTest.LAT, MapJobsTest.LNG), map.getCameraPosition().target);
        for (Polygon zone : map.getPolygons()) assertEquals(4, zone.getPoints().size());
        assertTrue(map.isMyLocationEnabled());

        // Clicking the marker at this position opens the bottom sheet, whose title names that
        // parking.
        map.clickMarker(MapJobsTest.marker(map, 55.7553, 37.6130));
        assertTrue(MapJobsTest.sheetTitle(a).getText().toString().startsWith("Parking \"Manege\""));

        // The camera is first moved away from the device point, so the zoom-to-location button has
        // a visible effect to wait for.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.9, 37.9), 12));
        a.findViewById(R.id.imZoomToLocation).performClick();
        AppRun.await(() -> map.getCameraPosition().target.equals(new LatLng(MapJobsTest.LAT, MapJobsTest.LNG)));
        // The title bar's back button finishes the activity.
        a.findViewById(com.zenraren.luckybike.core.R.id.titleLeftImageIv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void grantingTheLocationPermissionReachesTheMap() {
        AppRun.storeToken(token);
        // setup() runs create, start and resume, and the permission request recorded below is made
        // during them.
        MapActivity a = Robolectric.buildActivity(MapActivity.class).setup().get();
        AppRun.await(() -> map(a) != null);
        // My-location stays off until a permission result arrives.
        assertFalse(map(a).isMyLocationEnabled());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertNotNull(request);
        MapJobsTest.device(MapJobsTest.LAT, MapJobsTest.LNG); // allowed on the dialog
        // The result reuses the recorded request's code and permissions, so the activity
        // recognizes it as the answer to its own request.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // This is checked without await, so the activity enables my-location inside the callback
        // itself.
        assertTrue(map(a).isMyLocationEnabled());
        AppRun.await(() -> map(a).getPolygons().size() == 2); // the zones around the device
    }

    @Test
    public void turningAndLeavingTheScreenWhileTheZonesLoad() {
        AppRun.storeToken(token);
        MapJobsTest.device(MapJobsTest.LAT, MapJobsTest.LNG);
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors with no handler are collected here instead of going to the default
        // handler. The handler is reset only after the screen is destroyed, so errors raised
        // during teardown are caught too.
        RxJavaPlugins.setErrorHandler(crashes::add); // on a device these end the app
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
        // The first instance's LocationManager is kept so the test can check later that its
        // listeners were removed, not only the recreated instance's.
        LocationManager first = (LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE);
        synchronized (BackendServer.state()) { // the zones' answer comes after the turn
            // A visible progress view means the zones request is in flight, so the recreation
            // happens mid-load.
            AppRun.await(() -> screen.get().findViewById(R.id.progressStateView).getVisibility() == View.VISIBLE);
            screen.recreate();
        }
        MapActivity a = screen.get();
        AppRun.await(() -> map(a) != null && map(a).getPolygons().size() == 2);
        // Recreation must not add a second MapFragment on top of the restored one.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MapFragment).count());
        LocationManager second = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        screen.pause().stop().destroy();
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
        // Neither instance may leave location listeners registered after teardown.
        assertTrue(shadowOf(first).getLocationUpdateListeners().isEmpty() && shadowOf(second).getLocationUpdateListeners().isEmpty());
    }
}
