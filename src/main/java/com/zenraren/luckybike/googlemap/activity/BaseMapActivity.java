/*
 * Hosts a map screen that also tracks the device location: onCreate inflates the layout, wires the
 * MapView and builds the directions service, and the map then arrives asynchronously in
 * onMapReady. onMapReady starts AMap location updates, creates a walk-route overlay and two
 * cluster managers (bikes and parking) with their own renderers, and routes marker clicks and
 * camera-idle events to both managers. Location fixes land in onLocationChanged, which updates
 * curLat/curLng and posts messages to mapHandler; message 0 animates the camera there. Each
 * activity lifecycle callback is forwarded to the MapView, and onStart/onStop toggle the flag
 * behind isRunning and isStopped.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.belvabex.map.utils.BikeClusterRenderer;
import com.belvabex.map.utils.ParkingClusterRenderer;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.LifecycleAware;
import com.zenraren.luckybike.googlemap.overlay.MyClusterMan;
import com.zenraren.luckybike.googlemap.overlay.WalkRouteOverlay;
import com.zenraren.luckybike.googlemap.service.MapService;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.converter.JsonConverterFactory;

import dagger.android.support.DaggerAppCompatActivity;

import retrofit2.Retrofit;

/**
 * The activity is its own map-ready callback, location listener and cluster-item click listener,
 * so all three paths read and write the same fields.
 */
