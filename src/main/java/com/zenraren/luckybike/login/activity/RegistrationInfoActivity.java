/*
 * Collects a new user's name, email, password, optional region and zip code, validates them and
 * submits them to the registration endpoint. Callers build the launch intent with intent(), whose
 * password extra parseArgument reads into the password field that initView writes into both
 * password boxes. The region is picked in RegionActivity and returns through onActivityResult as a
 * RegionBean. On a 200 reply with result "1", the password and any returned token are saved to
 * shared preferences, and the user goes to MembershipActivity when a deposit is owed and to
 * LegacyMainActivity otherwise.
 */
package com.zenraren.luckybike.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.login.bean.RegionBean;
import com.zenraren.luckybike.login.bean.RegistrationBean;
import com.zenraren.luckybike.login.service.LoginParameter;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Doubles;
import com.zenraren.luckybike.utils.EditTextUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.Validators;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationInfoActivity extends BaseActivity {

    private static final String TAG = "====regInfoActivity====";

    /**
     * Bundle key under which intent() stores the password and parseArgument reads it back.
     */
    private static final String EXTRA_PASSWORD = "extraPassword";

    private EditText etSurname;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private EditText etRegion;
    private EditText etZipCode;

    // input layout
    private TextInputLayout tiSurname;
    private TextInputLayout tiLastName;
    private TextInputLayout tiEmail;
    private TextInputLayout tiPassword;
    private TextInputLayout tiPasswordConfirm;

    /**
     * Snapshot of the form values taken in tryRegister; uploadUserInfo and the response callback
     * read these fields, not the EditTexts.
     */
    private String surName;
    private String lastName;
    private String email;
    private String password;
    private String passwordConfirm;
    private String region;
    private String zipCode;

    /**
     * Region picked in RegionActivity; while it is null the upload sends the string "null" as the
     * city id.
     */
    private RegionBean regionBean = null;

    /**
     * Pairs each required field with its TextInputLayout through EditTextUtils; region and zip
     * code have no layout here and are left out.
     */
    private void initTextWatchers(){
        EditTextUtils.addClearErrorTextWatcher(etSurname, tiSurname);
        EditTextUtils.addClearErrorTextWatcher(etLastName, tiLastName);
        EditTextUtils.addClearErrorTextWatcher(etEmail, tiEmail);
        EditTextUtils.addClearErrorTextWatcher(etPassword, tiPassword);
        EditTextUtils.addClearErrorTextWatcher(etPasswordConfirm, tiPasswordConfirm);
    }

    /**
     * Builds the launch intent with the password in its extras bundle, under EXTRA_PASSWORD.
     */
    public static Intent intent(Context context, String password){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PASSWORD, password);
        return new Intent(context, RegistrationInfoActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.common_title));
        baseTitleText.setTextColor(ContextCompat.getColor(this, R.color.main_colors));


        etSurname = findViewById(R.id.et_surname);
        etLastName = findViewById(R.id.et_last_name);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        etRegion = findViewById(R.id.et_region);
        etZipCode = findViewById(R.id.et_zip_code);

        tiSurname = findViewById(R.id.ti_surname);
        tiLastName = findViewById(R.id.ti_last_name);
        tiEmail = findViewById(R.id.ti_email);
        tiPassword = findViewById(R.id.ti_password);
        tiPasswordConfirm = findViewById(R.id.ti_password_confirm);

        View btnRegister = findViewById(R.id.btn_register);
        View btnRegionAdd = findViewById(R.id.register_region_add_image);
        btnRegister.setOnClickListener(this);
        btnRegionAdd.setOnClickListener(this);

        // password holds the value parseArgument read from the launch extras, so both boxes start
        // equal and pass the confirm check unless the user edits one.
        etPassword.setText(password);
        etPasswordConfirm.setText(password);
        initTextWatchers();

        // Pressing Done in the confirm box submits the form, like the register button; returning
        // false for other actions leaves them to default handling.
        etPasswordConfirm.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                tryRegister();
                return true;
            }
            return false;
        });
    }

    private void tryRegister() {
        // Required inputs are trimmed, so whitespace-only entries count as empty; region and zip
        // code are taken untrimmed.
        surName = etSurname.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        passwordConfirm = etPasswordConfirm.getText().toString().trim();
        region = etRegion.getText().toString();
        zipCode = etZipCode.getText().toString();
        // The non-short-circuit & makes every validator run, so all empty fields show their errors
        // at once, e.g. an empty surname and an empty email are both marked, not just the first.
        if (Validators.isNotEmptyElseShowError(surName, tiSurname)
                & Validators.isNotEmptyElseShowError(lastName, tiLastName)
                & Validators.isNotEmptyElseShowError(email, tiEmail)
                & Validators.isNotEmptyElseShowError(password, tiPassword)
                & Validators.isNotEmptyElseShowError(passwordConfirm, tiPasswordConfirm)) {
            // The format checks use && and stop at the first failure, in order: email format,
            // password rules, then that the confirmation matches.
            if (Validators.isValidEmailElseShowError(email, tiEmail)
                    && Validators.isValidPasswordElseShowError(password, tiPassword)
                    && Validators.isValidConfirmPasswordElseShowError(password, passwordConfirm, tiPasswordConfirm)) {
                uploadUserInfo();
            }
        }
    }

    private void uploadUserInfo() {
        // The progress dialog stays up until either callback dismisses it as its first step.
        RequestDialog.show(this);
        LoginService loginService = RetrofitHttp.getRetrofit(0).create(LoginService.class);
        // A missing token, zip code or region is sent as the literal string "null" rather than
        // omitted.
        String token = sp.getString("token", "null");
        String zipCode = this.zipCode == null ? "null" : this.zipCode;
        String cityId = regionBean == null ? "null" : regionBean.getId();
        Call<JSONObject> userInfo = loginService.autonymRegister(
                LoginParameter.uploadUserInfoMap(token, surName, lastName, email, password, zipCode, cityId));
        userInfo.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                RequestDialog.dismiss(RegistrationInfoActivity.this);
                final JSONObject jsonObject = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status, so that case is
                // reported with the HTTP code instead of the JSON code.
                if (jsonObject == null) {
                    CommonUtils.onFailure(RegistrationInfoActivity.this, response.code(), TAG);
                    return;
                }
                Gson gson = new GsonBuilder().create();
                try {
                    // A missing code or data makes getInt or getJSONObject throw JSONException,
                    // which is caught below and only printed.
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 200:
                            String data = jsonObject.getJSONObject("data").toString();
                            RegistrationBean registrationBean = gson.fromJson(data, RegistrationBean.class);
                            String result = registrationBean.getResult();
                            // On result "1" the password is always saved, and the token only when
                            // non-empty, so a stored token is not replaced with a blank one.
                            if ("1".equals(result)) {
                                String token = registrationBean.getToken();
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("password", password);
                                if (!TextUtils.isEmpty(token)) {
                                    edit.putString("token", token);
                                }
                                edit.apply();

                                // The deposit string is parsed to a number: a positive amount,
                                // e.g. 99.0, opens MembershipActivity with that amount, while 0 or
                                // less opens LegacyMainActivity.
                                double deposit = Doubles.parse(registrationBean.getDeposit());

                                if (deposit > 0){
                                    startActivity(MembershipActivity.getStartIntent(
                                            RegistrationInfoActivity.this,
                                            deposit));
                                } else {
                                    startActivity(new Intent(RegistrationInfoActivity.this, LegacyMainActivity.class));
                                }
                                // Finishing removes the registration form from the back stack once
                                // the next screen starts.
                                finish();
                            } else {
                                // Any other result also leads to LegacyMainActivity, but only the
                                // password is saved and the stored token is left as it was.
                                startActivity(new Intent(RegistrationInfoActivity.this, LegacyMainActivity.class));

                                sp.edit()
                                    .putString("password", password)
                                    .apply();
                                finish();
                            }
                            break;
                        // Code 1000 has no handling of its own and shares the generic failure path
                        // with every other non-200 code.
                        case 1000:
                        default:
                            CommonUtils.onFailure(RegistrationInfoActivity.this, code, TAG);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network or conversion failure: dismiss the dialog, then let CommonUtils report
                // the throwable.
                RequestDialog.dismiss(RegistrationInfoActivity.this);
                CommonUtils.serviceError(RegistrationInfoActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply carrying RegionActivity's own request and result codes, with data, is
        // accepted; any other return leaves the previous region in place.
        if (requestCode == RegionActivity.REQUEST_CODE && resultCode == RegionActivity.RESULT_CODE && data != null) {
            regionBean = (RegionBean) data.getSerializableExtra("regionBean");
            etRegion.setText(regionBean.getName());
        }
    }

    @Override
    protected void parseArgument(Bundle args) {
        super.parseArgument(args);
        // Falls back to an empty string when the extra is absent.
        password = args.getString(EXTRA_PASSWORD, "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_register:
                tryRegister();
                break;
            case R.id.register_region_add_image:
                // Hides the keyboard before opening the region picker.
                CommonUtils.hideSoftInput(this);
                Intent intent = new Intent(this, RegionActivity.class);
                // Passes the current pick's index, or -1 when no region has been picked yet.
                if (regionBean != null) {
                    intent.putExtra("index", regionBean.getIndex());
                } else {
                    intent.putExtra("index", -1);
                }
                startActivityForResult(intent, RegionActivity.REQUEST_CODE);
                break;
        }
    }
}
