/*
 * Holds the string keys and fixed values the app shares for its saved preferences, from login and
 * profile data to the chosen city and its location. Changing a key's text makes values stored
 * under the old text unreachable to code that reads with the new one.
 */
package com.zenraren.luckybike.core;

public final class CommonSharedValues {

    /**
     * The private empty constructor stops instances, so only the static constants are used.
     */
    private CommonSharedValues() {

    }

    /**
     * Same text as PREFERENCE_FILENAME in the release BuildConfig, so both name one preferences
     * file; keep them equal if either changes.
     */
    public static final String SP_NAME = "save_name";

    public static final String SP_KEY_PASSWORD = "password";
    public static final String SP_KEY_NICKNAME = "nickName";
    /**
     * SP_KEY_PHONE and SP_KEY_NUMBER have different texts, so a value saved under one is not found
     * under the other.
     */
    public static final String SP_KEY_PHONE = "phone";
    public static final String SP_KEY_IMAGE_URL = "image_url";
    public static final String SP_KEY_UID = "uId";
    public static final String SP_KEY_AUTHSTATUS = "authStatus";
    public static final String SP_KEY_TOKEN = "token";

    //手机号码
    public static final String SP_KEY_NUMBER = "number";

    public static final String SP_KEY_INDUSTRYID = "industryId";

    // 判断是否第一次启动
    public static final String IS_FIRST_LAUNCH = "is_first_launch";

    // 保存登陆数据
    public static final String SAVE_LOGIN = "save_login";
    // 手机号登陆的时候所保存的手机号
    public static final String PHONE_LOGIN_PHONE_NUMBER = "phone_login_phone_number";
    // 手机号登陆的时候所保存的头像url
    public static final String PHONE_LOGIN_HEAD_IMAGE = "phone_login_head_image";

    /**
     * Latitude and longitude have separate keys, so reading a location needs both lookups.
     */
    public static final String SP_KEY_CITY_ID = "city_id";
    public static final String SP_KEY_CITY_NAME = "city_name";
    public static final String SP_KEY_ADDRESS = "address";
    public static final String SP_KEY_LATITUDE = "latitude";
    public static final String SP_KEY_LONGITUDE = "longitude";

    // 个人认证信息
    public static final String SP_KEY_INFO_ADDRESS = "info_address";
    public static final String SP_KEY_INFO_EMAIL = "info_email";
    public static final String SP_KEY_INFO_FIRSTNAME = "info_firstName";
    public static final String SP_KEY_INFO_LASTNAME = "info_lastName";
    public static final String SP_KEY_INFO_ZIP_CODE = "info_zipCode";

    /**
     * Held as a String constant, so comparisons against it need equals rather than ==.
     */
    public static final String INDUSTRY_TYPE = "7";
}
