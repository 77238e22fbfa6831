/*
 * Runs the main map screen: it loads nearby bikes and parking areas into two cluster managers,
 * lets a logged-in user tap a bike to see a walking route and reserve it, and switches between
 * three bottom panels (route, reservation countdown, ride in progress) by toggling their
 * visibility. One main-thread Handler drives three timed loops: the 1-second reservation
 * countdown, the 5-second ride upload through updateBikeWay, and the 5-second throttle that
 * re-arms bike reloads after map moves. On each start, a logged-in user's profile is fetched. Then
 * getBikeUseInfo asks the server for the current state and dispatches to makeAnAppointment,
 * areRiding or ridingEnd, which set bikeState and the panels. Scanning or typing a bike number
 * passes through permission requests, a pricing-plan and debt check and a trip timeout check, with
 * mPendingAction holding the request until it starts. Broadcasts from other screens restart the
 * upload loop after unlocking and reload markers when the map moves.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.Manifest;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.maps.android.clustering.ClusterItem;
import com.belvabex.map.presentation.mapper.ParkingPointVOMapper;
import com.belvabex.map.presentation.model.ParkingPointVO;
import com.belvabex.map.ui.ParkingViewFragment;
import com.belvabex.map.utils.ParkingClusterRenderer;
import com.zenraren.luckybike.LuckyBikeApplication;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.CaptureActivity;
import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.models.BikeDO;
import com.zenraren.luckybike.core.models.ParkingPointDO;
import com.zenraren.luckybike.firebase.RemoteConfig;
import com.zenraren.luckybike.googlemap.MyItem;
import com.zenraren.luckybike.googlemap.Route;
import com.zenraren.luckybike.googlemap.bean.ApkUpdateBean;
import com.zenraren.luckybike.googlemap.bean.EndBike;
import com.zenraren.luckybike.googlemap.bean.FinishBikeState;
import com.zenraren.luckybike.googlemap.bean.OrderBikeState;
import com.zenraren.luckybike.googlemap.bean.RunBikeState;
import com.zenraren.luckybike.googlemap.bean.StartBike;
import com.zenraren.luckybike.googlemap.service.MapParameter;
import com.zenraren.luckybike.googlemap.service.MapService;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.account.TripsSource;
import com.zenraren.luckybike.personal.activity.account.UserInfoSource;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.personal.pricingplan.PricingPlan;
import com.zenraren.luckybike.personal.pricingplan.PricingPlanSelectedFragment;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Doubles;
import com.zenraren.luckybike.utils.DownloadService;
import com.zenraren.luckybike.utils.ListNetworkResponse;
import com.zenraren.luckybike.utils.NetworkResponse;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.RxSchedulers;
import com.zenraren.luckybike.utils.Strings;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Скелет приложения, легаси.
 */
public class LegacyMainActivity extends BaseMapActivity implements OnClickListener {

    private static final String TAG				= "LegacyMainActivity";
    /**
     * What-codes for the shared handler; each has its own case in getHandler's switch, and onStop
     * removes all three so none of the loops continues on its own after the screen stops.
     */
    private static final int HANDLER_MAP_MOVE_UPDATE = 4;		//map move end update once more
    public static final int HANDLER_RESERVATION_DOWN_TIME = 2;    //Reservation Down Timer
    public static final int HANDLER_UPLOAD_LOCATION = 1;
    /**
     * Tag under which the pricing-plan fragment is added to the ride panel;
     * setupPricingPlanFragment looks it up first, so once the fragment is attached a later call
     * adds no second copy.
     */
    private static final String FRAGMENT_TAG =
        "com.zenraren.luckybike.googlemap.activity.LegacyMainActivity.fragmentPricingPlan";

    private ImageView uiRefreshIv;
    private RelativeLayout mainBotmBtnClickLayout;
    private ImageView mapCenterImage;

    /**
     * Receives the four broadcast actions registered in registerBroad; it stays registered from
     * initView until onDestroy, so broadcasts arrive even while the screen is stopped.
     */
    private MyBroadCast 	myBroadCast;				//广播
    private LinearLayout 	llRouteInfo, llReservationInfo, llBikeUse;
    /**
     * Kept so openGPSLocationHint can dismiss an earlier prompt before showing a new one, and so
     * onStop can close it.
     */
    private Dialog mGPSLocationHintDialog;

    /**
     * Holds the parking and bike-map requests; the newest request of each kind is also tracked in
     * parkingRequest and bikesRequest so an older one can be disposed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Server id of the bike last tapped on the map, set in onClusterItemClick as text and sent by
     * setReserve.
     */
    private String bikeId;

    /**
     * Preference file "save_name": holds the token and carries state between steps, such as the
     * tapped bike's coordinates, the last route end address and the number of the bike being
     * ridden.
     */
    private SharedPreferences sp;

    private int bikeState							= 0;		// Current bike status      0: Normal state    1: Scheduling status    2: Using status    3: Upload end of riding state
    private TextView txRouteId,txReserveNumber,txRouteTime,txRouteDistance,txRouteAddress,txReservationMoney,txPriceCurrency;
    private TextView useNum, useDistance, useTime, useCost, tvDurationTitle;
    private TextView address,downTime;

    private LuckyBikeApplication myApplication;			//全局类
    private boolean firstInit						= true;
    /**
     * Built during field initialization with the no-argument Handler constructor, so it posts to
     * the looper of the thread creating the activity, the main thread; handleMessage changes views
     * and depends on that.
     */
    private Handler handler = getHandler();							//处理行程中上传时间控制类

    /**
     * The token for the parking and bike-map requests is read from this injected
     * sharedPreferences, while every other request reads it from sp.
     */
    @Inject public BikeApi bikeApi;
    @Inject public SharedPreferences sharedPreferences;

    /**
     * Seconds left on the reservation countdown; startDownTime overwrites this starting value of
     * 900 before the first tick.
     */
    private int reservationSecond					= 15*60;
    private String apkUrl 							= null;  			//版本更新地址
    /**
     * Map center from the latest map_move_end broadcast, used by mapRefresh for the bike search;
     * it differs from the inherited curLat and curLng, which the route origin, parking search and
     * ride uploads use. Both start at 0.
     */
    private double currentLat						= 0;
    private double currentLng						= 0;
    /**
     * Throttle flag for map-move reloads: set true in onStart and by HANDLER_MAP_MOVE_UPDATE,
     * cleared when a map_move_end broadcast starts a bike reload.
     */
    private boolean isMapMoveUpdate 				= false;

    /**
     * Set by the unlocking_success broadcast, which starts the upload loop itself; areRiding then
     * skips its own start of the loop and clears the flag, so the loop is not started twice for
     * one unlock.
     */
    private boolean callUnlocking;

