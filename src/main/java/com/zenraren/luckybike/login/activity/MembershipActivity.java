/*
 * Shows an amount to pay and sends the user on to a deposit payment. initView takes the amount
 * from the "money" extra, shows it, and starts requestCashPledge. That request asks the server for
 * the amount using the stored token and, on a 200 reply, replaces both the shown text and
 * mPaymentAmount. The confirm button passes mPaymentAmount as text to RechargeActivity's deposit
 * payment intent and closes this screen, so the value sent is whichever amount arrived last.
 */
package com.zenraren.luckybike.login.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.Strings;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipActivity extends BaseActivity {

    private static final String TAG = "MembershipActivity";
    /**
     * Key shared by getStartIntent and initView. It is private, so callers can set the amount only
     * through getStartIntent.
     */
    private static final String EXTRA_PAYMENT_AMOUNT = "money";

    /**
     * Starts as the extra's value (0.0 when the extra is absent) and is overwritten by a
     * successful server reply.
     */
    private double mPaymentAmount;

    private TextView membershipMoney;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_membership;
    }

    @Override
    protected void initView() {
        mPaymentAmount = getIntent().getDoubleExtra(EXTRA_PAYMENT_AMOUNT, 0.0);
        baseTitleText.setText(getString(R.string.common_title));
        baseTitleText.setTextColor(ContextCompat.getColor(this, R.color.main_colors));

        membershipMoney = findViewById(R.id.membership_money);
        // The cast drops the fraction, e.g. 99.9 shows as 99. The server reply later shows the
        // amount in a different format.
        membershipMoney.setText(getString(R.string.ruble_sign_with_arg, (int) mPaymentAmount));

        findViewById(R.id.btn_confirm).setOnClickListener(this);
        requestCashPledge();
    }

    /**
     * With no amount extra, initView falls back to 0.0 until the server reply arrives.
     */
    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, MembershipActivity.class);
    }

    public static Intent getStartIntent(@NonNull Context context, double paymentAmount) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_PAYMENT_AMOUNT, paymentAmount);
        return intent;
    }

    private void requestCashPledge() {
        RequestDialog.show(this);
        RetrofitHttp
                .getRetrofit(0)
                .create(LoginService.class)
                .getCashPledge(LoginParameter.getCashPledgeMap(sp.getString("token", "null")))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                        RequestDialog.dismiss(MembershipActivity.this);
                        if (response.body() == null) {
                            CommonUtils.onFailure(MembershipActivity.this, response.code(), TAG);
                            return;
                        }
                        String jsonString = response.body().toString();
                        Log.i(TAG, "---->jsonString=" + jsonString);
                        JSONObject jsonObject = response.body();
                        try {
                            int code = jsonObject.getInt("code");
                            // On 200 the "data" string is shown through Strings.removeDecimals and
                            // parsed into mPaymentAmount, e.g. "300.00" becomes 300.0. Any other
                            // code keeps the amount taken from the extra.
                            if (code == 200) {
                                String data = jsonObject.getString("data");
                                membershipMoney.setText(getString(R.string.trip_cost_format, Strings.removeDecimals(data)));
                                mPaymentAmount = Double.parseDouble(data);
                            } else {
                                CommonUtils.onFailure(MembershipActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                        RequestDialog.dismiss(MembershipActivity.this);
                        CommonUtils.serviceError(MembershipActivity.this, t);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Only the confirm button is handled here; any other view is
        // logged.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm: {
                requestPay();
                break;
            }
            default: {
                Log.e(TAG, "Unexpected view clicked");
                break;
            }
        }
    }

    private void requestPay() {
        // Double.toString turns 300.0 into "300.0". finish closes this screen, so pressing back
        // does not return to it.
        startActivity(RechargeActivity.getDepositPaymentIntent(this, Double.toString(mPaymentAmount)));
        finish();
    }
}
