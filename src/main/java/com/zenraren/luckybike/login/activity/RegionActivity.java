/*
 * Lets the user pick a region from a server list and returns the choice to the caller. init reads
 * the "index" extra as the row to preselect. initView sets up the list and calls requestRegion,
 * which rebuilds list from the "data" array of a 200 reply and binds it through setAdapter.
 * Tapping a row stores its position in the bean and hands the bean back under "regionBean" with
 * RESULT_CODE before finishing. The list field is shared by the response handler, setAdapter and
 * onItemClick, so row positions index into it.
 */
package com.zenraren.luckybike.login.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.adapter.RegionNameAdapter;
import com.zenraren.luckybike.login.bean.RegionBean;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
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

/**
 * 地区选择
 */
public class RegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request and result codes available to a caller of startActivityForResult. onItemClick sets
     * RESULT_CODE, 202, as its only result.
     */
    public static final int REQUEST_CODE = 201;
    public static final int RESULT_CODE = 202;
    private static final String TAG = "--RegionActivity--";
    private ListView listView;
    private RegionNameAdapter regionNameAdapter;
    private List<RegionBean> list = new ArrayList<>();
    /**
     * -1 would mean no preselection, but init replaces it with the "index" extra or with 0 when
     * that extra is absent. As a result the first row is preselected by default.
     */
    private int defaultIndex = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_region;
    }

    @Override
    protected void init() {
        defaultIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.common_title));
        baseTitleText.setTextColor(ContextCompat.getColor(this, R.color.main_colors));
        listView = findViewById(R.id.region_list);
        listView.setOnItemClickListener(this);
        requestRegion();
    }

    /**
     * Only delegates to the base class; list rows are handled by onItemClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void requestRegion() {
        RequestDialog.show(this);
        RetrofitHttp
                .getRetrofit(0)
                .create(LoginService.class)
                .getRegions(LoginParameter.getAreaMap())
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                        RequestDialog.dismiss(RegionActivity.this);
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            CommonUtils.onFailure(RegionActivity.this, response.code(), TAG);
                            return;
                        }
                        Gson gson = new GsonBuilder().create();
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The list is cleared only on a 200 reply, so any other code keeps
                                // the previous items. Each element is cast to JSONObject, so the
                                // array must hold objects.
                                list.clear();
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = (JSONObject) data.get(i);
                                    RegionBean bean = gson.fromJson(object.toString(), RegionBean.class);
                                    list.add(bean);
                                }
                                setAdapter();
                            } else {
                                CommonUtils.onFailure(RegionActivity.this, code, TAG);
                            }
                            // Hides the list when it is empty, e.g. after a 200 reply with an
                            // empty array, or after a failing first reply.
                            if (list.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                        RequestDialog.dismiss(RegionActivity.this);
                        CommonUtils.serviceError(RegionActivity.this, t);
                    }
                });
    }

    /**
     * Builds the adapter only once. On first use, an index in range marks that bean selected, e.g.
     * 2 with five regions. An out-of-range index, such as 5 with five regions, skips the marking
     * and just binds the list. Later calls do nothing because regionNameAdapter is then set.
     */
    private void setAdapter() {
        if (regionNameAdapter == null && defaultIndex != -1 && defaultIndex < list.size()) {
            list.get(defaultIndex).setSelect(true);
            regionNameAdapter = new RegionNameAdapter(this, list);
            listView.setAdapter(regionNameAdapter);
        } else if (regionNameAdapter == null) {
            regionNameAdapter = new RegionNameAdapter(this, list);
            listView.setAdapter(regionNameAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is copied into the bean so the caller receives the chosen index along with
        // it. putExtra requires RegionBean to be Parcelable or Serializable.
        RegionBean bean = list.get(position);
        bean.setIndex(position);
        Intent intent = new Intent();
        intent.putExtra("regionBean", bean);
        setResult(RESULT_CODE, intent);
        finish();
    }
}
