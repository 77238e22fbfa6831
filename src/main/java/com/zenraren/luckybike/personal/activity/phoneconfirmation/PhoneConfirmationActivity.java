/*
 * Screen that shows a phone number passed in through its launch intent, sends an SMS verification
 * code for it, and submits the typed code to confirm the number. The shared static
 * VerificationCodeTimer drives the resend button. onResume observes its LiveData and, if no
 * countdown is running, starts one and requests a code. Each tick reaches the Handler through
 * onTimerUpdate, which shows the remaining seconds or re-enables the button. Request failures
 * cancel the timer so the button can be used again, and a confirmed number opens MyDepositActivity
 * and finishes this screen.
 */
package com.zenraren.luckybike.personal.activity.phoneconfirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;
import com.zenraren.luckybike.utils.AESUtil;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Keyboard;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号确认页面
 */
public class PhoneConfirmationActivity extends BaseActivity {

    /**
     * Extra key written by intent() and read back in parseArgument.
     */
    private static final String EXTRA_PHONE = "extraPhone";

    private static final String JSON_KEY_CODE = "code";
    private static final String JSON_KEY_DATA = "data";
    /**
     * Value of the response "data" field meaning the code was sent; any other value under code 200
     * counts as a failure.
     */
    private static final String SUCCESS_GET_CODE = "1";

    // 基地编号
    public static final String BASE_REGION = "7";
    // 短信验证码位数
    private static final int CODE_LENGTH = 6;

    /**
     * Handler message codes: BUTTON restores the resend button, TIMER shows the countdown value
     * carried in msg.obj.
     */
    private static final int HANDLER_CODE_BUTTON = 0;
    private static final int HANDLER_CODE_TIMER = 1;

    /**
     * Compared with the JSON "code" field in getVerificationCode but with the HTTP status in
     * submitData.
     */
    private static final int CODE_SUCCESS = 200;
    // 短信条数上限
    private static final int CODE_MESSAGE_RUN_OUT = 205;
    // 手机号未注册
    private static final int CODE_PHONE_NOT_EXIST = 202;
    // 验证码错误
    private static final int CODE_VERIFICATION_CODE_INVALID = 204;

    private static final String TAG = "PhoneConfirmationActivity";
    private TextView uiUserPhoneTv;
    private EditText uiCodeEt;
    private TextView uiCodeBt;
    // 传入的手机号
    private String phone;
    // 输入的验证码
    private String code;


    /**
     * 获取验证码接口
     */
    private void getVerificationCode(){
        // 加密后的手机号
        String verificationPhone;
        // The phone number is AES-encrypted through AESUtil before it is sent.
        verificationPhone = AESUtil.aesEncrypt(phone, "AES_KEY_16_BYTES");
        LoginService service = RetrofitHttp.getRetrofit(0).create(LoginService.class);
        // BASE_REGION goes along with every code request.
        Call<JSONObject> call = service.getVerificationCode(LoginParameter.getVerificationCodeMap(verificationPhone, BASE_REGION));
        // Only code 200 with data "1" leaves the countdown running; every other outcome cancels
        // it, except a JSONException, which is only printed.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                // A missing body, as Retrofit gives for a non-2xx status, is reported by its HTTP
                // status code.
                if (jsonObject == null) {
                    VerificationCodeTimer.cancel();
                    CommonUtils.onFailure(PhoneConfirmationActivity.this, response.code(), TAG);
                    return;
                }
                try {
                    int code = jsonObject.getInt(JSON_KEY_CODE);
                    if (code == CODE_SUCCESS) {
                        String data = jsonObject.getString(JSON_KEY_DATA);
                        // Resets the button directly; cancel also posts 0, which reaches the same
                        // reset through onTimerUpdate.
                        if (!SUCCESS_GET_CODE.equals(data)) {
                            handler.sendEmptyMessage(HANDLER_CODE_BUTTON);
                            VerificationCodeTimer.cancel();
                            CommonUtils.hintDialog(PhoneConfirmationActivity.this, getString(R.string.fail_to_get));
                        }
                    } else if (code == CODE_MESSAGE_RUN_OUT) {
                        VerificationCodeTimer.cancel();
                        CommonUtils.hintDialog(PhoneConfirmationActivity.this, getString(R.string.max_message_count));
                    } else {
                        VerificationCodeTimer.cancel();
                        // Here code is the server's JSON code, e.g. 202, not the HTTP status.
                        CommonUtils.onFailure(PhoneConfirmationActivity.this, code, TAG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network or conversion failure: stop the countdown so the user can request a code
                // again.
                VerificationCodeTimer.cancel();
                CommonUtils.serviceError(PhoneConfirmationActivity.this, t);
            }
        });
    }

    /**
     * Builds the launch intent; the phone stored here is what parseArgument reads back.
     */
    public static Intent intent(Context context, String phone) {
        final Bundle extras = new Bundle();
        extras.putString(EXTRA_PHONE, phone);
        return new Intent(context, PhoneConfirmationActivity.class)
                .putExtras(extras);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_confirmation;
    }


