/*
 * Lets the user view and edit their name, email and password, plus address, region and zip code,
 * and sends the changes to the server. initView fills the name and email fields from
 * SharedPreferences when a cached first name exists; otherwise getUserDetailInfo fetches the
 * profile and caches it with the first saveUserInfo overload. Submitting, by the button or the
 * keyboard Done action, goes through modifyInfo, which copies the field text into the string
 * members and validates it. Only if every check passes does submitInfo send the update, cache the
 * values and token with the second saveUserInfo overload, and close the screen.
 */
package com.zenraren.luckybike.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.activity.RegionActivity;
import com.zenraren.luckybike.login.bean.RegionBean;
import com.zenraren.luckybike.personal.bean.CardInfoBean;
import com.zenraren.luckybike.personal.bean.CardListUserInfoBean;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.EditTextUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.Validators;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInformationActivity extends BaseActivity {

    private static final String TAG = "==PersonalInformation==";
    private EditText etSurname;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private EditText etAddress;
    //地区
    private EditText etRegion;
    private EditText etZipCode;

    /**
     * Trimmed snapshots taken by modifyInfo; submitInfo and the second saveUserInfo overload read
     * these rather than the views, so modifyInfo must run first.
     */
    private String surName;
    private String lastName;
    private String email;
    private String password;
    private String passwordConfirm;
    private String address;
    private String zipCode;

    /**
     * Assigned only when the detail request returns code 200; otherwise it stays null.
     */
    private CardInfoBean cardInfoBean;
    private TextInputLayout tiSurname;
    private TextInputLayout tiLastName;
    private TextInputLayout tiEmail;
    private TextInputLayout tiPassword;
    private TextInputLayout tiPasswordConfirm;

    /**
     * Region returned by the picker, null until one arrives; its index is passed to the picker on
     * the next launch, with -1 sent while none is set.
     */
    private RegionBean regionBean=null;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_information_activity;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.personal_information_title));
        etSurname = findViewById(R.id.et_surname);
        etLastName = findViewById(R.id.et_last_name);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        etAddress = findViewById(R.id.et_address);
        etRegion = findViewById(R.id.region_edit);
        etZipCode = findViewById(R.id.et_zip_code);

        tiSurname = findViewById(R.id.ti_surname);
        tiLastName = findViewById(R.id.ti_last_name);
        tiEmail = findViewById(R.id.ti_email);
        tiPassword = findViewById(R.id.ti_password);
        tiPasswordConfirm = findViewById(R.id.ti_password_confirm);
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.region_add_image).setOnClickListener(this);

        // The literal string "null" is this class's missing-value marker, so a stored first name
        // that is absent, "null" or empty triggers a network fetch instead of a fill from the
        // cache.
        String firstName = sp.getString("info_firstName", "null");
        if ("null".equals(firstName) || TextUtils.isEmpty(firstName)) {
            getUserDetailInfo();
        } else {
            etSurname.setText(sp.getString("info_firstName", "null"));
            etLastName.setText(sp.getString("info_lastName", "null"));
            etEmail.setText(sp.getString("info_email", "null"));
            setPassword();
        }
        initTextWatchers();
        // Lets the Done key on the last field submit the form the same way the button does.
        etPasswordConfirm.setOnEditorActionListener(new PersonalInformationEditorActionListener(this));
    }

    /**
     * Only IME_ACTION_DONE starts modifyInfo and returns true; any other action does nothing and
     * returns false.
     */
    static boolean handleInitViewEditorAction(PersonalInformationActivity activity, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.modifyInfo();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the picker's request code with RegionActivity.RESULT_CODE and non-null
        // data is used; any other result leaves regionBean and the field unchanged.
        if (requestCode==RegionActivity.REQUEST_CODE&&resultCode==RegionActivity.RESULT_CODE&&data!=null) {
            regionBean= (RegionBean) data.getSerializableExtra("regionBean");
            etRegion.setText(regionBean.getName());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                modifyInfo();
                break;
            case R.id.region_add_image:
                CommonUtils.hideSoftInput(this);
                Intent intent=new Intent(this, RegionActivity.class);
                if (regionBean!=null){
                    intent.putExtra("index",regionBean.getIndex());
                }else {
                    intent.putExtra("index",-1);
                }
                startActivityForResult(intent, RegionActivity.REQUEST_CODE);
                break;
        }
    }

    /**
     * Fetches the user's card and profile info with the stored token, shows the names and email,
     * and caches them. RequestDialog is shown before the call and dismissed first in both
     * callbacks.
     */
    private void getUserDetailInfo() {
        String token = sp.getString("token", "null");
        RequestDialog.show(this);
        RetrofitHttp.getRetrofit(0)
                .create(PersonalService.class)
                .getPersonalCenterCardInfo(PersonalParameter.getUserDetailsMap(token))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        RequestDialog.dismiss(PersonalInformationActivity.this);
                        JSONObject jsonObject = response.body();
                        // Retrofit leaves the body null for non-2xx responses, so the HTTP status
                        // is reported instead of the JSON code field.
                        if (jsonObject == null) {
                            CommonUtils.onFailure(PersonalInformationActivity.this, response.code(), TAG);
                            return;
                        }
                        Gson gson = new GsonBuilder().create();

                        try {
                            int code = jsonObject.getInt("code");
                            // The server's own code field decides success: only 200 is parsed into
                            // CardInfoBean, and any other code goes to CommonUtils.onFailure.
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                cardInfoBean = gson.fromJson(data.toString(), CardInfoBean.class);
                                String firstname = cardInfoBean.getUserInfo().getFirstname();
                                String lastname = cardInfoBean.getUserInfo().getLastname();
                                String email = cardInfoBean.getUserInfo().getEmail();
                                etSurname.setText(firstname);
                                etLastName.setText(lastname);
                                etEmail.setText(email);

                                // The detail reply carries no password, so the password fields
                                // come from the locally cached one, if any. The profile is then
                                // cached so that the next initView can skip this request.
                                setPassword();
                                saveUserInfo(cardInfoBean.getUserInfo());
                            } else {
                                CommonUtils.onFailure(PersonalInformationActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        RequestDialog.dismiss(PersonalInformationActivity.this);
                        CommonUtils.serviceError(PersonalInformationActivity.this, t);
                    }
                });
    }

    /**
     * 为输入框setTextWatcher用来清除error
     */
    private void initTextWatchers() {
        EditTextUtils.addClearErrorTextWatcher(etSurname, tiSurname);
        EditTextUtils.addClearErrorTextWatcher(etLastName, tiLastName);
        EditTextUtils.addClearErrorTextWatcher(etEmail, tiEmail);
        EditTextUtils.addClearErrorTextWatcher(etPassword, tiPassword);
        EditTextUtils.addClearErrorTextWatcher(etPasswordConfirm, tiPasswordConfirm);
    }

    private void modifyInfo() {
        surName = etSurname.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        passwordConfirm = etPasswordConfirm.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        zipCode = etZipCode.getText().toString().trim();
        // The single & operators run all five emptiness checks, so every empty field shows its
        // error at once. The && after them short-circuit, so the email format, password rules and
        // confirm match are checked one at a time, and only when nothing is empty. For example,
        // with an empty surname and an empty email, both layouts show errors and the format checks
        // are skipped.
        if (Validators.isNotEmptyElseShowError(surName, tiSurname)
                & Validators.isNotEmptyElseShowError(lastName, tiLastName)
                & Validators.isNotEmptyElseShowError(email, tiEmail)
                & Validators.isNotEmptyElseShowError(password, tiPassword)
                & Validators.isNotEmptyElseShowError(passwordConfirm, tiPasswordConfirm)
                && Validators.isValidEmailElseShowError(email, tiEmail)
                && Validators.isValidPasswordElseShowError(password, tiPassword)
                && Validators.isValidConfirmPasswordElseShowError(password, passwordConfirm, tiPasswordConfirm)) {
            submitInfo();
        }
    }

    /**
     * Caches the server profile under the info_ keys that initView reads. The city name and id
     * come from the nested user object, and the id string is parsed to a long for city_id.
     */
    private void saveUserInfo(CardListUserInfoBean userInfo) {
        SharedPreferences.Editor editorSp = sp.edit();
        editorSp.putString("info_firstName", userInfo.getFirstname());
        editorSp.putString("info_lastName", userInfo.getLastname());
        editorSp.putString("info_email", userInfo.getEmail());
        editorSp.putString("info_address", userInfo.getAddress());
        editorSp.putString("city_name", userInfo.getUserVo().getCityName());
        editorSp.putLong("city_id", Long.parseLong(userInfo.getUserVo().getCityId()));
        editorSp.putString("info_zipCode", userInfo.getZipCode());
        editorSp.apply();
    }

    /**
     * Caches the values just submitted, read from the snapshot fields set by modifyInfo, together
     * with the password and the token to keep.
     */
    private void saveUserInfo(String password, String responseToken) {
        SharedPreferences.Editor editorSp = sp.edit();
        editorSp.putString("info_firstName", surName);
        editorSp.putString("info_lastName", lastName);
        editorSp.putString("info_email", email);
        editorSp.putString("info_address", address);
        editorSp.putString("info_zipCode", zipCode);
        editorSp.putString("password", password);
        editorSp.putString("token", responseToken);
        editorSp.apply();
    }

    /**
     * Fills and masks both password fields from the cached password; if none is cached, or the
     * cached value is the "null" marker or empty, both fields are left as they are.
     */
    private void setPassword() {
        String spPassword = sp.getString("password", "null");
        if (!"null".equals(spPassword) && !TextUtils.isEmpty(spPassword)) {
            etPassword.setText(spPassword);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPasswordConfirm.setText(spPassword);
            etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Sends the validated snapshot with the current token. On success the values are cached and
     * the screen closes; otherwise the user stays on the form.
     */
    private void submitInfo() {
        String currentToken = sp.getString("token", "");
        RequestDialog.show(this);
        RetrofitHttp.getRetrofit(0)
                .create(PersonalService.class)
                .updateUserInfo(PersonalParameter.getUpdateUserInfoMap(currentToken, surName, lastName, email, password))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        RequestDialog.dismiss(PersonalInformationActivity.this);
                        JSONObject dataObj = response.body();
                        if (dataObj == null) {
                            CommonUtils.onFailure(PersonalInformationActivity.this, response.code(), TAG);
                            return;
                        }

                        try {
                            int code = dataObj.getInt("code");
                            if (code == 200) {
                                // Success needs both code 200 and data equal to the string "1";
                                // any other data value with code 200 leaves the screen open with
                                // nothing saved.
                                String isSuccess = dataObj.getString("data");
                                if ("1".equals(isSuccess)) {
                                    // optString returns "" when the reply has no token, and the
                                    // current token is then kept. For example, a reply without a
                                    // token field stores currentToken again, while a reply with a
                                    // new token replaces it.
                                    String responseToken = dataObj.optString("token");
                                    saveUserInfo(password, responseToken.equals("") ? currentToken : responseToken);
                                    finish();
                                }
                            } else {
                                CommonUtils.onFailure(PersonalInformationActivity.this, code, TAG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        RequestDialog.dismiss(PersonalInformationActivity.this);
                        CommonUtils.serviceError(PersonalInformationActivity.this, t);
                    }
                });
    }
}
