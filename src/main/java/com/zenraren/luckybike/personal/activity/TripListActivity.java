/*
 * Shows a paged list of the user's trips in a pull-to-refresh list, fetched with the stored token.
 * A pull-down reloads page 1, and a pull-up asks for the next page and appends it. A broadcast
 * with action trip_list_update_data also triggers a reload. Tapping a row fetches that trip's deal
 * details and opens TripDetailActivity with them. pageNo, isPullUpRefresh and list are shared
 * between the refresh callbacks and the asynchronous response handlers, and the failure paths
 * after a pull-up step pageNo back so the same page is asked for again.
 */
package com.zenraren.luckybike.personal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.activity.TripDetailActivity;
import com.zenraren.luckybike.personal.adapter.TripAdapter;
import com.zenraren.luckybike.personal.bean.DealDetailsBean;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.refresh.PullToRefreshBase;
import com.zenraren.luckybike.refresh.PullToRefreshListView;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "===TripListActivity===";
    private PullToRefreshListView lvTrip;

    /**
     * Holds every page loaded so far. The adapter is given this same list object, and onItemClick
     * indexes into it.
     */
    private List<MyTripBean> list = new ArrayList<>();
    private TripAdapter tripAdapter;
    private DealDetailsBean dealDetailsBean;
    /**
     * A 1-based page number sent to the server. It is reset to 1 on pull-down, incremented on
     * pull-up, and decremented again when that page fails or comes back empty.
     */
    private int pageNo = 1;
    /**
     * Records whether the request in flight came from a pull-up, so the response handlers know
     * whether to undo the pageNo increment.
     */
    private boolean isPullUpRefresh = false;


    /**
     * Registered in init and unregistered in onDestroy.
     */
    private TripListUpdateBroad tripListUpdateBroad;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_list;
    }

    @Override
    protected void init() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("trip_list_update_data");

        tripListUpdateBroad = new TripListUpdateBroad();
        registerReceiver(tripListUpdateBroad, filter);
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.title_activity_trip_list));
        lvTrip = findViewById(R.id.lv_trip);
        lvTrip.setOnRefreshListener(this);
        lvTrip.setOnItemClickListener(this);
        // The first load runs here with pageNo 1, so the list is filled as soon as the views
        // exist.
        requestTripData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is offset by one before indexing list, so position 1 maps to list
        // element 0.
        requestDealDetails( list.get(position-1).getBikeUseVo().getId());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isPullUpRefresh = false;
        pageNo = 1;
        requestTripData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isPullUpRefresh = true;
        pageNo++;
        requestTripData();
    }

    private void requestTripData() {
        RequestDialog.show(this);
        PersonalService service = RetrofitHttp.getRetrofit(0).create(PersonalService.class);
        // The page number is sent as a string, and the token falls back to the literal "null" when
        // none is stored.
        Call<JSONObject> call = service.getTripList(PersonalParameter.getTripDataMap(sp.getString("token","null"), pageNo+""));

        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                //json返回数据
                RequestDialog.dismiss(TripListActivity.this);
                // A missing body, for example on an HTTP error status, ends the refresh indicator
                // and, for a pull-up, rewinds pageNo so the same page is requested next time.
                if (response.body() == null) {
                    lvTrip.onRefreshComplete();
                    if (isPullUpRefresh)pageNo--;
                    CommonUtils.onFailure(TripListActivity.this, response.code(), TAG);
                    return;
                }
                Log.i(TAG, "---->jsonString=" + response.body().toString());
                JSONObject object = response.body();
                Gson gson = new GsonBuilder().create();
                try {
                    int code = object.getInt("code");
                    if (code == 200) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // Page 1 replaces the list, while later pages append to it.
                        if (pageNo == 1) list.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MyTripBean tripBean = gson.fromJson(((JSONObject)jsonArray.get(i)).toString(), MyTripBean.class);
                            list.add(tripBean);
                        }
                        setAdapter();
                        // The list view is hidden entirely when no trips are loaded.
                        if (list.size() > 0) {
                            lvTrip.setVisibility(View.VISIBLE);
                        }else lvTrip.setVisibility(View.GONE);
                        // An empty page after a pull-up means there is nothing more, so pageNo
                        // goes back to the last page with data and pulling up is turned off. For
                        // example, if page 3 returns [], pageNo becomes 2. This runs after
                        // setAdapter, so it overrides the BOTH mode that setAdapter picks when the
                        // size is still a multiple of 10.
                        if (isPullUpRefresh && jsonArray.length() == 0) {
                            pageNo--;
                            lvTrip.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    } else {
                        // A non-200 code in the body is handled like a transport failure: the
                        // refresh ends, pageNo is rewound on a pull-up, and the code is reported.
                        lvTrip.onRefreshComplete();
                        if (isPullUpRefresh)pageNo--;
                        CommonUtils.onFailure(TripListActivity.this, code, TAG);
                    }
                } catch (JSONException e) {
                    // A JSON parse error is only printed to the log.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // On a network failure the pull-up increment is undone so a retry asks for the
                // same page.
                lvTrip.onRefreshComplete();
                if (isPullUpRefresh)pageNo--;
                RequestDialog.dismiss(TripListActivity.this);
                CommonUtils.serviceError(TripListActivity.this, t);
            }
        });
    }

    /**
     * Creates the adapter on the first successful load and afterwards hands it the same list and
     * notifies it. It then ends the refresh indicator and chooses whether pulling up stays
     * enabled.
     */
    private void setAdapter() {
        if (tripAdapter == null) {
            tripAdapter = new TripAdapter(this, list);
            lvTrip.setAdapter(tripAdapter);
        }else {
            tripAdapter.setList(list);
            tripAdapter.notifyDataSetChanged();
        }

        lvTrip.onRefreshComplete();

        // A list size that is a multiple of 10 is taken to mean more pages may exist, so both
        // directions stay enabled. For example, 20 items gives BOTH and 23 items gives
        // PULL_FROM_START; an empty list, 0, also counts as a multiple.
        if (list.size()%10 == 0) {
            lvTrip.setMode(PullToRefreshBase.Mode.BOTH);
        }else lvTrip.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
    /**
     * Fetches the details for one trip by its use id. On code 200 it parses data into
     * dealDetailsBean and starts TripDetailActivity with it, while other codes and transport
     * errors go to the shared CommonUtils handlers.
     */
    private void requestDealDetails(String useCarId) {
        RequestDialog.show(TripListActivity.this);
        PersonalService personalService = RetrofitHttp.getRetrofit(0).create(PersonalService.class);
        Call<JSONObject> call = personalService.getDealDetails(PersonalParameter.getTripDealDetailsMap(sp.getString("token", "null"), useCarId));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(TripListActivity.this);
                JSONObject object = response.body();
                if (object == null) {
                    CommonUtils.onFailure(TripListActivity.this, response.code(), TAG);
                    return;
                }
                Gson gson = new GsonBuilder().create();
                JSONObject jsonObject = null;
                try {
                    int code = object.getInt("code");
                    if (code == 200) {

                        jsonObject = (JSONObject) object.get("data");
                        dealDetailsBean = gson.fromJson(jsonObject.toString(), DealDetailsBean.class);
                        startActivity(TripDetailActivity.getTripDetailsIntent(TripListActivity.this, dealDetailsBean));
                    } else {
                        CommonUtils.onFailure(TripListActivity.this, code, TAG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                RequestDialog.dismiss(TripListActivity.this);
                CommonUtils.serviceError(TripListActivity.this, t);
            }
        });
    }

    /**
     * An inner receiver, so it can reach lvTrip and the refresh method of the enclosing activity;
     * it only reacts to the action that init registers.
     */
    private class TripListUpdateBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1, as a pull-down does.
            if ("trip_list_update_data".equals(intent.getAction())){
                onPullDownToRefresh(lvTrip);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in init so reload broadcasts stop reaching this activity once
        // it is destroyed.
        unregisterReceiver(tripListUpdateBroad);
    }
}
