/*
 * Shows the summary of one finished bike ride: bike number, start and end clock times, distance,
 * duration, calories and an amount, with the ride's route drawn on a Google map. The static intent
 * builders tag each launch with a detail type, init() copies the fields of the matching
 * serializable extra into strings, and initView() writes them into the text views. Once the map is
 * ready, the encoded route is decoded and drawn through the overlay, and a single AMap location
 * fix moves the camera before it is fitted to the route again. A "pay_success" broadcast forwards
 * an update to the trip list and closes the screen, and requestPay() fetches a payment page URL
 * and opens it.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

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
import com.google.maps.android.PolyUtil;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.bean.EndBike;
import com.zenraren.luckybike.googlemap.bean.FinishBikeState;
import com.zenraren.luckybike.googlemap.overlay.TripDetailOverlay;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.activity.payment.PayWebActivity;
import com.zenraren.luckybike.personal.activity.userguide.ImageLoadActivity;
import com.zenraren.luckybike.personal.bean.DealDetailsBean;
import com.zenraren.luckybike.personal.bean.MyRewardsBean;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Doubles;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.Strings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripDetailActivity extends BaseActivity implements OnMapReadyCallback,
        AMapLocationListener {

    private static final String TAG = "TripDetail";  //日志标记
    /**
     * Request code for the image picked through ImageLoadActivity, matched again in
     * onActivityResult.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * At most one of bikeState, endBike and dealDetailsBean is filled in, chosen by type in
     * init().
     */
    private FinishBikeState bikeState = null;
    private EndBike endBike = null;

    /**
     * Display strings copied from whichever bean init() read; each stays null when no bean
     * matched, and initViewData() then shows null text.
     */
    private String startTime;
    private String endTime;
    private String bikeNumber;
    private String distance;
    private String duration;
    private String energy;
    private String carBon;
    private DealDetailsBean dealDetailsBean = null;
    /**
     * Holds one of the DETAIL_TYPE_* values, or 0 when the launching intent has no type extra; 0
     * matches no branch in init().
     */
    private int type = 0;
    private String status = null;
    /**
     * Route in the encoded-polyline format that PolyUtil.decode reads; null or empty means no line
     * is drawn.
     */
    private String bikeLine = null;
    private String wayStr;
    private MyRewardsBean couponVo = null;
    private Button btnSharePhoto;
    /**
     * Registered in init() and unregistered in onDestroy(), so the receiver lives as long as the
     * activity.
     */
    private BikePayBroad bikePayBroad;

    private LinearLayout llBottom;

    private TextView txBikeNumber;
    private TextView tripStartTime;
    private TextView tripEndTime;
    private TextView txDistance;
    private TextView txDuration;
    private TextView txEnergy;
    private TextView txCarbon;

    /**
     * Height of the bottom panel, measured once after the first layout pass; it stays 0 until then
     * and sets the crop height in myShot().
     */
    private int bottomHeight = 0;

    /**
     * Ride start coordinates kept as strings; they are parsed with Doubles.parse only when a
     * location fix arrives.
     */
    private String startLat;
    private String startLng;
    private double curLat = 0.0;
    private double curLng = 0.0;

    private MapView mapView = null;

    /**
     * Null until onMapReady; setMapShow needs it set.
     */
    private GoogleMap mMap = null;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created in onMapReady on the ready map; setBikeLine and onLocationChanged draw and zoom
     * through it.
     */
    private TripDetailOverlay overlayLine;

    private static final String MIME_TYPE_IMAGE = "image/*";

    private static final String EXTRA_KEY_FINISH_STATE = "finishBikeState";
    private static final String EXTRA_KEY_TRIP_DETAILS = "dealDetailsBean";
    private static final String EXTRA_KEY_INFO_TYPE = "type";

    /**
     * Launch modes: 1 after a ride ends, 2 for route info, 3 for a trip taken from history; type 2
     * has no builder here and reads its bean under the literal key "endBike".
     */
    private static final int DETAIL_TYPE_AFTER_TRIP = 1;
    static final int DETAIL_TYPE_ROUTE_INFO = 2;
    private static final int DETAIL_TYPE_TRIP_DETALIZATION = 3;

    /**
     * Intent for the screen shown right after a ride, carrying the FinishBikeState as a
     * Serializable extra.
     */
    public static Intent getAfterRideStartIntent(@NonNull Context context, @NonNull FinishBikeState finishBikeState) {
        Intent intent = getStartIntent(context, DETAIL_TYPE_AFTER_TRIP);
        intent.putExtra(EXTRA_KEY_FINISH_STATE, finishBikeState);

        return intent;
    }

    /**
     * Intent for a past trip, carrying the DealDetailsBean as a Serializable extra.
     */
    public static Intent getTripDetailsIntent(@NonNull Context context, @NonNull DealDetailsBean dealDetailsBean) {
        Intent intent = getStartIntent(context, DETAIL_TYPE_TRIP_DETALIZATION);
        intent.putExtra(EXTRA_KEY_TRIP_DETAILS, dealDetailsBean);

        return intent;
    }

    /**
     * Shared base for both builders; it only sets the target class and the detail type.
     */
    private static Intent getStartIntent(@NonNull Context context, int detailType) {
        Intent intent = new Intent(context, TripDetailActivity.class);
        intent.putExtra(EXTRA_KEY_INFO_TYPE, detailType);

        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_detail;
    }

    @Override
    protected void init() {
        // The three branches below do the same work on different bean types: each copies the ride
        // fields and formats the start and end times.
        type = getIntent().getIntExtra(EXTRA_KEY_INFO_TYPE, 0);
        if (type == DETAIL_TYPE_AFTER_TRIP) {
            bikeState = (FinishBikeState) getIntent().getSerializableExtra(EXTRA_KEY_FINISH_STATE);

            if (bikeState != null) {
                // The chained getters expect tradeVo and bikeUseVo to be present; a missing one
                // throws a NullPointerException here.
                bikeNumber = bikeState.getTradeVo().getBikeUseVo().getNumber();

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                // Times arrive as epoch seconds in strings and are multiplied by 1000 for Date, so
                // "1500000000" becomes 1500000000000 ms and is formatted as HH:mm in the device
                // time zone; a null or non-numeric value makes Long.parseLong throw.
                Date startDate = new Date(Long.parseLong(bikeState.getTradeVo().getBikeUseVo().getStartTime()) * 1000);
                Date endDate = new Date(Long.parseLong(bikeState.getTradeVo().getBikeUseVo().getEndTime()) * 1000);
                startTime = formatter.format(startDate);
                endTime = formatter.format(endDate);

                distance = bikeState.getTradeVo().getBikeUseVo().getDistance();
                duration = bikeState.getTradeVo().getBikeUseVo().getDuration(); //get ride duration

                energy = bikeState.getTradeVo().getBikeUseVo().getCalorie();
                // The value shown in the carbon field comes from the trade amount, not from the
                // bike-use record.
                carBon = bikeState.getTradeVo().getAmount();
                status = bikeState.getTradeVo().getStatus();
                bikeLine = bikeState.getTradeVo().getBikeUseVo().getOrbit();
                startLat = bikeState.getTradeVo().getBikeUseVo().getStartLat();
                startLng = bikeState.getTradeVo().getBikeUseVo().getStartLng();

                // couponVo is written only when the bean has one, so it stays null otherwise.
                if (bikeState.getCouponVo() != null) {
                    couponVo = bikeState.getCouponVo();
                }

                if (!TextUtils.isEmpty(bikeState.getTradeVo().getWayStr())) {
                    wayStr = bikeState.getTradeVo().getWayStr();
                }
            }
        } else if (type == DETAIL_TYPE_ROUTE_INFO) {
            // Callers of this mode must put the EndBike under exactly this key, since no constant
            // or builder is shared with them.
            endBike = (EndBike) getIntent().getSerializableExtra("endBike");

            if (endBike != null) {
                bikeNumber = endBike.getTradeVo().getBikeUseVo().getNumber();

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Date startDate = new Date(Long.parseLong(endBike.getTradeVo().getBikeUseVo().getStartTime()) * 1000);
                Date endDate = new Date(Long.parseLong(endBike.getTradeVo().getBikeUseVo().getEndTime()) * 1000);
                startTime = formatter.format(startDate);
                endTime = formatter.format(endDate);

                distance = endBike.getTradeVo().getBikeUseVo().getDistance();
                duration = endBike.getTradeVo().getBikeUseVo().getDuration(); //get ride duration

                energy = endBike.getTradeVo().getBikeUseVo().getCalorie();
                carBon = endBike.getTradeVo().getAmount();
                status = endBike.getTradeVo().getStatus();
                bikeLine = endBike.getTradeVo().getBikeUseVo().getOrbit();
                startLat = endBike.getTradeVo().getBikeUseVo().getStartLat();
                startLng = endBike.getTradeVo().getBikeUseVo().getStartLng();

                if (endBike.getCouponVo() != null) {
                    couponVo = endBike.getCouponVo();
                }

                if (!TextUtils.isEmpty(endBike.getTradeVo().getWayStr())) {
                    wayStr = endBike.getTradeVo().getWayStr();
                }
            }
        } else if (type == DETAIL_TYPE_TRIP_DETALIZATION) {
            dealDetailsBean = (DealDetailsBean) getIntent().getSerializableExtra(EXTRA_KEY_TRIP_DETAILS);

            if (dealDetailsBean != null) {
                bikeNumber = dealDetailsBean.getTradeVo().getBikeUseVo().getNumber();

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Date startDate = new Date(Long.parseLong(dealDetailsBean.getTradeVo().getBikeUseVo().getStartTime()) * 1000);
                Date endDate = new Date(Long.parseLong(dealDetailsBean.getTradeVo().getBikeUseVo().getEndTime()) * 1000);
                startTime = formatter.format(startDate);
                endTime = formatter.format(endDate);

                distance = dealDetailsBean.getTradeVo().getBikeUseVo().getDistance();
                duration = dealDetailsBean.getTradeVo().getBikeUseVo().getDuration(); //get ride duration

                energy = dealDetailsBean.getTradeVo().getBikeUseVo().getCalorie();
                carBon = dealDetailsBean.getTradeVo().getAmount();
                status = dealDetailsBean.getTradeVo().getStatus();
                bikeLine = dealDetailsBean.getTradeVo().getBikeUseVo().getOrbit();
                startLat = dealDetailsBean.getTradeVo().getBikeUseVo().getStartLat();
                startLng = dealDetailsBean.getTradeVo().getBikeUseVo().getStartLng();

                if (dealDetailsBean.getCouponVo() != null) {
                    couponVo = dealDetailsBean.getCouponVo();
                }

                if (!TextUtils.isEmpty(dealDetailsBean.getTradeVo().getWayStr())) {
                    wayStr = dealDetailsBean.getTradeVo().getWayStr();
                }
            }
        }
        // Registered here and not in onStart, so payment broadcasts are also received while the
        // screen is in the background.
        registerBroad();  //register broadcast receiver

    }

    @Override
    protected void initView() {
        // baseTitleText is supplied by BaseActivity.
        baseTitleText.setText(getString(R.string.title_activity_trip_detail));

        llBottom = findViewById(R.id.ll_bottom);
        txBikeNumber = findViewById(R.id.tx_bike_number);
        tripStartTime = findViewById(R.id.trip_start_time);
        tripEndTime = findViewById(R.id.trip_end_time);
        txDistance = findViewById(R.id.trip_detail_distance);
        txDuration = findViewById(R.id.trip_detail_duration);
        txEnergy = findViewById(R.id.trip_detail_energy);
        txCarbon = findViewById(R.id.trip_detail_carbon);

        // The panel height is 0 before layout, so it is read in a global-layout callback that
        // removes itself after the first call.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llBottom.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);

                bottomHeight = llBottom.getHeight();

            }
        });
        // Needs the fields set by init(); the views are filled once here and are not refreshed
        // later.
        initViewData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick or an empty photo path does
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_REQUEST_CODE:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // This key must match the extra that the image-picking screen puts in
                            // its result.
                            String photoPath = extras.getString("com.zenraren.luckybike.personal.activity.UserGuide.photoPath");
                            if (!Strings.isEmpty(photoPath)) {
                                File photoFile = new File(photoPath);
                                // The file is wrapped in a content URI through the FileProvider
                                // authority from resources, so the app receiving the share can
                                // read it.
                                Uri photoUri =
                                        FileProvider.getUriForFile(this, getString(R.string.fileprovider_authority), photoFile);
                                sharePhoto(photoUri);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled here, so every click is logged as unexpected and then passed on
        // to BaseActivity.
        switch (v.getId()) {

            default:
                Log.e(TAG, "Unexpected view clicked");
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MapView needs each lifecycle event forwarded from its host; this override and the ones
        // below do that, and getMapAsync later calls onMapReady.
        mapView = findViewById(R.id.mapview);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Pairs with registerBroad() in init().
        unregisterReceiver(bikePayBroad);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means the fix succeeded; any other code is only logged and the camera
            // is left as it is.
            if (amapLocation.getErrorCode() == 0) {
                curLat = amapLocation.getLatitude();
                curLng = amapLocation.getLongitude();

                LatLng latLng = new LatLng(curLat, curLng);
                // The camera is moved to the user's position and then to the ride's start point,
                // both at zoom 17, before zoomToSpan fits it to the route; the last move decides
                // what is seen.
                setMapShow(latLng);

                LatLng bikeLatLng = new LatLng(Doubles.parse(startLat), Doubles.parse(startLng));
                setMapShow(bikeLatLng);

                // The line is drawn in onMapReady; fit the camera to it again after the moves above.
                overlayLine.zoomToSpan();
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Order of work: keep the map, start the one-shot location request, create the overlay,
        // then draw the route.
        mMap = googleMap;
        initLocation();
        overlayLine = new TripDetailOverlay(googleMap);
        setBikeLine();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    /**
     * Jumps the camera without animation to the point at a fixed zoom of 17; mMap must already be
     * set.
     */
    protected void setMapShow(LatLng latLng) {
        // 通过CameraUpdate对象来移动镜头，latLng坐标点，zoomTo缩放级别
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17f);
        // 移动到制定的位置
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * PolyUtil.decode turns the encoded string into a list of LatLng points, which the overlay
     * draws and then fits the camera to; with no route string, the camera is only moved by the
     * location fix.
     */
    private void setBikeLine() {
        if (!TextUtils.isEmpty(bikeLine)) {

            List<LatLng> trace = PolyUtil.decode(bikeLine);
            overlayLine.setPoints(trace);
            overlayLine.addToMap();
            overlayLine.zoomToSpan();
        }
    }

    /**
     * Sets up a high-accuracy AMap request with address lookup; setOnceLocation(true) asks for a
     * single fix, which is delivered to onLocationChanged.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(3000);

        //单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void initViewData() {

        txBikeNumber.setText(bikeNumber);
        tripStartTime.setText(startTime);
        tripEndTime.setText(endTime);
        // The raw distance is divided by 1000 before it is formatted with one decimal place, e.g.
        // "2350" becomes 2.35.
        double distanceDouble = Doubles.parse(distance) / 1000;
        txDistance.setText(CommonUtils.doubleRetainOne(distanceDouble));
        txDuration.setText(duration);
        // The calorie string is parsed and shown with one decimal place, the same as the distance.
        double energyDouble = Doubles.parse(energy);
        txEnergy.setText(CommonUtils.doubleRetainOne(energyDouble));
        txCarbon.setText(carBon);
    }

    //截屏方法
    private Bitmap myShot() {

        // Crops the bottom strip of the window, full screen width by bottomHeight, starting at y =
        // screenHeight - bottomHeight; with a 1920-pixel screen and a 400-pixel panel, rows 1520
        // to 1919 are kept. If bottomHeight is still 0, Bitmap.createBitmap throws, because the
        // height must be positive.
        View view = getWindow().getDecorView();
        view.buildDrawingCache();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // The drawing cache must be enabled before getDrawingCache returns a bitmap to crop.
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache(), 0,
                screenHeight - bottomHeight, screenWidth, bottomHeight);
        view.destroyDrawingCache();
        return b;
    }

    /**
     * The chosen image comes back through onActivityResult under TAKE_PHOTO_REQUEST_CODE.
     */
    private void openPhotoSourceChoiceDialog() {
        Intent imageLoadIntent = ImageLoadActivity.getStartIntent(this);
        startActivityForResult(imageLoadIntent, TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * Sends the image through the system chooser, so the user picks the app that receives it.
     */
    private void sharePhoto(Uri imageUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType(MIME_TYPE_IMAGE);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.trip_detail_share_photo)));
    }

    /**
     * Joins the given bitmap with the bottom-panel screenshot, saves the result to the gallery and
     * shares the saved path through OnekeyShare; the platform is set only when it is non-null.
     */
    private void showShare(String platform, Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();

        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // text是分享文本，所有平台都需要这个字段
        oks.setText("");
        Bitmap bitmapAdd = CommonUtils.combineBitmap(bitmap, myShot());
        String imageUrl = CommonUtils.saveImageToGallery(this, bitmapAdd);
        oks.setImagePath(imageUrl);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * The confirm button's listener is TripDetailActivityHintClick, built with this activity.
     */
    private void hintMessage(String hint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.network_hint));
        builder.setMessage(hint);
        builder.setPositiveButton(getResources().getString(R.string.countersign), new TripDetailActivityHintClick(this));
        builder.create().show();
    }

    /**
     * Static and package-visible so that a separate listener class can reach the private
     * requestPay(); it starts the payment and then closes the dialog.
     */
    static void hintMessageOption(TripDetailActivity activity, DialogInterface dialog, int whichButton) {
        activity.requestPay();
        dialog.dismiss();
    }

    private void registerBroad() {
        // Listens only for the "pay_success" action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_success");
        bikePayBroad = new BikePayBroad();
        registerReceiver(bikePayBroad, filter);
    }

    // Forwards a successful payment to the trip list and closes this screen
    private class BikePayBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The same Intent object is sent again under the new action, so any extras from the
            // payment broadcast reach the trip list, and then this screen closes.
            if ("pay_success".equals(intent.getAction())) {
                intent.setAction("trip_list_update_data");
                sendBroadcast(intent);
                finish();
            }
        }
    }

    private void requestPay() {
        // A progress dialog is shown and then dismissed on both the failure path and the response
        // path.
        RequestDialog.show(this);
        // The token comes from the shared preferences of BaseActivity, with the string "null" used
        // when none is stored.
        String token = sp.getString("token", "null");
        RetrofitHttp
                .getRetrofit(0)
                .create(LoginService.class)
                .stripePay(LoginParameter.getStripePayMap(token))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        RequestDialog.dismiss(TripDetailActivity.this);
                        CommonUtils.serviceError(TripDetailActivity.this, t);
                    }

                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        Log.i(TAG, "onResponse: " + response.body());
                        RequestDialog.dismiss(TripDetailActivity.this);
                        JSONObject jsonObject = response.body();
                        // A missing body is reported with the HTTP status code.
                        if (jsonObject == null) {
                            CommonUtils.onFailure(TripDetailActivity.this, response.code(), TAG);
                            return;
                        }
                        try {
                            int code = jsonObject.getInt("code");
                            // Code 200 carries the payment page URL in "data", which is opened in
                            // PayWebActivity with mode 3; code 40001 shows the pay_error message;
                            // any other code goes to CommonUtils.onFailure.
                            if (code == 200) {
                                String payUrl = jsonObject.getString("data");
                                Intent intent = new Intent(TripDetailActivity.this, PayWebActivity.class);
                                intent.putExtra("payUrl", payUrl);
                                intent.putExtra("mode", 3);
                                startActivity(intent);
                            } else if (code == 40001) {
                                CommonUtils.hintDialog(TripDetailActivity.this, TripDetailActivity.this.getResources().getString(R.string.pay_error));
                            } else {
                                CommonUtils.onFailure(TripDetailActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            // A malformed JSON body is only printed; the dialog has already been
                            // dismissed and no message is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
