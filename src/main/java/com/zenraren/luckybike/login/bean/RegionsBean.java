/*
 * Carries one country record as strings: Chinese and English names, country code and telephone
 * dialing code. Gson's SerializedName annotations map snake_case JSON keys such as phone_code onto
 * the camelCase fields. Implementing Serializable lets an instance travel through an Intent or
 * Bundle as a serializable extra.
 */
package com.zenraren.luckybike.login.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用于 国家数据bean
 */

public class RegionsBean implements Serializable {
    /**
     * Each annotation value must match the JSON key exactly. A key spelled differently leaves its
     * field null rather than causing an error.
     */
    @SerializedName("chinese_name")
    private String chineseName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("english_name")
    private String englishName;
    @SerializedName("phone_code")
    private String phoneCode;

    public String getChineseName() {
        return chineseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    /**
     * Labels each value with its JSON key name rather than its Java field name.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("RegionsBean{")
                .append("chinese_name=").append(chineseName)
                .append(",country_code=").append(countryCode)
                .append(",english_name=").append(englishName)
                .append(",phone_code=").append(phoneCode).append("}");
        return builder.toString();
    }
}
