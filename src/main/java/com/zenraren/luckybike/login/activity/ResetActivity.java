/*
 * Lets the user enter and confirm a new password and submits it with the token from the launch
 * intent. init reads the token and phone extras. tryResetPassword, reached from the button or the
 * keyboard's Done action, checks that both boxes are filled and equal before submitPassword calls
 * the reset endpoint. On success it broadcasts the phone and new password to this app's own
 * package and closes the screen.
 */
package com.zenraren.luckybike.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 重置密码界面
 */

public class ResetActivity extends BaseActivity {
    private static final String TAG = "ResetActivity";

    private EditText confirmPasswordEt;
    private EditText passwordEt;
    /**
     * Both values come from the launching intent's extras: the token is sent with the reset
     * request, and the phone is put into the success broadcast.
     */
    private String token;
    private String phone;


    @Override
    protected int getContentViewId() {
        return R.layout.reset_activity;
    }

    @Override
    protected void init() {
        token = getIntent().getStringExtra("token");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        baseTitleText.setText(R.string.title_activity_find_password);
        findViewById(R.id.reset_password_btn).setOnClickListener(this);
        passwordEt = findViewById(R.id.reset_password_et);
        confirmPasswordEt = findViewById(R.id.reset_password_et_two);
        // Done in the confirm box submits, like the reset button; other actions return false and
        // keep their default handling.
        confirmPasswordEt.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                tryResetPassword();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reset_password_btn:
                tryResetPassword();
                break;
            default:
                break;
        }
    }

    private void tryResetPassword() {
        String password = passwordEt.getText().toString().trim();
        String confirmPassword = confirmPasswordEt.getText().toString().trim();
        // Both values are trimmed first, so whitespace-only input counts as empty and shows the
        // not_null toast.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, getResources().getString(R.string.not_null), Toast.LENGTH_LONG).show();
        } else {
            // The comparison is exact and runs on trimmed text, e.g. "abc " and "abc" match.
            if (!password.equals(confirmPassword)) {
                Toast.makeText(ResetActivity.this, getResources().getString(R.string.unlike), Toast.LENGTH_LONG).show();
            } else {
                submitPassword(confirmPassword);
            }
        }
    }

    private void submitPassword(final String newPassword) {
        RequestDialog.show(this);
        LoginService loginService = RetrofitHttp.getRetrofit(0).create(LoginService.class);
        Call<JSONObject> resetNewPassword = loginService.resetNewPassword(LoginParameter.resetPasswordMap(token, newPassword));
        resetNewPassword.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(ResetActivity.this);
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    CommonUtils.onFailure(ResetActivity.this, response.code(), TAG);
                    return;
                }
                try {
                    // optInt with -1 sends a missing or non-numeric code to the default failure
                    // branch instead of throwing.
                    int code = jsonObject.optInt("code", -1);
                    switch (code) {
                        case 200:
                            // data is compared as a string, and only "1" triggers the broadcast
                            // and close; any other 200 reply leaves the screen open, and a missing
                            // data field throws JSONException.
                            String data = jsonObject.getString("data");
                            if ("1".equals(data)) {
                                Intent intent = new Intent();
                                intent.setAction("reset_password_success");
                                // setPackage limits delivery of the broadcast to receivers inside
                                // this app.
                                intent.setPackage(getPackageName());
                                intent.putExtra("phone", phone);
                                intent.putExtra("password", newPassword);
                                sendBroadcast(intent);
                                finish();
                            }
                            break;
                        case 1000:
                        default:
                            CommonUtils.onFailure(ResetActivity.this, code, TAG);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Dismisses the dialog before CommonUtils reports the network or conversion error.
                RequestDialog.dismiss(ResetActivity.this);
                CommonUtils.serviceError(ResetActivity.this, t);
            }
        });
    }
}
