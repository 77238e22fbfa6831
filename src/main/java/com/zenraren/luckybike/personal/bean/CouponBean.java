/*
 * Coupon record filled from JSON by Gson. Each field is bound to a key through @SerializedName, so
 * snake_case keys such as active_date, end_time and gift_from land in camelCase fields. Renaming a
 * Java field does not change the key it reads. The class only holds values and does no conversion.
 * Unlike the other beans here it is not Serializable, so it cannot be put whole into a
 * Serializable container.
 */
package com.zenraren.luckybike.personal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 优惠券
 */

public class CouponBean {
    /**
     * Dates and times stay as the raw strings from the JSON. Nothing here parses them.
     */
    @SerializedName("active_date")
    private String activeDate;

    /**
     * The only floating-point field. Gson fills it from a JSON number, or from a numeric string.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("cid")
    private int cid;

    @SerializedName("code")
    private String code;

    /**
     * A nested object mapped to CouponVo. Its key is camelCase, unlike the neighbouring snake_case
     * keys.
     */
    @SerializedName("couponVo")
    private CouponVo couponVo;

    @SerializedName("date")
    private String date;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("gift_from")
    private int giftFrom;

    @SerializedName("id")
    private int id;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("uid")
    private String uid;

    /**
     * Kept as an int, as returned, rather than as a boolean.
     */
    @SerializedName("used")
    private int used;

    public String getActiveDate() {
        return activeDate;
    }

    public double getAmount() {
        return amount;
    }

    public int getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public CouponVo getCouponVo() {
        return couponVo;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGiftFrom() {
        return giftFrom;
    }

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUid() {
        return uid;
    }

    public int getUsed() {
        return used;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponVo(CouponVo couponVo) {
        this.couponVo = couponVo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGiftFrom(int giftFrom) {
        this.giftFrom = giftFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