    /**
     * LiveData observer; null is ignored. A value of 0, posted when the countdown ends or is
     * cancelled, re-enables the button; any other value, e.g. 299 on the first tick, becomes a
     * TIMER message whose obj the Handler shows as remaining seconds.
     */
    private void onTimerUpdate(final Integer timerNumber) {
        if (timerNumber == null) {
            // do nothing.
            return;
        }

        if (timerNumber == 0) {
            handler.sendEmptyMessage(HANDLER_CODE_BUTTON);
        } else {
            final Message msg = handler.obtainMessage();
            msg.what = HANDLER_CODE_TIMER;
            msg.obj = timerNumber;
            msg.sendToTarget();
        }
    }

    @Override
    protected void initView() {

        baseTitleText.setText(getString(R.string.title_activity_phone_confirmation));
        uiUserPhoneTv = findViewById(R.id.tv_user_phone);
        uiCodeBt = findViewById(R.id.find_btn_code);
        uiCodeEt = findViewById(R.id.find_et_code);
        findViewById(R.id.find_btn_next).setOnClickListener(this);
        uiCodeBt.setOnClickListener(this);
        // Shows phone, which parseArgument sets from the intent extra.
        uiUserPhoneTv.setText(getString(R.string.phone_confirmation_your_mobile, phone));

        uiCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard once 6 or more characters are typed; the length is not
                // checked on submit.
                if (s.length() >= CODE_LENGTH) {
                    Keyboard.hide(PhoneConfirmationActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 发送短信
     */
    private void sendMessage() {
        // The timer starts before the request so the button locks at once; the request callbacks
        // cancel it if the request fails.
        VerificationCodeTimer.start();
        getVerificationCode();
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // Progress dialog that both callbacks dismiss before acting on the result.
        RequestDialog.show(this);
        LoginService loginService = RetrofitHttp.getRetrofit(0).create(LoginService.class);

        // Unlike getVerificationCode, the phone is sent as stored, together with the typed code.
        retrofit2.Call<JSONObject> phoneConfirmation = loginService.login(LoginParameter.phoneConfirmationMap(phone, code));
        phoneConfirmation.enqueue(new Callback<JSONObject>() {
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                RequestDialog.dismiss(PhoneConfirmationActivity.this);
                CommonUtils.serviceError(PhoneConfirmationActivity.this, t);
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(PhoneConfirmationActivity.this);
                // The outcome is chosen by HTTP status: e.g. 204 shows the invalid code hint, 202
                // the unregistered phone hint.
                int responseCode = response.code();
                if (responseCode == CODE_SUCCESS) {
                    // On success the deposit screen opens and this one finishes, so Back does not
                    // return here.
                    startActivity(new Intent(PhoneConfirmationActivity.this, MyDepositActivity.class));
                    finish();
                } else if (responseCode == CODE_VERIFICATION_CODE_INVALID) {
                    // 验证码错误
                    CommonUtils.hintDialog(PhoneConfirmationActivity.this, getString(R.string.invalid_code));
                } else if (responseCode == CODE_PHONE_NOT_EXIST) {
                    // 手机号未注册
                    CommonUtils.hintDialog(PhoneConfirmationActivity.this, getString(R.string.phone_not_exist));
                } else {
                    CommonUtils.onFailure(PhoneConfirmationActivity.this, responseCode, TAG);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.find_btn_code: //获取验证码
                sendMessage();
                break;
            case R.id.find_btn_next: // 提交信息
                // Stores the trimmed input in the field that submitData reads.
                code = uiCodeEt.getText().toString().trim();
                // Checks run in order: both values non-empty, phone numeric, code numeric; the
                // first that fails shows a toast and nothing is sent.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                    if (!CommonUtils.isNumber(phone)){
                        Toast.makeText(this, R.string.phone_incorrectness, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!CommonUtils.isNumber(code)){
                        Toast.makeText(this,R.string.code_is_not_correct,Toast.LENGTH_LONG).show();
                        return;
                    }
                    submitData();
                } else {
                    Toast.makeText(this, R.string.not_null, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        super.parseArgument(bundle);
        // A missing extra yields an empty phone, which the submit check rejects as empty.
        phone = bundle.getString(EXTRA_PHONE, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Observation is tied to this activity's lifecycle, so LiveData delivers updates only
        // while it is active.
        VerificationCodeTimer.getBroadcast().observe(this, this::onTimerUpdate);

        // The timer is static and outlives this screen, so a countdown already running, e.g. after
        // returning to it, does not trigger another SMS.
        if (!VerificationCodeTimer.isRunning()) {
            sendMessage();
        }
    }

    /**
     * Applies button changes requested by onTimerUpdate and by the code request callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_CODE_BUTTON:
                    // Stops any running countdown; when reached from the timer's own 0 the timer
                    // is already stopped and cancel does nothing.
                    VerificationCodeTimer.cancel();
                    uiCodeBt.setText(getResources().getString(R.string.verification_code));
                    uiCodeBt.setEnabled(true);
                    break;
                case HANDLER_CODE_TIMER:
                    // msg.obj carries the Integer from onTimerUpdate, unboxed here.
                    final int counter = (int) msg.obj;
                    uiCodeBt.setText(getString(R.string.phone_confirmation_second, counter));
                    uiCodeBt.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    };
}