public abstract class BaseMapActivity extends DaggerAppCompatActivity implements OnMapReadyCallback,
        AMapLocationListener, ClusterManager.OnClusterItemClickListener<ClusterItem>, LifecycleAware {
    private MapView mapView;
    private boolean isRunning;

    /**
     * Both managers share one map but use different renderers; both stay null until onMapReady
     * creates them.
     */
    protected MyClusterMan<ClusterItem> mClusterManager;
    protected MyClusterMan<ClusterItem> parkingClusterManager;

    /**
     * Stays null until onMapReady, so setMapShow and enableUserBeacon must not run before the map
     * is delivered.
     */
    protected GoogleMap mMap = null;

    protected AMapLocationClient mLocationClient;
    protected AMapLocationClientOption mLocationOption;

    protected MapService apiService;

    private final static int MAIN_MAP_PERMISSION = 4200;

    protected TextView baseTitleText;
    protected ImageView baseLeftImg;
    protected Handler mapHandler;

    /**
     * Both read 0 until the first successful fix arrives.
     */
    protected double curLat = 0, curLng = 0;
    private boolean isFirstLocation = true;
    protected WalkRouteOverlay overlay;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    public BaseMapActivity(){
        mapHandler = getHandler();
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void setCenter(){

    }

    /**
     * A request is made only when both fine and coarse location are denied, and it asks for fine
     * location only. The grant comes back through onRequestPermissionsResult, which calls this
     * method again to turn on the my-location layer.
     */
    private void enableUserBeacon() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MAIN_MAP_PERMISSION);
        } else {
            mMap.setMyLocationEnabled(true);
        }
    }

    private Handler getHandler(){
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 has an action: it recenters the map on the latest stored
                // coordinates.
                switch (msg.what){
                    case 0:
                        setMapShow(new LatLng(curLat, curLng));
                        break;
                }
            }
        };
    }

    protected void setMapShow(final LatLng latLng){
        // Fixed zoom level 15, animated rather than jumped.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        mMap.animateCamera(cameraUpdate);
    }
    /**
     * Requests high-accuracy fixes every 3000 ms with address data, all delivered to
     * onLocationChanged. It runs from onMapReady, so mMap already exists when the first fix tries
     * to move the camera.
     */
    private void initLocation(){
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);

        /**设置是否返回地址信息
         */
        mLocationOption.setNeedAddress(true);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public boolean isStopped() {
        return !isRunning;
    }

    /**
     * Builds the Retrofit service for the Google Directions API, using the shared HTTP client and
     * the JSON converter; onCreate calls it, so apiService is ready before the map is.
     */
    private void initNet(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/maps/api/directions/")
                .client(RetrofitHttp.CLIENT)
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        apiService = retrofit.create(MapService.class);
    }

    @Override
    public boolean onClusterItemClick(ClusterItem clusterItem) {
        // Returning false lets the cluster manager's default click handling proceed; subclasses
        // override this to react to a tapped bike or parking item.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 获取地图控件引用
        mapView = findViewById(R.id.mapview);
        // mapView.onCreate must run before getMapAsync; the map itself arrives later in
        // onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        baseLeftImg = findViewById(R.id.title_left_image);
        baseLeftImg.setImageResource(R.drawable.menu_image);
        baseTitleText = findViewById(R.id.title_center_text);
        baseTitleText.setText(getString(R.string.common_title));
        baseTitleText.setTextColor(ContextCompat.getColor(this,R.color.main_colors));

        initNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client exists only if onMapReady ran, so it may still be null here.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 marks a successful fix; failed or null fixes are ignored entirely.
        if(null != aMapLocation && aMapLocation.getErrorCode() == 0){
            // Later fixes are kept only if accurate to 10 m or better. For example, a fix with
            // accuracy 8 replaces curLat/curLng, but one with accuracy 30 does not.
            if(aMapLocation.getAccuracy() <= 10){
                curLat = aMapLocation.getLatitude();
                curLng = aMapLocation.getLongitude();
            }

            // The first successful fix is always taken, whatever its accuracy. It centers the map
            // through message 0 and broadcasts "map_init_get_bike" exactly once.
            if(isFirstLocation){
                isFirstLocation = false;
                curLat = aMapLocation.getLatitude();
                curLng = aMapLocation.getLongitude();
                mapHandler.sendEmptyMessage(0);
                Intent locationIntent = new Intent();
                locationIntent.setAction("map_init_get_bike");
                sendBroadcast(locationIntent);
            }
            mapHandler.sendEmptyMessage(1);
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Order matters here: mMap is set before initLocation so fixes can move the camera, and both
     * cluster managers exist before the camera-idle and marker listeners that use them are
     * installed.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        initLocation();
        overlay = new WalkRouteOverlay(mMap);

        parkingClusterManager = new MyClusterMan<>(this, mMap);
        mClusterManager = new MyClusterMan<>(this, mMap);

        mClusterManager.setOnClusterItemClickListener(this);
        parkingClusterManager.setOnClusterItemClickListener(this);

        mClusterManager.setRenderer(new BikeClusterRenderer(this, mMap,
                mClusterManager));
        parkingClusterManager.setRenderer(new ParkingClusterRenderer(this, mMap,
                parkingClusterManager));

        mMap.setOnCameraIdleListener(new BaseMapActivityCameraIdleListener(this));
        mMap.getUiSettings().setMyLocationButtonEnabled(false);//禁用默认的定位按钮
        // Each marker click goes to both managers, since either may own the marker. Returning true
        // suppresses the map's default marker behaviour.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //将事件传递到两个聚合管理器
                mClusterManager.onMarkerClick(marker);
                parkingClusterManager.onMarkerClick(marker);
                return true;
            }
        });

        // Runs last, after the map and listeners are set up, because it touches mMap.
        enableUserBeacon();
    }


    /**
     * Forwards camera-idle to both cluster managers so each can recluster; this requires
     * onMapReady to have created them.
     */
    static void onMapReadyCameraIdle(BaseMapActivity activity) {
        //通知两个聚合管理器地图已停止移动
        activity.mClusterManager.onCameraIdle();
        activity.parkingClusterManager.onCameraIdle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only a grant of the first requested permission for this request code retries; a denial
        // leaves the location layer off.
        if (requestCode == MAIN_MAP_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            enableUserBeacon();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isRunning is true between onStart and onStop.
        isRunning = true;
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        // The flag is cleared before the stop is processed, so isStopped already reports true
        // during teardown.
        isRunning = false;
        super.onStop();
        mapView.onStop();
    }


}
