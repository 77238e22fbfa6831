/*
 * Shows a two-row settings list: the first row asks the server for a newer app version and the
 * second opens AboutUsActivity. A version reply with a download URL opens a dialog. Confirming it
 * starts DownloadService with that URL, or first requests external-storage write access with code
 * 5 and starts the service from onRequestPermissionsResult once that access is granted. apkUrl
 * carries the URL from the dialog to whichever path starts the download.
 */
package com.zenraren.luckybike.personal.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.bean.ApkUpdateBean;
import com.zenraren.luckybike.personal.adapter.SetAdapter;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.DownloadService;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "SettingActivity";
    private ListView lvSettings;
    private SetAdapter setAdapter;
    /**
     * Row order must match the positions handled in onItemClick: 0 is the version check and 1 is
     * About.
     */
    private int[] setNameIds = {
            R.string.set_item1, R.string.set_item2
    };
    /**
     * Set by updateVersion before the dialog shows and read when the download starts, so it stays
     * null until a reply with a URL arrives.
     */
    private String apkUrl = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.settings_title_text));
        lvSettings = findViewById(R.id.lv_settings);
        setAdapter = new SetAdapter(this);
        setAdapter.setItemNameIds(setNameIds);
        lvSettings.setAdapter(setAdapter);
        lvSettings.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                detectionVersion();
                break;
            case 1:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                Log.e(TAG, "Unexpected position received");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 5 is the request code passed to requestPermissions in onUpdateVersionConfirm; results
        // for other codes are ignored.
        if (requestCode == 5) {
            // An empty result array or any state other than granted counts as refused, and
            // refuse_hint is then shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                intent.putExtra("apkUrl", apkUrl);
                startService(intent);
                Log.i(TAG, "onRequestPermissionsResult: 请求sd卡的写权限OK");
            } else {
                CommonUtils.hintDialog(this, getString(R.string.refuse_hint));
            }
        }
    }

    private void detectionVersion() {
        String token = sp.getString("token", "null");
        RequestDialog.show(this);
        RetrofitHttp.getRetrofit(0)
                .create(PersonalService.class)
                .getNewVersion(PersonalParameter.getDetectionVersionMap(this, token))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                        RequestDialog.dismiss(SettingActivity.this);
                        JSONObject dataObj = response.body();
                        if (dataObj == null) {
                            CommonUtils.onFailure(SettingActivity.this, response.code(), TAG);
                            return;
                        }
                        Gson gson = new GsonBuilder().create();
                        try {
                            int code = dataObj.getInt("code");
                            // Code 200 carries version data, 202 shows the new_version message,
                            // and any other code goes to CommonUtils.onFailure.
                            if (code == 200) {
                                JSONObject jsonObject = (JSONObject) dataObj.get("data");
                                ApkUpdateBean apkUpdateBean = gson.fromJson(jsonObject.toString(), ApkUpdateBean.class);
                                String url = apkUpdateBean.getUrl();
                                // Each two-character backslash-n sequence becomes a real line
                                // break, so text such as a\nb (four characters) shows as two lines
                                // in the dialog.
                                String content = apkUpdateBean.getContent().replace("\\n", "\n");
                                // Without a URL there is nothing to download, so no dialog is
                                // shown.
                                if (url != null) {
                                    updateVersion(url, content);
                                }
                            } else if (code == 202) {
                                CommonUtils.hintDialog(SettingActivity.this,
                                        getResources().getString(R.string.new_version));
                            } else {
                                CommonUtils.onFailure(SettingActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                        RequestDialog.dismiss(SettingActivity.this);
                        CommonUtils.serviceError(SettingActivity.this, t);
                    }
                });
    }

    /**
     * Stores the URL for the later download, then shows the content with a cancel button and an
     * update button.
     */
    private void updateVersion(String url, String content) {
        apkUrl = url;
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(getResources().getString(R.string.version_update));
        builder.setMessage(content);
        builder.setNegativeButton(getResources().getString(R.string.cancel), UpdateVersionDismissListener.INSTANCE);
        builder.setPositiveButton(getResources().getString(R.string.update_now), new UpdateVersionConfirmListener(this));
        builder.create().show();
    }

    static void onUpdateVersionDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Starts DownloadService with activity.apkUrl when write access is already granted; otherwise
     * it requests that access with code 5, and the download waits for onRequestPermissionsResult.
     * The dialog is dismissed in both cases.
     */
    static void onUpdateVersionConfirm(SettingActivity activity, DialogInterface dialog, int which) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
        } else {
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("apkUrl", activity.apkUrl);
            activity.startService(intent);
        }
        dialog.dismiss();
    }
}
