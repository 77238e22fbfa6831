/*
 * Shows the user's remaining balance and links to the transaction detail and recharge screens. The
 * balance is fetched from the server when the view is built and again whenever a
 * recharge_pay_success broadcast arrives. The receiver is registered in init and removed in
 * onDestroy. Those two calls must stay paired, because unregistering a receiver that was never
 * registered throws IllegalArgumentException. Each fetch shows a RequestDialog, which every
 * callback path dismisses before handling the result.
 */
package com.zenraren.luckybike.personal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Doubles;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBalanceActivity extends BaseActivity {
    private static final String TAG = "MyBalanceActivity";

    private TextView sumText;
    /**
     * Held so that onDestroy can unregister the same instance init registered.
     */
    private UpdateBalanceBroad updateBalanceBroad;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("recharge_pay_success");
        updateBalanceBroad = new UpdateBalanceBroad();
        registerReceiver(updateBalanceBroad, intentFilter);
    }

    @Override
    protected void initView() {
        this.baseTitleText.setText(getString(R.string.my_balance_title));
        findViewById(R.id.transaction_detail_btn).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.member_text_click).setOnClickListener(this);

        sumText = findViewById(R.id.remaining_sum_text);
        // The first fetch starts here; its callback writes to sumText, so sumText must be assigned
        // before this call.
        requestMyMoney();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // One Intent is built per click, but only the transaction-detail branch uses it.
        Intent intent = new Intent();
        switch (vId) {
            case R.id.transaction_detail_btn:
                intent.setClass(MyBalanceActivity.this, TransactionDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                // Passes the absolute balance, so -12 and 12 both give 12.
                // UserHolder.getUserBalance needs the personal-center bean to be set, or this
                // click throws.
                startActivity(RechargeActivity.getBalancePaymentIntent(this,
                        getResources().getString(R.string.balance_recharge_title), Math.abs(UserHolder.getUserBalance())));
                break;
            case R.id.member_text_click:
                break;
            default:
                Log.e(TAG, "Unexpected view clicked");
        }
    }

    /**
     * 获取余额的请求
     */
    private void requestMyMoney() {
        RequestDialog.show(this);
        // Sends the token stored in sp under "token".
        RetrofitHttp.getRetrofit(0).create(PersonalService.class)
                .getMyMoney(PersonalParameter.getMyMoneyMap(sp.getString("token", "null")))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit on Android delivers these callbacks on the main thread, so the
                        // dialog and text view can be touched directly.
                        RequestDialog.dismiss(MyBalanceActivity.this);
                        JSONObject jsonObject = response.body();
                        // A missing body, as on a non-2xx reply, is reported with the HTTP status
                        // code.
                        if (jsonObject == null) {
                            CommonUtils.onFailure(MyBalanceActivity.this, response.code(), TAG);
                            return;
                        }
                        try {
                            // The JSON code field decides success, not the HTTP status; any value
                            // other than 200 is reported through CommonUtils.onFailure.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject obj = (JSONObject) jsonObject.get("data");
                                // Without an amount key, the previous text stays.
                                if (obj.has("amount")) {
                                    String amount = obj.getString("amount");
                                    // The amount is parsed with Doubles.parse and formatted by
                                    // CommonUtils.doubleRetainTwo before display.
                                    String formattedAmount = CommonUtils.doubleRetainTwo(Doubles.parse(amount));
                                    sumText.setText(formattedAmount);
                                }
                            } else {
                                CommonUtils.onFailure(MyBalanceActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the dialog has already been dismissed
                            // above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Network and conversion failures land here; the dialog is dismissed and
                        // CommonUtils.serviceError reports the error.
                        RequestDialog.dismiss(MyBalanceActivity.this);
                        CommonUtils.serviceError(MyBalanceActivity.this, t);
                    }
                });
    }

    /**
     * An inner, non-static class, so it can call requestMyMoney on this activity; the action check
     * repeats the filter set up in init.
     */
    private class UpdateBalanceBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("recharge_pay_success".equals(intent.getAction())) {
                requestMyMoney();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from init, so broadcasts no longer trigger fetches on a
        // destroyed screen.
        unregisterReceiver(updateBalanceBroad);
    }
}
