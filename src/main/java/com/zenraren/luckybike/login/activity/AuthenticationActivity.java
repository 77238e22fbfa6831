/*
 * Drives the sign-up screen: the phone, password and confirmation fields are validated, sent
 * through LoginService.login as the map from LoginParameter.getRegisterMap, and the reply decides
 * where the user goes. On a 200 reply the returned LoginBean is first written to shared
 * preferences. If its isRegister value is "1", the stored city is posted through bikeApi, the
 * profile is fetched through userApi and kept in UserHolder, and RegistrationInfoActivity opens
 * with the password. Otherwise LegacyMainActivity replaces the whole task. The phone and password
 * fields are set by trySignUp and read later by saveToSp and updateUserInfo, so they must be
 * filled before any network callback runs.
 */
package com.zenraren.luckybike.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;
import com.zenraren.luckybike.core.models.user.UserDO;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.bean.LoginBean;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.EditTextUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.Validators;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationActivity extends BaseActivity {
    private static final String TAG = "---Authentication---";

    private EditText etPhone;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private TextInputLayout tiPhone;
    private TextInputLayout tiPassword;
    private TextInputLayout tiPasswordConfirm;
    /**
     * Trimmed input from the last trySignUp. saveToSp stores phone, and updateUserInfo hands
     * password on after the asynchronous calls return.
     */
    private String phone;
    private String password;
    private String passwordConfirm;

    /**
     * Set by AuthenticationActivity_MembersInjector.injectBikeApi and used only for the city
     * update after a new registration.
     */
    @Inject
    public BikeApi bikeApi;
    /**
     * Set by AuthenticationActivity_MembersInjector.injectUserApi and used only to load the
     * profile once the city update completes.
     */
    @Inject
    public UserApi userApi;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(R.string.common_title);
        baseTitleText.setTextColor(ContextCompat.getColor(this, R.color.main_colors));

        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        tiPhone = findViewById(R.id.ti_phone);
        tiPassword = findViewById(R.id.ti_password);
        tiPasswordConfirm = findViewById(R.id.ti_password_confirm);

        findViewById(R.id.btn_ride).setOnClickListener(this);
        findViewById(R.id.activity_login_text_click).setOnClickListener(this);

        initTextWatchers();
        etPasswordConfirm.setOnEditorActionListener(new AuthenticationEditorActionListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_login_text_click:
                startActivity(UserGuideWebActivity.getUserAgreementIntent(this));
                break;
            case R.id.btn_ride:
                trySignUp();
                break;
            default:
                break;
        }
    }

    private void initTextWatchers() {
        EditTextUtils.addClearErrorTextWatcher(etPhone, tiPhone);
        EditTextUtils.addClearErrorTextWatcher(etPassword, tiPassword);
        EditTextUtils.addClearErrorTextWatcher(etPasswordConfirm, tiPasswordConfirm);
    }

    private void trySignUp() {
        // Trimmed like the log-in screen does, so the password set here logs in there.
        phone = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        passwordConfirm = etPasswordConfirm.getText().toString().trim();

        // The single & does not short-circuit, so all three empty checks run and each can mark its
        // own layout at once. For example, with only the phone typed, both password layouts get
        // errors in one tap.
        if (Validators.isNotEmptyElseShowError(phone, tiPhone) &
                Validators.isNotEmptyElseShowError(password, tiPassword) &
                Validators.isNotEmptyElseShowError(passwordConfirm, tiPasswordConfirm)) {
            // These use &&, so format checks stop at the first failure: a bad phone leaves the
            // password rules unchecked, and the confirmation is compared only once the password
            // itself passes.
            if (Validators.isValidPhoneElseShowError(phone, tiPhone) &&
                    Validators.isValidPasswordElseShowError(password, tiPassword) &&
                    Validators.isValidConfirmPasswordElseShowError(password, passwordConfirm, tiPasswordConfirm)) {
                login(phone, password);
            }
        }
    }

    private void login(String phone, String password) {
        // The dialog is dismissed first thing in both callbacks, so it closes whatever the reply
        // holds, even if parsing later fails.
        RequestDialog.show(this);
        LoginService loginService = RetrofitHttp.getRetrofit(0).create(LoginService.class);
        Call<JSONObject> call = loginService.login(LoginParameter.getRegisterMap(phone, password));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(AuthenticationActivity.this);
                JSONObject json = response.body();
                // Retrofit leaves body() null for a non-2xx HTTP status, and that case is reported
                // with the HTTP status code.
                if (json == null) {
                    CommonUtils.onFailure(AuthenticationActivity.this, response.code(), TAG);
                    return;
                }
                Gson gson = new GsonBuilder().create();
                try {
                    // The server's own code field, not the HTTP status, picks the branch. 200
                    // carries the account in data, 204 shows the invalid_code hint, and any other
                    // value goes to CommonUtils.onFailure.
                    int code = json.getInt("code");
                    if (code == 200) {
                        LoginBean loginBean = gson.fromJson(json.getJSONObject("data").toString(), LoginBean.class);
                        handlerResult(loginBean);
                    } else if (code == 204) {
                        CommonUtils.hintDialog(AuthenticationActivity.this, getResources().getString(R.string.invalid_code));
                    } else {
                        CommonUtils.onFailure(AuthenticationActivity.this, code, TAG);
                    }
                } catch (JSONException e) {
                    // A reply missing code or data ends here with only a stack trace; no message
                    // is shown and the form stays as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                RequestDialog.dismiss(AuthenticationActivity.this);
                CommonUtils.serviceError(AuthenticationActivity.this, t);
            }
        });
    }

    private void handlerResult(LoginBean loginBean) {
        // Saving comes before the branch, so the token and ids are in preferences whichever screen
        // opens next. apply writes them asynchronously.
        saveToSp(loginBean);
        // Only isRegister "1" goes through city setup and profile loading. Any other value,
        // including null, goes straight to the main screen.
        if ("1".equals(loginBean.getIsRegister())) {
            SharedPreferences sharedPreferences = getSharedPreferences("save_name", MODE_PRIVATE);
            // A missing city_id gives 0, which is sent as it is.
            long cityId = sharedPreferences.getLong("city_id", 0);

            // The call runs on the io scheduler and reports on the main thread, so the callbacks
            // may touch views and start activities.
            bikeApi.setUserCity(90003, loginBean.getToken(), cityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            // Profile loading starts only after the city update completes. An
                            // error in either step stops the chain and shows serviceError.
                            updateUserInfo(loginBean.getToken());
                        }

                        @Override
                        public void onError(Throwable e) {
                            RequestDialog.dismiss(AuthenticationActivity.this);
                            CommonUtils.serviceError(AuthenticationActivity.this, e);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LegacyMainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main
            // screen does not return to this form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void saveToSp(LoginBean loginBean) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uId", loginBean.getuId());
        // phone comes from the field, not from the reply, so it is the trimmed text read in
        // trySignUp.
        editor.putString("phone", phone);
        editor.putString("nickName", loginBean.getNickName());
        editor.putString("industryId", loginBean.getIndustryId());
        editor.putString("token", loginBean.getToken());
        editor.putString("authStatus", loginBean.getAuthStatus());
        editor.apply();
    }

    private void updateUserInfo(String token) {
        // The token comes straight from the LoginBean, not from the preferences just written.
        userApi.getUserInfo(20001, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserDO>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserDO udo) {
                        // UserHolder is filled before RegistrationInfoActivity starts, and the
                        // password typed here travels on in its intent. This activity itself is
                        // not finished.
                        UserHolder.setUser(udo);
                        startActivity(RegistrationInfoActivity.intent(AuthenticationActivity.this, password));
                    }

                    @Override
                    public void onError(Throwable e) {
                        RequestDialog.dismiss(AuthenticationActivity.this);
                        CommonUtils.serviceError(AuthenticationActivity.this, e);
                    }
                });
    }

    /**
     * Only IME_ACTION_DONE starts trySignUp, and it returns true to consume the action. Any other
     * action returns false, so the default editor handling continues.
     */
    static boolean handleEditorAction(AuthenticationActivity instance, TextView v, int imeId, KeyEvent event) {
        if (imeId == EditorInfo.IME_ACTION_DONE) {
            instance.trySignUp();
            return true;
        }
        return false;
    }

}
