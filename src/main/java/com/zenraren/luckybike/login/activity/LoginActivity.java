/*
 * Drives phone-and-password sign-in: initView wires the form and prefills the last phone number,
 * tryLogin checks the input, and login posts the credentials through Retrofit. On a success code,
 * handlerResult stores the returned session fields, then fetches the user profile through the
 * injected userApi, opens LegacyMainActivity and closes this screen. A ResetBroad receiver is
 * registered in init and unregistered in onDestroy; it fills the form when a reset-password
 * broadcast arrives. The phone and password fields are written by tryLogin and read later by
 * saveToSp, so they hold the values of the latest attempt. Two preference stores are used: the
 * local "save_login" file and the inherited sp.
 */
package com.zenraren.luckybike.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.core.UserApi;
import com.zenraren.luckybike.core.models.user.UserDO;
import com.zenraren.luckybike.firebase.RemoteConfig;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.bean.LoginBean;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Boolean extra that the register button puts on the MainActivity intent; it is public so the
     * receiving screen can read it with the same key.
     */
    public static final String EXTRA_IS_REGISTRATION = "com.zenraren.luckybike.login.extra.IS_REGISTRATION";
    private static final String TAG = "---LoginActivity---";
    // 重置密码成功
    public static final String RESET_PASSWORD_SUCCESS = "reset_password_success";

    private EditText etPhone;
    private EditText etPassword;
    /**
     * Trimmed inputs captured by tryLogin. saveToSp persists these rather than re-reading the
     * EditTexts, so they must be set before a login response is handled.
     */
    private String phone;
    private String password;
    private TextView areaCode;
    /**
     * The "save_login" preferences, opened in init. initView reads the remembered phone number
     * under "phone_login_phone_number" and saveToSp writes it.
     */
    private SharedPreferences shared;

    /**
     * Filled by LoginActivity_MembersInjector.injectUserApi, which assigns the field directly, so
     * it must stay public and non-private.
     */
    @Inject
    public UserApi userApi;

    /**
     * Holds the profile request subscription so onDestroy can dispose it, which stops a later
     * success from starting an activity after this one is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Listens only for RESET_PASSWORD_SUCCESS. The receiver is kept in resetBroad so onDestroy
     * unregisters the same instance.
     */
    private void registerBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RESET_PASSWORD_SUCCESS);
        resetBroad = new ResetBroad();
        registerReceiver(resetBroad, filter);
    }

    private class ResetBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies the "phone" and "password" extras into the form and moves the cursor to the
            // end of the phone text, so the user can log in straight away.
            if (RESET_PASSWORD_SUCCESS.equals(intent.getAction())) {
                etPhone.setText(intent.getStringExtra("phone"));
                etPhone.setSelection(etPhone.getText().length());
                etPassword.setText(intent.getStringExtra("password"));
            }
        }
    }

    /**
     * Stays null until registerBroad runs from init.
     */
    private ResetBroad resetBroad = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // initView reads this field, so it depends on init having run first.
        shared = getSharedPreferences("save_login", Context.MODE_PRIVATE);
        registerBroad();
    }

    @Override
    protected void initView() {
        RemoteConfig.init(this);
        findViewById(R.id.base_title_view).setVisibility(View.GONE);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        areaCode = findViewById(R.id.area_code_text);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_find_password).setOnClickListener(this);
        // The default is the literal string "null", so a missing key and a stored empty string
        // both leave the field blank; e.g. a saved "5551234" is shown with the cursor after its 7
        // characters.
        String savePhone = shared.getString("phone_login_phone_number", "null");
        if (!"null".equals(savePhone) && !TextUtils.isEmpty(savePhone)) {
            etPhone.setText(savePhone);
            etPhone.setSelection(etPhone.getText().length());
        }
        // Lets the keyboard's Done key on the password field lead to the same login path as the
        // button.
        etPassword.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    /**
     * Returns true only for IME_ACTION_DONE, after calling tryLogin, which consumes the action.
     * Any other action returns false so default editor handling continues.
     */
    static boolean handleEditorAction(LoginActivity activity, TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.tryLogin();
                return true;
            }
            return false;
    }

    @Override
    public void onClick(View v) {
        // Login validates and then sends. Register opens MainActivity with EXTRA_IS_REGISTRATION
        // set to true. Find-password opens FindPasswordActivity. Other views are ignored.
        switch (v.getId()) {
            case R.id.btn_login: {
                tryLogin();
                break;
            }
            case R.id.login_register: {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(EXTRA_IS_REGISTRATION, true);
                startActivity(intent);
                break;
            }
            case R.id.login_find_password: {
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty phone or password, then a phone
     * rejected by CommonUtils.isNumber, then no network. E.g. phone " 5551234 " and password "abc"
     * are trimmed to "5551234" and "abc" and, with a connection, sent with the area code text.
     */
    private void tryLogin() {
        phone = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        String code = areaCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, getResources().getString(R.string.not_null), Toast.LENGTH_LONG).show();
        } else if (!CommonUtils.isNumber(phone)) {
            Toast.makeText(this, getResources().getString(R.string.phone_incorrectness), Toast.LENGTH_LONG).show();
        } else if (CommonUtils.isNetwork(this)) {
            login(phone, password, code);
        } else {
            CommonUtils.networkDialog(this);
        }
    }

    // 发送登录请求
    private void login(String phone, String password, String code) {
        // Both callbacks dismiss the dialog first, so it closes on every reply and on every
        // transport failure.
        RequestDialog.show(this);
        RetrofitHttp
                .getRetrofit(0)
                .create(LoginService.class)
                .login(LoginParameter.getLoginMap(phone, password, code))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                        RequestDialog.dismiss(LoginActivity.this);
                        JSONObject jsonObject = response.body();
                        // With no parsed JSON body there is no server code, so the HTTP status
                        // code is reported instead.
                        if (jsonObject == null) {
                            CommonUtils.onFailure(LoginActivity.this, response.code(), TAG);
                            return;
                        }
                        Gson gson = new GsonBuilder().create();
                        try {
                            // Code 200 carries a "data" object that is parsed into LoginBean. Code
                            // 202 is shown as a wrong phone or password. Any other code goes to
                            // the shared failure handler. A missing key throws JSONException,
                            // which is only printed, so the user sees no message.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                LoginBean bean = gson.fromJson(data.toString(), LoginBean.class);
                                handlerResult(bean);
                            } else if (code == 202) {
                                CommonUtils.hintDialog(LoginActivity.this, getResources().getString(R.string.phone_or_password_error));
                            } else {
                                CommonUtils.onFailure(LoginActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                        RequestDialog.dismiss(LoginActivity.this);
                        CommonUtils.serviceError(LoginActivity.this, t);
                    }
                });
    }

    /**
     * Saves the session before fetching the profile; the token passed on is the one from the bean.
     */
    private void handlerResult(LoginBean bean) {
        saveToSp(bean);
        updateUserInfo(bean.getToken());
    }

    private void updateUserInfo(String token) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the UI calls below are allowed.
        userApi.getUserInfo(20001, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserDO>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull UserDO userDO) {
                        // The user is cached in UserHolder, the city id is stored, and
                        // LegacyMainActivity replaces this screen. On error the user stays here
                        // with the form still filled.
                        UserHolder.setUser(userDO);
                        sp.edit().putLong("city_id", userDO.getUserInfo().getCityId()).apply();
                        startActivity(new Intent(LoginActivity.this, LegacyMainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        CommonUtils.serviceError(LoginActivity.this, e);
                    }
                });
    }

    // 本地保存登录数据
    private void saveToSp(LoginBean bean) {
        // Writes the server fields plus the locally typed phone and password to sp. It repeats the
        // phone in "save_login" so initView can prefill it next time; apply writes in the
        // background.
        sp.edit()
                .putString("uId", bean.getuId())
                .putString("phone", phone)
                .putString("password", password)
                .putString("nickName", bean.getNickName())
                .putString("industryId", bean.getIndustryId())
                .putString("token", bean.getToken())
                .putString("authStatus", bean.getAuthStatus())
                .apply();
        shared.edit().putString("phone_login_phone_number", phone).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending profile request. The receiver registered in init is
        // removed here.
        compositeDisposable.clear();
        unregisterReceiver(resetBroad);
    }

}