    /**
     * The action the user asked for (scan or manual entry) while its checks run; any value other
     * than NONE makes startInputAfterConditionsCheck ignore a second request.
     */
    private PendingAction mPendingAction = PendingAction.NONE;
    /**
     * Holds the profile and trip-list subscriptions; disposed in onDestroy so their consumers no
     * longer run on a destroyed screen.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteConfig.init(this);
        initView();
    }

    private void initView(){
        myApplication = (LuckyBikeApplication) getApplication();
        sp = getSharedPreferences("save_name",Context.MODE_PRIVATE);

        // The three bottom panels are bound and the receiver registered before the toolbar buttons
        // are wired; every button here is routed to onClick.
        routeInfoLayout();
        reservationInfoLayout();
        initBikeUseLayout();
        registerBroad();
        mainBotmBtnClickLayout = findViewById(R.id.main_botm_btn_click_layout);
        mapCenterImage = findViewById(R.id.map_center_image);

        uiRefreshIv = findViewById(R.id.img_refresh);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.img_location).setOnClickListener(this);
        findViewById(R.id.img_refresh).setOnClickListener(this);
        findViewById(R.id.title_left_layout).setOnClickListener(this);
        findViewById(R.id.img_service).setOnClickListener(this);
        findViewById(R.id.img_input).setOnClickListener(this);
    }


    @Override protected void onStart() {
        super.onStart();
        // Lets the first map move after returning to this screen reload bikes at once instead of
        // waiting for the 5-second throttle.
        isMapMoveUpdate = true;
        // Only a logged-in user has a profile to fetch; the result goes through onStartResponse,
        // which continues to the bike-use state request.
        if (isLogin()) {
            Disposable disposable = UserInfoSource.getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new LegacyMainActivityStartConsumer(this));
            mSubscriptions.add(disposable);
        }
    }

    /**
     * Saves the profile in UserHolder and then asks for the bike-use state; a failed response is
     * routed by its result kind through parseUnsuccessfulResponse, and no state request is made.
     */
    static void onStartResponse(LegacyMainActivity activity, BasicNetworkResponse<PersonalCenterBean> response) {
        if (response.isSuccessful()) {
            UserHolder.setPersonalCenterBean(response.getData());
            activity.getBikeUseInfo();
        } else activity.parseUnsuccessfulResponse(response);
    }

    private void zoomToUserLocation() {
        // Without fine-location permission nothing happens; the permission is not requested from
        // this button.
        if (ContextCompat
            .checkSelfPermission(LegacyMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // 获取LocationManager服务
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // With enabledOnly false the chosen provider may be disabled, so its last fix can be old
        // or null; a null fix leaves the camera where it is.
        String provider = locationManager.getBestProvider(criteria, false);
        Location lastKnownLocation = locationManager.getLastKnownLocation(provider);

        if (lastKnownLocation != null) {
            // Two animations start on the same point one right after the other; the second, at
            // zoom 17, takes over from the first at zoom 13, so the camera ends at zoom 17.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 13));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())) // Center set to the current location
                    .zoom(17)         // Zoom in
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The GPS hint is shown on every resume while location services are off.
        if (!CommonUtils.isOpenLocService(LegacyMainActivity.this)) openGPSLocationHint();
        // Location permission is asked for only on the first resume, with code 3, whose grant
        // recentres the map; mapRefresh then reloads all markers on every resume.
        if (firstInit) {
            getLocationPermission(3);
            firstInit = false;
        }
        mapRefresh();
    }

    //处理地图信息刷新定时器
    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //每隔５秒请求服务器用户位置信息
                switch(msg.what) {
                    // Removing any pending upload before rescheduling keeps at most one upload
                    // message queued, even though areRiding and the broadcast receiver also send
                    // this message; each pass calls updateBikeWay, which stops the loop on a ride
                    // end or an error code.
                    case HANDLER_UPLOAD_LOCATION:
                        handler.removeMessages(HANDLER_UPLOAD_LOCATION);
                        updateBikeWay();
                        handler.sendEmptyMessageDelayed(HANDLER_UPLOAD_LOCATION, 5000);
                        break;
                    //保留15分钟预定
                    case HANDLER_RESERVATION_DOWN_TIME:
                        // Each tick subtracts one second and reschedules itself a second later; at
                        // 0 the reservation is cancelled on the server. Example:
                        // startDownTime(900) shows 14:59 after the first second and calls
                        // setUnReserve on the 900th tick.
                        reservationSecond--;
                        if(reservationSecond > 0)
                        {
                            setDownTime(reservationSecond);
                            handler.sendEmptyMessageDelayed(HANDLER_RESERVATION_DOWN_TIME,1000);
                        }
                        else
                        {
                            //超时,取消预订
                            setUnReserve();
                        }

                        break;
                    //地图移动结束后,请求一次服务器自行车位置信息
                    case HANDLER_MAP_MOVE_UPDATE:
                        // Only re-arms the flag; the reload itself waits for the next map_move_end
                        // broadcast.
                        isMapMoveUpdate = true;
                        break;
                    default:
                        Log.e(TAG,"Unexpected message received");
                }
            }
        };
    }

    @Override protected void onStop() {
        super.onStop();
        // Dropping all three message kinds stops the countdown and upload loops while the screen
        // is hidden; the state fetch started in onStart can restart them through getBikeUseInfo.
        handler.removeMessages(HANDLER_RESERVATION_DOWN_TIME);
        handler.removeMessages(HANDLER_MAP_MOVE_UPDATE);
        handler.removeMessages(HANDLER_UPLOAD_LOCATION);
        dismissDialog(mGPSLocationHintDialog);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerBroad in initView; the later dispose keeps pending profile or trip
        // results from reaching the destroyed activity.
        unregisterReceiver(myBroadCast);

        mSubscriptions.dispose();
    }

    @Override public void onClick(View v) {
        // Login-gated buttons show a dialog leading to the login screen instead of acting; refresh
        // goes through getLocationPermission with code 4, which reloads the map once permission is
        // held.
        switch (v.getId()) {
            //扫码
            case R.id.img_scan:
                if(isLogin()){
                    getPermissionsThanStartScan();

                }else{
                    loginDialog(getString(R.string.not_login));
                }
                break;
            //定位
            case R.id.img_location:
                zoomToUserLocation();
                break;
            //刷新
            case R.id.img_refresh:
                // Refresh map.
                getLocationPermission(4);

                break;
            //我的账户
            case R.id.title_left_layout:
                if(isLogin()){
                    startActivity(new Intent(this, AccountActivity.class));

                }else{
                    loginDialog(getString(R.string.not_login));
                }
                break;
            //帮助
            case R.id.img_service:
                if(isLogin()){
                    startActivity(new Intent(this, UserGuideActivity.class));
                }else{
                    loginDialog(getString(R.string.not_login));
                }
                break;
            case R.id.img_input:
                if(isLogin()){
                    getPermissionsThanStartInputBikeNumber();
                }else{
                    loginDialog(getString(R.string.not_login));
                }
                break;

            // Explicitly clicked on user interface element.
            case R.id.btnCancelReservation:
                // Only hides the route panel and route line without contacting the server, unlike
                // btn_cancel_reservation, which cancels through setUnReserve.
                cancelReserveView();
                break;

            case R.id.btn_reservation_confirm:
                setReserve();
                break;

            //取消预订
            case R.id.btn_cancel_reservation:
                setUnReserve();
                break;

            default:
                Log.e(TAG,"Unexpected view clicked");
                break;
        }
    }

