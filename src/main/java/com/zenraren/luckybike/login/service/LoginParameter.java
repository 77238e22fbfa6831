/*
 * Builds the parameter maps for login, registration, password, profile, region and payment
 * requests. Each static method returns a new HashMap holding a requestType code and the caller's
 * values, so callers own the result and may change it. No method here sends anything; the codes
 * and fixed values are passed through as they stand. Three builders turn passwords into the value
 * of CommonUtils.md5, while getRegisterMap uses AESUtil.aesEncrypt instead.
 */
package com.zenraren.luckybike.login.service;

import com.zenraren.luckybike.utils.AESUtil;
import com.zenraren.luckybike.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public final class LoginParameter {
    /**
     * Key names shared by the builders below. Some builders write literal keys such as
     * "requestType" and "token" directly; "requestType" is the same key as KEY_REQUEST_TYPE, so
     * renaming the constant would not change those entries.
     */
    private final static String KEY_INDUSTRY_TYPE = "industryType";
    private final static String KEY_INDUSTRY_ID = "industryId";
    private final static String KEY_REQUEST_TYPE = "requestType";
    private final static String KEY_PHONE_CODE = "phoneCode";
    private final static String KEY_CODE = "code";
    private final static String KEY_PASSWORD = "password";
    private final static String KEY_PHONE = "phone";

    /**
     * Only these request codes have names; the other builders write their codes inline as
     * literals.
     */
    private final static String REQUEST_VERIFICATION_CODE = "50002";
    private final static String REQUEST_PHONE_CONFIRMATION = "10023";
    private final static String REQUEST_REGISTRATION = "10022";

    /**
     * The private constructor means the class is used only through its static builders.
     */
    private LoginParameter() {}

    public static Map<String, String> getAreaMap() {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "50005");
        map.put(KEY_INDUSTRY_TYPE, "7");
        return map;
    }

    /**
     * Pairs the phone with the received code under the "code" key; unlike getLoginMap, no password
     * is included.
     */
    public static Map<String, String> findPasswordMap(String phone, String vCode) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_INDUSTRY_TYPE, "7");
        map.put(KEY_REQUEST_TYPE, "10004");
        map.put(KEY_PHONE, phone);
        map.put(KEY_CODE, vCode);
        return map;
    }

    public static Map<String, String> getCashPledgeMap(String token) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "40007");
        map.put("token", token);
        return map;
    }

    public static Map<String, String> getStripePayMap(String token){
        Map<String,String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE,"40001");
        map.put("token",token);
        map.put("payType", "11");
        return map;
    }

    /**
     * The password is sent as the CommonUtils.md5 value, not in the form given.
     */
    public static Map<String, String> getLoginMap(String phone, String password, String phoneCode) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_INDUSTRY_TYPE, "7");
        map.put(KEY_REQUEST_TYPE, "10001");
        map.put(KEY_PHONE, phone);
        map.put(KEY_PASSWORD, CommonUtils.md5(password));
        map.put(KEY_PHONE_CODE, phoneCode);
        return map;
    }

    public static Map<String,String> getRegionsMap(){
        Map<String ,String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE,"50003");
        return map;
    }

    /**
     * Writes phoneCode as the constant "7" instead of taking it as a parameter. The password goes
     * through AESUtil.aesEncrypt with the key string shown, not through md5 as in getLoginMap.
     */
    public static Map<String, String> getRegisterMap(String phoneNumber, String password) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PHONE_CODE, "7");
        map.put(KEY_INDUSTRY_TYPE, "7");
        map.put(KEY_REQUEST_TYPE, REQUEST_REGISTRATION);
        map.put(KEY_PHONE, phoneNumber);
        map.put(KEY_PASSWORD, AESUtil.aesEncrypt(password, "AES_KEY_16_CHARS"));
        return map;
    }

    public static Map<String, String> getThirdLoginMap(String uuid, String type) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_INDUSTRY_TYPE, "7");
        map.put(KEY_REQUEST_TYPE, "10003");
        map.put("uuid", uuid);
        map.put("type", type);
        return map;
    }

    /**
     * Uses the industryId key, not industryType, alongside the phone and its phoneCode.
     */
    public static Map<String, String> getVerificationCodeMap(String phone, String phoneCode) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_INDUSTRY_ID, "7");
        map.put(KEY_REQUEST_TYPE, REQUEST_VERIFICATION_CODE);
        map.put(KEY_PHONE, phone);
        map.put(KEY_PHONE_CODE, phoneCode);
        return map;
    }

    /**
     * Builds "requestType" and "token" from literals; the resulting entries match those made with
     * the constants elsewhere.
     */
    public static Map<String, String> getUpdateUserHeadMap(String token, String headUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("requestType", "20002");
        map.put("token", token);
        map.put("headUrl", headUrl);
        return map;
    }

    public static Map<String, String> phoneConfirmationMap(String phone, String vCode) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_INDUSTRY_TYPE, "7");
        map.put(KEY_REQUEST_TYPE, REQUEST_PHONE_CONFIRMATION);
        map.put(KEY_PHONE, phone);
        map.put(KEY_CODE, vCode);
        return map;
    }

    /**
     * Maps postCode to zipCode and city to cityId. address and counTry are filled with fixed
     * strings rather than parameters, and type is fixed at "1".
     */
    public static Map<String, String> uploadUserInfoMap(
            String token,
            String firstName,
            String lastName,
            String email,
            String password,
            String postCode,
            String city) {
        Map<String, String> map = new HashMap<>();
        map.put("requestType", "20005");
        map.put("token", token);
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("email", email);
        map.put("password", CommonUtils.md5(password));
        map.put("address", "address");
        map.put("zipCode", postCode);
        map.put("counTry", "country");
        map.put("cityId", city);
        map.put("type", "1");
        return map;
    }

    /**
     * Sends only the token, the request code and the md5 value of the new password; no old
     * password or verification code is included.
     */
    public static Map<String, String> resetPasswordMap(String token, String password) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "20022");
        map.put("token", token);
        map.put(KEY_PASSWORD, CommonUtils.md5(password));
        return map;
    }

}
