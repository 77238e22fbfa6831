/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * types it and submits, and a success opens ResetActivity with the returned token and the phone.
 * The code button is enabled only while the phone field has text. An accepted tap strips the area
 * code, requests a code, and starts a java.util.Timer whose ticks post to handler, which updates
 * the button on the main thread. The phone, phoneCode and code fields are shared state: onClick
 * and tryFindPassword fill them from the inputs, stripAreaCode edits phone in place, and
 * getVerificationCode and submitData read them when building requests.
 */
package com.zenraren.luckybike.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.utils.AESUtil;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Keyboard;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {
    private static final String TAG = "FindPasswordActivity";

    // 验证码倒计时
    private static final int VERIFICATION_CODE_TIMEOUT = 300;

    private EditText phoneEt;
    private TextView codeBtn;
    private EditText codeEt;
    private String code;
    /**
     * Seconds left in the countdown. onClick writes it, and the Timer thread decrements it after
     * each tick. handler reads the value carried in each message, not this field.
     */
    private int count;
    private String phone;
    private String phoneCode;
    private TextView areaCode;
    /**
     * Only one Timer is kept. onClick cancels the previous one before replacing it, and handler
     * cancels it when the countdown reaches zero.
     */
    private Timer timer;

    /**
     * This Handler is built with the no-argument constructor while the activity is created on the
     * main thread, so it binds to the main looper and handleMessage may touch codeBtn. The Timer
     * thread only posts messages to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 0 ends the countdown: it stops the Timer and restores the button's label
                // and clickability. It is also sent when the server declines to send a code.
                case 0:
                    // 倒计时完毕
                    timer.cancel();
                    codeBtn.setText(getResources().getString(R.string.verification_code));
                    codeBtn.setEnabled(true);
                    break;
                // what 1 carries the remaining seconds in obj. With count at 300, the first tick
                // shows "300s" and keeps the button disabled.
                case 1:
                    int count = (int) msg.obj;
                    codeBtn.setText(count + "s");
                    codeBtn.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.find_password_activity;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.title_activity_find_password));
        phoneEt = findViewById(R.id.find_et_phone);
        codeBtn = findViewById(R.id.find_btn_code);
        codeEt = findViewById(R.id.find_et_code);

        findViewById(R.id.find_btn_next).setOnClickListener(this);
        areaCode = findViewById(R.id.area_code_text);
        codeBtn.setOnClickListener(this);
        // The button starts disabled; the phone watcher below enables it once the field has text.
        codeBtn.setEnabled(false);

        phoneEt.addTextChangedListener(new TextWatcher() {
            private CharSequence s;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The text is kept here and checked in afterTextChanged, which follows every
                // onTextChanged, so s is set by then.
                s = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (s.length() > 0) {
                    codeBtn.setEnabled(true);
                    codeBtn.setBackground(ContextCompat.getDrawable(FindPasswordActivity.this, R.drawable.selector_btn_skip));
                    codeBtn.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.white));
                } else {
                    codeBtn.setEnabled(false);
                    codeBtn.setBackground(ContextCompat.getDrawable(FindPasswordActivity.this, R.color.code_btn_color));
                    codeBtn.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.white));
                }
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard once six or more characters are in the field, for example
                // right after the sixth digit is typed or pasted.
                if (s.length() >= 6) {
                    Keyboard.hide(FindPasswordActivity.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEt.setOnEditorActionListener(new FindPasswordEditorActionListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.find_btn_code:
                CommonUtils.hideSoftInput(this);
                phone = phoneEt.getText().toString().trim();
                phoneCode = areaCode.getText().toString().trim();
                // An empty phone is rejected first, then one that CommonUtils.isNumber refuses.
                // Only a passing number gets a code request and a countdown.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getResources().getString(R.string.not_null), Toast.LENGTH_LONG).show();
                } else if (!CommonUtils.isNumber(phone)) {
                    Toast.makeText(this, getResources().getString(R.string.phone_incorrectness), Toast.LENGTH_LONG).show();
                } else {
                    Keyboard.showWithFocus(codeEt);
                    // stripAreaCode must run before getVerificationCode, because the request reads
                    // the phone field when it is built.
                    stripAreaCode();
                    getVerificationCode();
                    // Resetting count before scheduling makes each request restart at 300. Ticks
                    // come every 1000 ms and show 300s down to 1s; the tick after 1s, about 300
                    // seconds in, sends what 0.
                    count = VERIFICATION_CODE_TIMEOUT;
                    // A new Timer is created on each accepted tap, replacing the previous one. Its
                    // first tick runs with no delay.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override

                        public void run() {
                            // 需要做的事:发送消息

                            if (count == 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                message.obj = count;
                                message.sendToTarget();
                            }
                            // The decrement comes after the message is sent, and the boxed value
                            // in obj keeps the number that was shown even though count changes
                            // afterwards.
                            count--;

                        }

                    }, 0, 1000);
                }
                break;
            case R.id.find_btn_next:
                tryFindPassword();
                break;
            default:
                // Any other view id only logs.
                Log.e(TAG, "Unexpected view clicked");
        }
    }

    /**
     * 这里要把带区号的去掉
     */
    private void stripAreaCode() {
        // Strips the area code prefix. For example, phoneCode "86" and phone "8613800000000" give
        // "13800000000".
        if (phone.startsWith(phoneCode)) {
            // With an empty phoneCode, startsWith("") is true and substring(0) leaves phone
            // unchanged.
            phone = phone.substring(phoneCode.length(), phone.length());
        }
    }

    private void getVerificationCode() {
        LoginService codeService = RetrofitHttp.getRetrofit(0).create(LoginService.class);
        // The phone goes through AESUtil.aesEncrypt before entering the map, while phoneCode is
        // sent as typed.
        Call<JSONObject> call = codeService.getVerificationCode(
                LoginParameter.getVerificationCodeMap(AESUtil.aesEncrypt(phone, "YOUR_16_BYTE_KEY"), phoneCode));

        // No RequestDialog is shown for this request; the countdown started in onClick is the only
        // feedback.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject json = response.body();
                if (json == null) {
                    CommonUtils.onFailure(FindPasswordActivity.this, response.code(), TAG);
                    return;
                }
                try {
                    int code = json.getInt("code");
                    // On code 200 the data field is a string. Any value other than "1" stops the
                    // countdown at once and shows fail_to_get, so the user can ask again.
                    if (code == 200) {
                        String number = json.getString("data");
                        if (!"1".equals(number)) {
                            handler.sendEmptyMessage(0);
                            CommonUtils.hintDialog(FindPasswordActivity.this, getResources().getString(R.string.fail_to_get));
                        }
                    } else if (code == 205) {
                        // 205 shows max_message_count but leaves the countdown running.
                        CommonUtils.hintDialog(FindPasswordActivity.this, getString(R.string.max_message_count));
                    } else {
                        CommonUtils.onFailure(FindPasswordActivity.this, code, TAG);
                    }
                } catch (JSONException e) {
                    // A body without code, or a 200 without data, is only printed, and the
                    // countdown keeps going.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                CommonUtils.serviceError(FindPasswordActivity.this, t);
            }
        });
    }


    private void submitData() {
        RequestDialog.show(this);
        LoginService loginService = RetrofitHttp.getRetrofit(0).create(LoginService.class);

        // Uses the same login endpoint as sign-in, with the map from findPasswordMap built from
        // the stripped phone and the entered code.
        Call<JSONObject> call = loginService.login(
                LoginParameter.findPasswordMap(phone, code));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(FindPasswordActivity.this);
                JSONObject json = response.body();
                if (json == null) {
                    CommonUtils.onFailure(FindPasswordActivity.this, response.code(), TAG);
                    return;
                }
                try {
                    // This local code shadows the field, which still holds the entered
                    // verification code.
                    int code = json.getInt("code");
                    if (code == 200) {
                        // On 200 the data string goes to ResetActivity as the token extra, along
                        // with the stripped phone. This screen then finishes, so Back does not
                        // return to it.
                        String token = json.getString("data");
                        Intent intent = new Intent(FindPasswordActivity.this, ResetActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    } else if (code == 204) {
                        // 204 and 202 each get their own hint; other codes go to
                        // CommonUtils.onFailure.
                        CommonUtils.hintDialog(FindPasswordActivity.this, getResources().getString(R.string.invalid_code));
                    } else if (code == 202) {
                        CommonUtils.hintDialog(FindPasswordActivity.this, getResources().getString(R.string.phone_not_exist));
                    } else {
                        CommonUtils.onFailure(FindPasswordActivity.this, code, TAG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

                RequestDialog.dismiss(FindPasswordActivity.this);
                CommonUtils.serviceError(FindPasswordActivity.this, t);
            }
        });
    }

    /**
     * Checks run in order: empty fields, phone digits, then code digits. The phone is re-read from
     * the field, so any earlier stripping is redone by stripAreaCode before submitting.
     */
    private void tryFindPassword() {
        // 验证手机号码
        phone = phoneEt.getText().toString().trim();
        phoneCode = areaCode.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, getResources().getString(R.string.not_null), Toast.LENGTH_LONG).show();
        } else if (!CommonUtils.isNumber(phone)) {
            Toast.makeText(this, getResources().getString(R.string.phone_incorrectness), Toast.LENGTH_LONG).show();
        } else if (!CommonUtils.isNumber(code)) {
            Toast.makeText(this, getResources().getString(R.string.code_is_not_correct), Toast.LENGTH_LONG).show();
        } else {
            stripAreaCode();
            submitData();
        }
    }

    /**
     * Only IME_ACTION_DONE runs tryFindPassword, and it returns true to consume the action. Other
     * actions return false.
     */
    static boolean handleEditorAction(FindPasswordActivity instance, TextView v, int imeId, KeyEvent event) {
        if (imeId == EditorInfo.IME_ACTION_DONE) {
            instance.tryFindPassword();
            return true;
        }
        return false;
    }

}