    /**
     * Accepts null, so callers need no check before the first dialog has been created.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    private void openGPSLocationHint() {
        dismissDialog(mGPSLocationHintDialog);

        // A new dialog replaces any earlier one; it cannot be cancelled with back or an outside
        // touch, so the user must choose between the toast and the location settings.
        mGPSLocationHintDialog = new Builder(this)
                .setTitle(getString(R.string.network_hint))
                .setCancelable(false)
                .setMessage(getString(R.string.gps_location_hint))
                .setNegativeButton(getString(R.string.cancel), new LegacyMainActivityGpsCancelClick(this))
                .setPositiveButton(getString(R.string.countersign), new LegacyMainActivityGpsSettingsClick(this)).create();
        mGPSLocationHintDialog.show();
    }

    /**
     * Negative button of the GPS prompt: only tells the user with a long toast and closes the
     * dialog.
     */
    static void openGpsLocationHintCancel(LegacyMainActivity activity, DialogInterface dialog, int which) {
        Toast.makeText(activity, activity.getString(R.string.rejection_hint), Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

    /**
     * Positive button: opens the system location settings; the next onResume checks the setting
     * again.
     */
    static void openGpsLocationHintSettings(LegacyMainActivity activity, DialogInterface dialog, int which) {
        CommonUtils.gotoLocServiceSettings(activity);
        dialog.dismiss();
    }

    //取消当前预约行程
    public void cancelReserveView(){
        // Used by the route panel's close button; the reservation and ride panels are left
        // untouched.
        llRouteInfo.setVisibility(View.GONE);
        uiRefreshIv.setVisibility(View.VISIBLE);
        mapCenterImage.setVisibility(View.VISIBLE);
        overlay.removeFromMap();
    }

    /**
     * The negative button only dismisses; the positive one opens login and finishes this screen.
     */
    private void loginDialog(String message){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.network_hint));
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(R.string.cancel), LegacyMainActivityLoginDialogCancelClick.INSTANCE);
        builder.setPositiveButton(getResources().getString(R.string.countersign), new LegacyMainActivityLoginDialogClick(this));
        builder.create().show();
    }

    static void loginDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void loginDialogOption(LegacyMainActivity activity, DialogInterface dialog, int which) {
        // This activity is finished after starting login, which removes it from the back stack.
        Intent intent = new Intent(activity, com.zenraren.luckybike.login.activity.LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 判断是否已经登录
     */
    private boolean isLogin() {
        // A token counts as present only when it is neither missing (read back as the text "null")
        // nor empty.
        String token = sp.getString("token", "null");
        return !"null".equals(token) && !TextUtils.isEmpty(token);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with the route panel open closes all three panels and the route line and
            // restores the map controls instead of leaving the screen; otherwise default back
            // handling runs.
            if(llRouteInfo.getVisibility() == View.VISIBLE){
                llRouteInfo.setVisibility(View.GONE);
                llReservationInfo.setVisibility(View.GONE);
                llBikeUse.setVisibility(View.GONE);
                mainBotmBtnClickLayout.setVisibility(View.VISIBLE);
                uiRefreshIv.setVisibility(View.VISIBLE);
                mapCenterImage.setVisibility(View.VISIBLE);
                overlay.removeFromMap();

                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    //取消预约
    public void setUnReserve()
    {
        // Shared by the cancel button and countdown expiry; the progress dialog shown here is
        // closed in both callbacks.
        RequestDialog.show(this);

        MapService service = RetrofitHttp.getRetrofit(0).create(MapService.class);
        String token = sp.getString("token","null");
        service.cancelSubscribeBike(MapParameter.getCancelSubscribeBikeMap(token))
               .enqueue(
                   new Callback<JSONObject>() {
                       @Override public void onFailure(Call<JSONObject> call, Throwable t) {
                           RequestDialog.dismiss(LegacyMainActivity.this);
                           CommonUtils.serviceError(LegacyMainActivity.this, t);
                       }

                       @Override
                       public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                           RequestDialog.dismiss(LegacyMainActivity.this);
                           JSONObject json = response.body();
                           // A null body, which Retrofit gives for a non-2xx reply, is reported
                           // with only the HTTP code.
                           if (json == null) {
                               CommonUtils.onFailure(LegacyMainActivity.this, response.code(), TAG);
                               return;
                           }
                           try {
                               int code = json.getInt("code");
                               // Only data "1" resets the screen; the countdown is stopped first
                               // so no later tick calls setUnReserve again, and any other data
                               // with code 200 leaves the screen as it is.
                               if (code == 200) {
                                   String data = json.getString("data");
                                   if ("1".equals(data)) {
                                       stopDownTime();
                                       llRouteInfo.setVisibility(View.GONE);
                                       llReservationInfo.setVisibility(View.GONE);
                                       llBikeUse.setVisibility(View.GONE);
                                       mainBotmBtnClickLayout.setVisibility(View.VISIBLE);
                                       uiRefreshIv.setVisibility(View.VISIBLE);
                                       mapCenterImage.setVisibility(View.VISIBLE);

                                       overlay.removeFromMap();
                                   }
                               } else {
                                   CommonUtils.onFailure(LegacyMainActivity.this, code, TAG);
                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       }
                   });
    }

    //取消预约倒计时
    private void stopDownTime()
    {
        handler.removeMessages(HANDLER_RESERVATION_DOWN_TIME);
    }


    /**
     *
     * 设置预订时间显示
     */
    private void setDownTime(int second)
    {
        // Formats seconds as unpadded minutes and two-digit seconds, e.g. 125 gives "2:05", 59
        // gives "0:59" and 3600 gives "60:00".
        String str = "";
        String minute_str = second/60 + "";
        String second_str = String.format(Locale.US, "%02d", second%60);

        str = String.format("%s:%s", minute_str, second_str);

        downTime.setText(str);
    }

    //预约自行车
    private void setReserve() {
        // Reserves the bike held in bikeId from the last map tap; the progress dialog is closed in
        // both callbacks.
        RequestDialog.show(this);

        MapService service = RetrofitHttp.getRetrofit(0).create(MapService.class);
        String token = sp.getString("token","null");
        service.subscribeBike(MapParameter.getSubscribeBikeMap(token, bikeId))
               .enqueue(
                   new Callback<JSONObject>() {
                       @Override public void onFailure(Call<JSONObject> call, Throwable t) {
                           RequestDialog.dismiss(LegacyMainActivity.this);
                           CommonUtils.serviceError(LegacyMainActivity.this, t);
                       }

                       @Override
                       public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                           RequestDialog.dismiss(LegacyMainActivity.this);
                           JSONObject json = response.body();
                           if (json == null) {
                               CommonUtils.onFailure(LegacyMainActivity.this, response.code(), TAG);
                               return;
                           }
                           try {
                               int code = json.getInt("code");
                               // On success the reservation panel takes the bike id and address
                               // already shown in the route panel, and timeOut, in minutes,
                               // becomes the countdown, e.g. 15 gives 900 seconds. Codes 30001 to
                               // 30009 each open a hint dialog with its own fixed message; other
                               // codes go to CommonUtils.onFailure.
                               if (code == 200) {

                                   String data = json.getString("data");
                                   int timeOut = json.getInt("timeOut");
                                   if ("1".equals(data)) {
                                       llRouteInfo.setVisibility(View.GONE);
                                       llReservationInfo.setVisibility(View.VISIBLE);
                                       llBikeUse.setVisibility(View.GONE);

                                       txReserveNumber.setText(txRouteId.getText().toString());
                                       address.setText(txRouteAddress.getText().toString());
                                       int downSecond = timeOut * 60;
                                       startDownTime(downSecond);
                                   }
                               } else if (code == 30001) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.bicycle_is_use));
                               } else if (code == 30002) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.bicycle_has_been_damaged));
                               } else if (code == 30003) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.bicycle_has_been_scrapped));
                               } else if (code == 30004) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.bicycle_has_been_reservation));
                               } else if (code == 30005) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.bike_lock_success));
                               } else if (code == 30006) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.has_a_bike_of_appointment));
                               } else if (code == 30007) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.not_through_the_certification));
                               } else if (code == 30008) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.not_sufficient_funds));
                               } else if (code == 30009) {
                                   CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.have_unpaid_orders));
                               } else {
                                   CommonUtils.onFailure(LegacyMainActivity.this, code, TAG);
                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       }
                   });
    }

    private void startDownTime(int second)
    {
        // Sets the counter and queues the first tick one second later; the handler then decrements
        // and reschedules.
        this.reservationSecond = second;
        handler.sendEmptyMessageDelayed(HANDLER_RESERVATION_DOWN_TIME,1000);
    }



    /**
     * Uploads the position with the ridden bike's number and the token, both from sp; reply type 1
     * updates the ride panel and type 2 finishes the ride.
     */
    private void updateBikeWay() {
        MapService service = RetrofitHttp.getRetrofit(0).create(MapService.class);
        String token = sp.getString("token", "null");
        String number = sp.getString("number", "null");
        // Coordinates are sent as the Double.toString text of the inherited curLat and curLng.
        String latitude = curLat + "";
        String longitude = curLng + "";
        service.updateBikeWay(MapParameter.getUpdateBikeWayMap(token, number, latitude, longitude))
               .enqueue(new Callback<JSONObject>() {
                   @Override public void onFailure(Call<JSONObject> call, Throwable t) {
                       CommonUtils.serviceError(LegacyMainActivity.this, t);
                   }

                   @Override
                   public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                       JSONObject json = response.body();
                       if (json == null) {
                           CommonUtils.onFailure(LegacyMainActivity.this, response.code(), TAG);
                           return;
                       }
                       Gson gson = new GsonBuilder().create();
                       try {
                           int code = json.getInt("code");
                           if (code == 200) {
                               JSONObject data = json.getJSONObject("data");
                               int type = json.getInt("type");
                               if (type == 1) {
                                   updateRiding(gson, data);
                               } else if (type == 2) {
                                   updateRidingEnd(gson, data);
                               }
                           } else {
                               // Any non-200 code shows the failure, stops the upload loop and
                               // returns the screen to the browsing state.
                               CommonUtils.onFailure(LegacyMainActivity.this, code, TAG);
                               handler.removeMessages(HANDLER_UPLOAD_LOCATION);
                               normalState(code);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               });
    }

    private void updateRidingEnd(Gson gson, JSONObject data) {
        // The loop stops first so no upload follows the finished ride; then the trip details open
        // with the parsed EndBike and the map controls come back.
        handler.removeMessages(HANDLER_UPLOAD_LOCATION);
        EndBike endBike = gson.fromJson(data.toString(), EndBike.class);
        Intent intent = new Intent(LegacyMainActivity.this, TripDetailActivity.class);
        intent.putExtra("type", TripDetailActivity.DETAIL_TYPE_ROUTE_INFO);
        intent.putExtra("endBike", endBike);
        startActivity(intent);
        llRouteInfo.setVisibility(View.GONE);
        llReservationInfo.setVisibility(View.GONE);
        llBikeUse.setVisibility(View.GONE);
        mainBotmBtnClickLayout.setVisibility(View.VISIBLE);
        mapCenterImage.setVisibility(View.VISIBLE);
        setCenter();
    }

    private void updateRiding(Gson gson, JSONObject data) {
        bikeState = 2;
        StartBike startBike = gson.fromJson(data.toString(), StartBike.class);

        // The distance text is parsed and divided by 1000, e.g. "2350" becomes 2.35, before
        // formatting.
        double mileage = Doubles.parse(startBike.getDistance()) / 1000;
        useDistance.setText(CommonUtils.doubleRetainOne(mileage));
        updateCurrentRideStats(startBike.getDuration(), startBike.getAmount());
        useCost.setText(startBike.getAmount());

        // The bike number comes from sp, where unlocking_success or areRiding stored it.
        useNum.setText(getResources().getString(R.string.in_use_number_text) + sp.getString("number", "null"));
        llRouteInfo.setVisibility(View.GONE);
        llReservationInfo.setVisibility(View.GONE);
        setBikeUseInterfaceVisible();
        mainBotmBtnClickLayout.setVisibility(View.GONE);
        mapCenterImage.setVisibility(View.GONE);

        // While riding, bike markers and any route line are removed and the camera is recentred.
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }
        overlay.removeFromMap();
        setCenter();
    }

    private void registerBroad() {
        // These four actions are the only ones MyBroadCast handles; any other intent is ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction("unlocking_success");
        filter.addAction("map_init_get_bike");
        filter.addAction("map_move_end");
        filter.addAction("log_out");
        myBroadCast = new MyBroadCast();
        registerReceiver(myBroadCast, filter);
    }

    private void mapRefresh() {

        // Everything drawn is cleared before reloading: bikes are searched around currentLat and
        // currentLng, the last reported map center, while parking lots use the inherited curLat
        // and curLng.
        if (mMap != null) {
            mMap.clear();
        }

        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }
        if (overlay != null) {
            overlay.removeFromMap();
        }

        if (parkingClusterManager != null) {
            // mMap.clear() removed the markers the renderer keeps for reuse on equal points: a new
            // renderer draws them again.
            parkingClusterManager.setRenderer(new ParkingClusterRenderer(this, mMap, parkingClusterManager));
            parkingClusterManager.clearItems();
            parkingClusterManager.cluster();
        }

        loadParkingLots();
        getBikeMap(currentLat, currentLng);
    }

    // Only the newest request's answer is shown, not whichever answer comes last.
    private Disposable parkingRequest;
    private Disposable bikesRequest;

    /**
     * 通过当前位置请求周围所有停车点数据
     */
    private void loadParkingLots() {
        // Requests parking points around curLat and curLng; results arrive on the main thread
        // because they change map objects.
        String token = sharedPreferences.getString("token", "null");
        bikeApi.getParkingPoints(30014, token, curLat, curLng)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new SingleObserver<List<ParkingPointDO>>() {
                   @Override public void onSubscribe(Disposable d) {
                       if (parkingRequest != null) parkingRequest.dispose();
                       parkingRequest = d;
                       compositeDisposable.add(d);
                   }

                   // Each point's polygon is drawn as it is mapped; a null list still clears the
                   // existing items, leaving no parking markers.
                   @Override public void onSuccess(List<ParkingPointDO> parkingPoints) {
                       if (parkingClusterManager != null) {
                           ParkingPointVOMapper mapper = new ParkingPointVOMapper();
                           List items = new ArrayList<>();
                           if (parkingPoints != null) {
                               for (ParkingPointDO parkingPoint : parkingPoints) {
                                   parkingClusterManager.renderPolygon(parkingPoint.getPolyString());
                                   items.add(mapper.transform(parkingPoint));
                               }
                           }
                           parkingClusterManager.clearItems();
                           parkingClusterManager.addItems(items);
                           parkingClusterManager.cluster();
                       }
                   }

                   @Override public void onError(Throwable e) {
                       CommonUtils.serviceError(LegacyMainActivity.this, e);
                   }
               });
    }

    /**
     * 通过当前位置请求周围所有自行车数据
     */
    private void getBikeMap(double latitude, double longitude) {
        String token = sharedPreferences.getString("token", "null");
        // The conversion to MyItem is placed after observeOn, so it runs on the main thread.
        bikeApi.getBikesNearby(
            30001, 7,
            "1.1", token, latitude, longitude)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .map(LegacyMainActivityBikeMapFunction.INSTANCE)
               .subscribe(new SingleObserver<List<MyItem>>() {
                   @Override public void onSubscribe(Disposable d) {
                       if (bikesRequest != null) bikesRequest.dispose();
                       bikesRequest = d;
                       compositeDisposable.add(d);
                   }

                   @Override public void onSuccess(List<MyItem> myItems) {
                       if (mClusterManager != null) {
                           mClusterManager.clearItems();
                           mClusterManager.addItems(new ArrayList<ClusterItem>(myItems));
                           mClusterManager.cluster();
                       }
                       // Parking clusters are recomputed as well once the bike items change.
                       if (parkingClusterManager != null) {
                           parkingClusterManager.cluster();
                       }
                   }

                   @Override public void onError(Throwable e) {
                       CommonUtils.serviceError(LegacyMainActivity.this, e);
                   }
               });
    }

    /**
     * Copies each BikeDO into a MyItem at its coordinates; the price becomes text through
     * String.valueOf and onClusterItemClick parses it back with Double.parseDouble. An empty list
     * gives an empty result.
     */
    static List<MyItem> getBikeMapResult(List<BikeDO> bikeDOList) {

        List<MyItem> myItems = new ArrayList<>();

        for (BikeDO bikeDO : bikeDOList) {
            MyItem myItem = new MyItem(bikeDO.getLatitude(), bikeDO.getLongitude());
            myItem.setNumber(bikeDO.getNumber());
            myItem.setPrice(String.valueOf(bikeDO.getPrice()));
            myItem.setBid(bikeDO.getBid());
            myItem.setReadpack(bikeDO.getReadpack());
            myItem.setTypeCount(bikeDO.getTypeCount());
            myItems.add(myItem);
        }

        return myItems;
    }

    /**
     * Codes 3 and 4 share this path: with permission held the action runs at once (3 recentres, 4
     * refreshes); otherwise the same code goes to requestPermissions and
     * onRequestPermissionsResult runs the action on grant.
     */
    private void getLocationPermission(final int requestCode) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},requestCode);
        } else {
            if (requestCode == 3) {
                setCenter();
            } else if (requestCode == 4) {
                mapRefresh();
            }
        }
    }

    /*
     *  <p>1. Get route to biker</p>
     *  <p>2. Setup RouteInfo layout</p>
     */
    @Override public boolean onClusterItemClick(ClusterItem clusterItem) {

        // Classes are compared exactly, so only MyItem and ParkingPointVO instances themselves are
        // handled; a subclass of either goes straight to the base class call.
        if (clusterItem.getClass() == MyItem.class) {
            if (isLogin()) {
                // The progress dialog shown here is closed by getRoute's callback.
                RequestDialog.show(this);
                llReservationInfo.setVisibility(View.GONE);
                llBikeUse.setVisibility(View.GONE);
                uiRefreshIv.setVisibility(View.GONE);
                mapCenterImage.setVisibility(View.GONE);

                llRouteInfo.setVisibility(View.VISIBLE);

                MyItem myItem = (MyItem) clusterItem;
                txRouteId.setText(String.format(getString(R.string.route_bike_id), myItem.getNumber()));

                bikeId = myItem.getBid() + "";
                String price = myItem.getPrice();
                txReservationMoney.setText(price);

                // A price that parses to zero hides the amount and shows the free label in place
                // of the currency.
                if(Double.parseDouble(price) == 0.0){
                    txReservationMoney.setVisibility(View.GONE);
                    txPriceCurrency.setText(R.string.cost_free);
                }else{
                    txReservationMoney.setVisibility(View.VISIBLE);
                    txPriceCurrency.setText(R.string.in_use_cost_two);
                }

                getRoute(clusterItem.getPosition());

                // The bike's position is saved so that, in the reservation state, a
                // map_init_get_bike broadcast can redraw the route to it.
                Editor edit = sp.edit();
                edit.putString("longitude", clusterItem.getPosition().longitude + "");
                edit.putString("latitude", clusterItem.getPosition().latitude + "");
                edit.apply();
            } else {
                loginDialog(getString(R.string.not_login));
            }
        } else if (clusterItem.getClass() == ParkingPointVO.class) {

            ParkingViewFragment fragment =
                ParkingViewFragment.Companion.newInstance((ParkingPointVO) clusterItem, myApplication.getApplicationContext());
            fragment
                .show(getSupportFragmentManager(), fragment.getClass().getName());
        }

        // Both branches end in the base class handler, whose result is returned.
        return super.onClusterItemClick(clusterItem);
    }

    /*
     *  <p>BaseRoute推送时更新自行车信息</p>
     *  <p>1.每次推送更新数据时都更新骑行面板</p>
     *  <p>
     *      2.推送信息为开始地图刷新事件时，进行自行车定位<br/>
     *        &nbsp;&nbsp;&nbsp;&nbsp;骑行状态时则调用用车服务器接口<br/>
     *        &nbsp;&nbsp;&nbsp;&nbsp;预约状态时则调用自行车位置刷新接口
     *  </p>
     *  <p>3.定位后地图移动更新最新位置数据</p>
     *  <p>4.退出登录时，骑行状态下取消handler发出的上传指令</p>
     */
    private class MyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Unlocking saves the bike number for updateBikeWay, starts the upload loop at once
            // and sets callUnlocking, so that areRiding does not start the loop a second time.
            if ("unlocking_success".equals(intent.getAction())) {
                callUnlocking = true;
                String number  = intent.getStringExtra("number");
                Editor edit = sp.edit();
                edit.putString("number", number);
                edit.apply();
                handler.sendEmptyMessage(HANDLER_UPLOAD_LOCATION);
            } else if ("map_init_get_bike".equals(intent.getAction())) {

                // Full reload: markers and route are cleared and parking lots and bikes are
                // fetched around curLat and curLng. Then the reservation route is redrawn from the
                // saved coordinates or, while riding, the upload loop restarts.
                if (mClusterManager != null) {
                    mClusterManager.clearItems();
                    mClusterManager.cluster();
                }

                overlay.removeFromMap();
                loadParkingLots();
                getBikeMap(curLat, curLng);

                if (bikeState == 1) {
                    LatLng latLng = new LatLng(Doubles.parse(sp.getString("latitude", "null")), Doubles.parse(sp.getString("longitude", "null")));
                    getRoute(latLng);
                } else if (bikeState == 2) {
                    handler.sendEmptyMessage(HANDLER_UPLOAD_LOCATION);
                }
            } else if ("map_move_end".equals(intent.getAction())) {
                // Map-move reloads happen only while the center marker is visible, which the
                // route, reservation and ride states hide, and at most once per 5 seconds; moves
                // at 0 s and 3 s reload once, though both update currentLat and currentLng.
                double latitude = intent.getDoubleExtra("Latitude", 0.00);
                double longitude = intent.getDoubleExtra("Longitude", 0.00);
                currentLat = latitude;
                currentLng = longitude;

                if (mapCenterImage.getVisibility() == View.VISIBLE) {
                    if (isMapMoveUpdate) {
                        overlay.removeFromMap();
                        getBikeMap(latitude, longitude);
                        isMapMoveUpdate = false;
                        handler.sendEmptyMessageDelayed(HANDLER_MAP_MOVE_UPDATE, 5000);
                    }
                }
            } else if ("log_out".equals(intent.getAction())) {

                // On logout during a ride only the upload loop stops; the panels stay as they are.
                if (bikeState == 2) {
                    handler.removeMessages(HANDLER_UPLOAD_LOCATION);
                }
            }
        }
    }

    /**
     * Asks the server for the user's current state: types 1, 2 and 3 go to makeAnAppointment,
     * areRiding and ridingEnd, while a code-200 reply without a type, or code 202, resets to
     * normalState.
     */
    private void getBikeUseInfo() {
        MapService service = RetrofitHttp.getRetrofit(0).create(MapService.class);
        String token = sp.getString("token", "null");
        service.getBikeUseInfo(MapParameter.getBikeUseInfoMap(this, token))
               .enqueue(new Callback<JSONObject>() {
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                CommonUtils.serviceError(LegacyMainActivity.this, t);
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject json = response.body();
                if(json == null){
                    CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.service_error));
                }else{
                    Gson gson = new GsonBuilder().create();
                    try {
                        int code = json.getInt("code");
                        if (code == 200) {
                            if(json.has("type")){
                                JSONObject data = json.getJSONObject("data");
                                int type = json.getInt("type");
                                if(type == 1) {
                                    makeAnAppointment(gson,data);
                                }else if(type == 2){
                                    areRiding(gson,data);
                                }else if(type == 3){
                                    ridingEnd(gson,data);
                                }
                            }else{
                                normalState(code);
                            }
                        } else if (code == 202){
                            normalState(code);
                        } else {
                            CommonUtils.onFailure(LegacyMainActivity.this, code, TAG);
                        }


                        // The update notice is checked after any code, failure codes included, as
                        // long as the body parsed.
                        if (json.has("topVersion")) {
                            JSONObject topVersion = json.getJSONObject("topVersion");
                            newVersion(gson, topVersion);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void newVersion(Gson gson, JSONObject topVersion) {

        // Shown at most once while the application flag stays set, because the flag is cleared at
        // the end whether or not a dialog appears.
        if (!myApplication.isUpdateVersions()) return;

        final ApkUpdateBean apkUpdateBean = gson.fromJson(topVersion.toString(), ApkUpdateBean.class);
        apkUrl = apkUpdateBean.getUrl();
        String content = apkUpdateBean.getContent();
        // Turns literal backslash-n pairs in the text into real line breaks.
        content = content.replace("\\n", "\n");
        if (apkUrl != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.version_update));
            builder.setMessage(content);
            builder.setNegativeButton(getResources().getString(R.string.cancel), LegacyMainActivityNewVersionCancelClick.INSTANCE);
            builder.setPositiveButton(getResources().getString(R.string.update_now), new LegacyMainActivityNewVersionClick(this));
            builder.create().show();
        }

        myApplication.setUpdateVersions(false);
    }

    static void newVersionCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Without storage permission the request uses code 5, and onRequestPermissionsResult starts
     * the download with the same apkUrl field; the dialog closes in both cases.
     */
    static void newVersionOption(LegacyMainActivity activity, DialogInterface dialog, int which) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);


        } else {
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("apkUrl", activity.apkUrl);
            activity.startService(intent);
        }
        dialog.dismiss();
    }

    /**
     * Switches to the riding panel from the server's state and saves the bike number to sp for
     * later uploads and panel text.
     */
    private void areRiding(Gson gson,JSONObject data){
        bikeState = 2;
        RunBikeState runBikeState = gson.fromJson(data.toString(), RunBikeState.class);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("number", runBikeState.getBikeVo().getNumber());
        editor.apply();
        double mileage = Doubles.parse(runBikeState.getDistance()) / 1000;
        updateCurrentRideStats(runBikeState.getDuration(), runBikeState.getAmount());
        useDistance.setText(CommonUtils.doubleRetainOne(mileage));
        useCost.setText(runBikeState.getAmount());
        useNum.setText(getResources().getString(R.string.in_use_number_text) + runBikeState.getBikeVo().getNumber());
        llRouteInfo.setVisibility(View.GONE);
        llReservationInfo.setVisibility(View.GONE);
        setBikeUseInterfaceVisible();
        mainBotmBtnClickLayout.setVisibility(View.GONE);
        mapCenterImage.setVisibility(View.GONE);

        // Map work and the loop start run only once a position is known, meaning curLat and curLng
        // are not both 0; callUnlocking is reset only on this path.
        if(curLat != 0 || curLng != 0){
            if (mClusterManager != null) {
                mClusterManager.clearItems();
                mClusterManager.cluster();
            }
            overlay.removeFromMap();
            setCenter();
            if (!callUnlocking) handler.sendEmptyMessage(HANDLER_UPLOAD_LOCATION);
            callUnlocking = false;
        }
    }

    private void makeAnAppointment(Gson gson,JSONObject data){
        bikeState = 1;
        OrderBikeState orderBikeState = gson.fromJson(data.toString(), OrderBikeState.class);
        // outDate, in seconds, is treated as the end of the reservation, so a negative diff means
        // time remains: an outDate 600 seconds ahead gives diff -600000 ms and a 600-second
        // countdown.
        long nowMillis = System.currentTimeMillis();
        long subscribeTimeMillis = Long.valueOf(orderBikeState.getOutDate()) * 1000;
        final long diff = nowMillis - subscribeTimeMillis;
        if (diff < 0) {
            Editor edit = sp.edit();
            edit.putString("longitude", orderBikeState.getBikeVo().getgLng() + "");
            edit.putString("latitude", orderBikeState.getBikeVo().getgLat() + "");
            edit.apply();
            String id = String.format(getString(R.string.route_bike_id), orderBikeState.getBikeVo().getNumber());
            txReserveNumber.setText(id);
            // The address saved by the last getRoute call is shown until a new route replaces it.
            address.setText(sp.getString("address", "null"));
            llRouteInfo.setVisibility(View.GONE);
            llReservationInfo.setVisibility(View.VISIBLE);
            llBikeUse.setVisibility(View.GONE);
            uiRefreshIv.setVisibility(View.GONE);
            mapCenterImage.setVisibility(View.GONE);
            startDownTime((int) (Math.abs(diff) / 1000));

            // The route to the reserved bike is requested only when a position is known.
            if (curLat != 0 || curLng != 0) {
                getRoute(new LatLng(Doubles.parse(sp.getString("latitude", "null")), Doubles.parse(sp.getString("longitude", "null"))));
            }
        } else {
            // An expired reservation just restores the browsing controls.
            llRouteInfo.setVisibility(View.GONE);
            llReservationInfo.setVisibility(View.GONE);
            llBikeUse.setVisibility(View.GONE);
            mainBotmBtnClickLayout.setVisibility(View.VISIBLE);
            uiRefreshIv.setVisibility(View.VISIBLE);
            mapCenterImage.setVisibility(View.VISIBLE);
        }
    }

    private void ridingEnd(Gson gson,JSONObject data){
        // Stops the upload loop and opens the trip details for the finished ride before restoring
        // the map controls.
        handler.removeMessages(HANDLER_UPLOAD_LOCATION);
        bikeState = 3;
        FinishBikeState finishBikeState = gson.fromJson(data.toString(), FinishBikeState.class);

        startActivity(TripDetailActivity.getAfterRideStartIntent(this, finishBikeState));

        llRouteInfo.setVisibility(View.GONE);
        llReservationInfo.setVisibility(View.GONE);
        llBikeUse.setVisibility(View.GONE);
        mainBotmBtnClickLayout.setVisibility(View.VISIBLE);
        mapCenterImage.setVisibility(View.VISIBLE);
        setCenter();
    }

    /**
     * Returns to browsing: hides all three panels and shows the map controls.
     */
    private void normalState(int code){
        bikeState = 0;
        llRouteInfo.setVisibility(View.GONE);
        llReservationInfo.setVisibility(View.GONE);
        llBikeUse.setVisibility(View.GONE);
        mainBotmBtnClickLayout.setVisibility(View.VISIBLE);
        uiRefreshIv.setVisibility(View.VISIBLE);
        mapCenterImage.setVisibility(View.VISIBLE);
    }

    /**
     * Requests a walking route from curLat and curLng to toPos; each pair is sent as "lat,lng"
     * text built with Double.toString, e.g. "1.5,2.25".
     */
    private void getRoute(LatLng toPos){
        Map<String, String> params = new HashMap<>();
        params.put("origin", String.format("%s,%s", curLat, curLng));
        params.put("destination", String.format("%s,%s", toPos.latitude, toPos.longitude));
        params.put("mode", "walking");
        params.put("key", getString(R.string.API_KEY));

        apiService.getRoute(params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                RequestDialog.dismiss(LegacyMainActivity.this);
                CommonUtils.serviceError(LegacyMainActivity.this, t);
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                RequestDialog.dismiss(LegacyMainActivity.this);
                // The progress dialog from onClusterItemClick is closed before any outcome is
                // handled.
                if (response.body() == null) {
                    CommonUtils.onFailure(LegacyMainActivity.this, response.code(), TAG);
                    return;
                }

                // A usable route replaces the drawn one and fills the route panel and the
                // reservation address; distance is divided by 1000, e.g. 1234 becomes 1.234,
                // before formatting.
                Route r = Route.parser(response.body());
                if (r.isRouteOk()) {
                    overlay.removeFromMap();
                    overlay.setRoute(r);
                    overlay.addToMap();
                    overlay.zoomToSpan();

                    txRouteTime.setText(r.getDurationMinute());
                    double mileage = Doubles.parse(r.getDistance() / 1000.0 + "");
                    txRouteDistance.setText(CommonUtils.doubleRetainOne(mileage));
                    txRouteAddress.setText(r.getEndAddress());
                    address.setText(r.getEndAddress());

                } else {
                    txRouteTime.setText("");
                    txRouteDistance.setText("");
                    txRouteAddress.setText(R.string.route_address_error);
                }

                // Saved in every case, error text included, so makeAnAppointment can show it after
                // a restart.
                Editor edit = sp.edit();
                edit.putString("address", txRouteAddress.getText().toString());
                edit.apply();
            }
        });
    }

    /**
     * Caches the ride panel's views; vgCost is the price block that updateCurrentRideStats hides
     * during free time.
     */
    private void initBikeUseLayout(){
        llBikeUse = findViewById(R.id.ll_bike_use);
        useNum = (TextView) llBikeUse.findViewById(R.id.tx_use_bike_num);
        useDistance = (TextView) llBikeUse.findViewById(R.id.tx_use_bike_distance);
        useTime = (TextView) llBikeUse.findViewById(R.id.tx_use_bike_time);
        useCost = (TextView) llBikeUse.findViewById(R.id.tx_use_amount);

        tvDurationTitle = (TextView) llBikeUse.findViewById(R.id.tx_time_to_bike);

        vgCost = (ViewGroup) llBikeUse.findViewById(R.id.contatiner_ride_stats_price);
    }

    /**
     *
     * 显示预约消息Layout
     */
    private void reservationInfoLayout() {
        // Caches the reservation panel's views and wires its cancel button to onClick, which calls
        // setUnReserve.
        llReservationInfo = findViewById(R.id.ll_reservation_info);
        llReservationInfo.findViewById(R.id.btn_cancel_reservation).setOnClickListener(this);
        address = (TextView) llReservationInfo.findViewById(R.id.bike_subscribe_address);
        txReserveNumber = (TextView) llReservationInfo.findViewById(R.id.tx_bike_id);
        downTime = (TextView) llReservationInfo.findViewById(R.id.tx_reservation_down_time);
    }

    /**
     *
     * 显示 骑行中/预约 Layout
     */
    private void setBikeUseInterfaceVisible() {
        // The pricing-plan fragment is attached before the ride panel becomes visible.
        setupPricingPlanFragment();
        llBikeUse.setVisibility(View.VISIBLE);
        mapCenterImage.setVisibility(View.GONE);                  //行程中/预约中,中心图标隐藏

    }

    private void setupPricingPlanFragment() {
        Fragment pricingPlanFrag =
            getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG);
        // Adds the fragment only when none with FRAGMENT_TAG exists and isRunning() holds; the
        // commit itself runs asynchronously.
        if (pricingPlanFrag == null && isRunning()) attachPricingPlanFragment();
    }

    private void attachPricingPlanFragment() {
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.container_pricing_plan_frame,
                 PricingPlanSelectedFragment.getFragment(false),
                 FRAGMENT_TAG)
            .commit();
    }

    /**
     *
     * 显示显示路线消息Layout
     */
    private void routeInfoLayout() {
        // Caches the route panel's views and wires its reserve and close buttons to onClick.
        llRouteInfo = findViewById(R.id.ll_route_info);
        llRouteInfo.findViewById(R.id.btn_reservation_confirm).setOnClickListener(this);
        llRouteInfo.findViewById(R.id.btnCancelReservation).setOnClickListener(this);
        txRouteTime = (TextView) llRouteInfo.findViewById(R.id.tx_route_time);
        txRouteDistance = (TextView) llRouteInfo.findViewById(R.id.tx_route_distance);
        txRouteId = (TextView) llRouteInfo.findViewById(R.id.tx_route_id);
        txReservationMoney = (TextView) llRouteInfo.findViewById(R.id.tx_reservation_money);
        txRouteAddress = (TextView) llRouteInfo.findViewById(R.id.tx_route_address);
        txPriceCurrency = (TextView) llRouteInfo.findViewById(R.id.tx_price_currency);
    }

    /**
     * NONE means nothing is waiting; the other two values choose which screen startPendingAction
     * opens.
     */
    private enum PendingAction {
        NONE, SCAN_BIKE_NUMBER, ENTER_BIKE_NUMBER_MANUALLY
    }

    /**
     * The first trip in the list is treated as the latest. If its time plus the timeout period is
     * still ahead, the user is asked whether to wait; otherwise, or with no trips, the action
     * starts at once.
     */
    private void onTripsListReceived(@NonNull List<MyTripBean> list) {
        if (list.size() > 0) {//если есть поездки

            LocalDateTime lastTripDateTime =
                LocalDateTime.parse(list.get(0).getDate(), DateTimeFormat.forPattern(MyTripBean.DATE_PATTERN));
            // One minute is added to the plan's timeout: with timeout 10 and a last trip 5 minutes
            // ago, the deadline is 6 minutes ahead and the dialog offers 6 minutes.
            int timeoutPeriod = UserHolder.getSelectedPricingPlan().getTimeoutPeriod() + 1;//timeout for start
            if (lastTripDateTime.plusMinutes(timeoutPeriod)
                .isAfter(LocalDateTime.now()))
                onTimeoutPeriodNotOver(
                    new Interval(LocalDateTime.now().toDateTime(),
                                 lastTripDateTime.plusMinutes(timeoutPeriod).toDateTime())
                        .toPeriod(PeriodType.minutes())
                        .getMinutes());
            else startPendingAction();
        } else startPendingAction();
    }

    /**
     * Clears the pending action before opening the scanner or the manual entry screen, so the next
     * request is accepted; the timeout dialog's continue button also calls this.
     */
    public void startPendingAction() {
        switch (mPendingAction) {
            case SCAN_BIKE_NUMBER:
                mPendingAction = PendingAction.NONE;
                startScan();
                break;

            case ENTER_BIKE_NUMBER_MANUALLY:
                mPendingAction = PendingAction.NONE;
                startInputBikeNumber();
                break;

            default:
                Log.e(TAG, "Unexpected action");
        }
    }

    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The position goes as text extras; the manual entry screen receives the same pair.
        intent.putExtra("curLat", curLat + "");
        intent.putExtra("curLng", curLng + "");
        startActivity(intent);
    }

    private void startInputBikeNumber() {
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("curLat", curLat + "");
        intent.putExtra("curLng", curLng + "");
        startActivity(intent);
    }

    /**
     * Routes a failed network result by kind, transport error, unparseable body or server status
     * code, each to its own message.
     */
    private <T> void parseUnsuccessfulResponse(@NonNull NetworkResponse<T> response) {
        switch (response.getResult()) {
            case NETWORK_FAILURE:
                onSourceFailure(response.getThrowable());
                break;

            case RESPONSE_PARSE_ERROR:
                onResponseParseFailure();
                break;

            case NEGATIVE_RESPONSE:
                onUnsuccessfulResponse(response.getStatusCode());
                break;

            default:
                Log.e(TAG, "Unexpected result");
        }
    }

    private void onSourceFailure(@NonNull Throwable t) {
        CommonUtils.serviceError(this, t);
    }

    private void onResponseParseFailure() {
        CommonUtils.hintDialog(this, getString(R.string.data_parse_error));
    }

    private void onUnsuccessfulResponse(int code) {
        CommonUtils.onFailure(this, code, TAG);
    }

    /**
     * Request codes: 1 scan (camera and location), 2 manual entry (location), 3 recentre, 4 map
     * refresh, 5 storage for the update download. An empty result is ignored.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 0) return;

        if (requestCode == 1) {
            // Scanning needs both permissions, read in the order they were requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startInputAfterConditionsCheck(PendingAction.SCAN_BIKE_NUMBER);
            } else {
                CommonUtils.hintDialog(this, getResources().getString(R.string.please_access_permission));
            }
        } else if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startInputAfterConditionsCheck(PendingAction.ENTER_BIKE_NUMBER_MANUALLY);
            } else {
                CommonUtils.hintDialog(this, getResources().getString(R.string.please_access_location_permission));
            }
        } else if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCenter();
            } else {
                CommonUtils.hintDialog(this, getResources().getString(R.string.please_access_location_permission));
            }
        } else if (requestCode == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapRefresh();
            } else {
                CommonUtils.hintDialog(this, getResources().getString(R.string.please_access_location_permission));
            }
        } else if (requestCode == 5) { //版本更新,申请外部存储权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(LegacyMainActivity.this, DownloadService.class);
                intent.putExtra("apkUrl", apkUrl);
                startService(intent);
            } else {
                CommonUtils.hintDialog(LegacyMainActivity.this, getString(R.string.refuse_hint));
            }
        }
    }

    /**
     * Manual entry needs only location; after a grant, code 2 resumes here.
     */
    private void getPermissionsThanStartInputBikeNumber() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},2);
        }else{
            startInputAfterConditionsCheck(PendingAction.ENTER_BIKE_NUMBER_MANUALLY);
        }
    }

    /**
     * Scanning needs camera and location; if either is missing, both are requested together with
     * code 1.
     */
    private void getPermissionsThanStartScan() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},1);
        }else{
            startInputAfterConditionsCheck(PendingAction.SCAN_BIKE_NUMBER);
        }
    }

    /**
     * Ignores a request while another is pending or when NONE is passed; otherwise stores it,
     * checks plan and debt, and loads the first trip page for the timeout check.
     */
    private void startInputAfterConditionsCheck(@NonNull PendingAction pendingAction) {
        if (mPendingAction != PendingAction.NONE
            || pendingAction == PendingAction.NONE) return;
        mPendingAction = pendingAction;

        if (isUserAllowedToRide()) {
            RequestDialog.show(this);
            // onErrorReturn turns a stream error into a value from
            // ListNetworkResponseFailureFunction, so the consumer receives a response rather than
            // an error.
            Disposable disposable = TripsSource.getTripsByPage(1)
                .onErrorReturn((Function) ListNetworkResponseFailureFunction.INSTANCE)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LegacyMainActivityTripsConsumer(this));
            mSubscriptions.add(disposable);
        } else Log.e(TAG, "User isnt allowed");
    }

    /**
     * A failure clears the pending action so the next tap is accepted.
     */
    static void startInputAfterConditionsCheckResponse(LegacyMainActivity activity, ListNetworkResponse<MyTripBean> response) {
        RequestDialog.dismiss(activity);

        if (response.isSuccessful()) activity.onTripsListReceived(response.getData());
        else {
            activity.mPendingAction = PendingAction.NONE;
            activity.parseUnsuccessfulResponse(response);
        }
    }

    /**
     * Riding is allowed only with a selected pricing plan and no trips due for payment; each
     * refusal shows its own dialog.
     */
    private boolean isUserAllowedToRide() {
        if (UserHolder.isPricingPlanSelected()) {
            if (UserHolder.areTripsDueForPayment()) {
                onInsufficientFunds(UserHolder.getUserBalance());
                return false;
            } else return true;

        } else {
            onPaymentPlanNotSelected();
            return false;
        }
    }

    /**
     * The action is cleared and the dialog shown only while isRunning() holds; the positive button
     * opens the account screen.
     */
    private void onPaymentPlanNotSelected() {
        RequestDialog.dismiss(this);

        if (isRunning()) {
            mPendingAction = PendingAction.NONE;

            new Builder(this)
                .setMessage(R.string.dialog_main_activity_pricing_plan_not_selected)
                .setPositiveButton(R.string.pricing_plan_confirmation_button_text,
                                   new LegacyMainActivityPaymentPlanClick(this))
                .setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    static void onPaymentPlanNotSelectedOption(LegacyMainActivity activity, DialogInterface dialog, int which) {
        activity.startActivity(AccountActivity.getStartIntent(activity));
    }

    /**
     * The message shows the minutes to wait with the plan's paid-period price and duration;
     * continuing starts the action anyway, while waiting or dismissing clears it.
     */
    private void onTimeoutPeriodNotOver(int minutesToWait) {
        PricingPlan selectedPricingPlan = UserHolder.getSelectedPricingPlan();
        String msg = getString(R.string.dialog_main_activity_timeout_is_not_over,
                               minutesToWait,
                               selectedPricingPlan.getPriceForPaidPeriod(),
                               selectedPricingPlan.getPaidPeriodDuration());

        if (isRunning()) {
            new Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_main_activity_timeout_is_not_over_continue,
                                   new LegacyMainActivityTimeoutContinueClick(this))
                .setNegativeButton(R.string.btn_main_activity_timeout_is_not_over_wait,
                                   new LegacyMainActivityTimeoutWaitClick(this))
                .setOnDismissListener(new LegacyMainActivityDismissListener(this)).create().show();
        }
    }

    static void onTimeoutPeriodNotOverContinue(LegacyMainActivity activity, DialogInterface dialog, int which) {
        activity.startPendingAction();
    }

    static void onTimeoutPeriodNotOverWait(LegacyMainActivity activity, DialogInterface dialog, int which) {
        activity.mPendingAction = PendingAction.NONE;
    }

    /**
     * Also fires after either button closes the dialog; by then the continue path has already
     * cleared the action.
     */
    static void onTimeoutPeriodNotOverDismiss(LegacyMainActivity activity, DialogInterface dialog) {
        activity.mPendingAction = PendingAction.NONE;
    }

    private void onInsufficientFunds(int userBalance) {
        RequestDialog.dismiss(this);

        // The absolute value of the balance is offered as the payment, e.g. -150 gives 150.
        final int debt = Math.abs(userBalance);
        final String caption = getString(R.string.recharge_activity_caption_trips_payment);

        if (isRunning()) {
            mPendingAction = PendingAction.NONE;

            new Builder(this)
                .setMessage(getString(R.string.dialog_main_activity_pay_debt, debt))
                .setPositiveButton(R.string.dialog_main_activity_payment_confirmation,
                                   new LegacyMainActivityInsufficientFundsClick(this, caption, debt))
                .setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    /**
     * Opens the recharge screen for the captured debt with the trip-payment caption.
     */
    static void onInsufficientFundsOption(LegacyMainActivity activity, String caption, int debt, DialogInterface dialog, int which) {
        activity.startActivity(
            RechargeActivity.getBalancePaymentIntent(activity, caption, debt));
    }

    private ViewGroup vgCost;

    /**
     * Free time left is the plan's free duration minus the elapsed duration; the ride counts as
     * free only while that is positive and the amount without decimals is 0. Example: free 30 and
     * duration 12 show 18 under the free title with the price hidden, while duration 35 shows 35
     * with the price.
     */
    private void updateCurrentRideStats(String durationString, String amountString) {
        int duration = Integer.parseInt(durationString);
        int freeTimeLeft = UserHolder.getSelectedPricingPlan().getFreeRideDuration() - duration;
        int amount = Integer.parseInt(Strings.removeDecimals(amountString));
        boolean rideIsFree = freeTimeLeft > 0 && amount == 0;

        if (rideIsFree) {
            useTime.setText(String.format(Integer.toString(freeTimeLeft), Locale.getDefault()));
            tvDurationTitle.setText(R.string.in_use_time_free);
            vgCost.setVisibility(View.GONE);
        } else {
            useTime.setText(durationString);
            tvDurationTitle.setText(R.string.in_use_time);
            vgCost.setVisibility(View.VISIBLE);
        }
    }

}
