/*
 * Holds a user's profile, balance and tariff data as Gson maps it from JSON. Four fields take JSON
 * keys that differ from their Java names. The getters return each field as stored, except two. The
 * tariff amount and the coupon flag give defaults when they are absent, so callers never get null
 * for them. toString prints only the profile fields and leaves out the tariff amount and all the
 * plan fields.
 */
package com.zenraren.luckybike.personal.bean;

import com.google.gson.annotations.SerializedName;
import com.zenraren.luckybike.personal.pricingplan.PricingPlan;

import javax.annotation.Nullable;

public class PersonalUserInfoBean {

	public static final String DATE_TIME_PATTERN = "YYYY-MM-dd HH:mm:ss.S";
	private String authStatus;
	private String headUrl;
	private String industryId;
	@SerializedName("invite_code")
	private String inviteCode;
	private String money;
	private String nickName;
	private String phone;
	private String tariffMoney;
	private String uId;
	private Boolean usedCoupon;
	/**
	 * The JSON uses "tariff" names for the plan and its two dates. Renaming these Java fields
	 * keeps the wire format, but editing an annotation does not.
	 */
	@SerializedName("tariff")
	private PricingPlan pricingPlan;
	@SerializedName("tariffEffectiveDate")
	private String pricingPlanChoiceDate;
	@SerializedName("tariffExpirationDate")
	private String pricingPlanExpirationDate;

	public String getAuthStatus() {
		return authStatus;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getIndustryId() {
		return industryId;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getMoney() {
		return money;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public PricingPlan getPricingPlan() {
		return pricingPlan;
	}

	public String getPricingPlanChoiceDate() {
		return pricingPlanChoiceDate;
	}

	public String getPricingPlanExpirationDate() {
		return pricingPlanExpirationDate;
	}

	/**
	 * Null becomes "0", so callers that parse the amount read zero instead of failing. An empty
	 * string is still returned as it is.
	 */
	public String getTariffMoney() {
		String rv = tariffMoney;
		if (tariffMoney == null) {
			rv = "0";
		}
		return rv;
	}

	public String getuId() {
		return uId;
	}

	/**
	 * Unboxing a null Boolean would throw NullPointerException, so a missing flag is read as
	 * false.
	 */
	public boolean isUsedCoupon() {
	    Boolean used = this.usedCoupon;
	    if (used == null) {
	        return false;
        }
		return used;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Null is accepted and stored, so getPricingPlan can return null afterwards.
	 */
	public void setPricingPlan(@Nullable PricingPlan pricingPlan) {
		this.pricingPlan = pricingPlan;
	}

	public void setPricingPlanChoiceDate(String pricingPlanChoiceDate) {
		this.pricingPlanChoiceDate = pricingPlanChoiceDate;
	}

	public void setPricingPlanExpirationDate(String pricingPlanExpirationDate) {
		this.pricingPlanExpirationDate = pricingPlanExpirationDate;
	}

	public void setTariffMoney(String tariffMoney) {
		this.tariffMoney = tariffMoney;
	}

	public void setUsedCoupon(Boolean usedCoupon) {
		this.usedCoupon = usedCoupon;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	/**
	 * The invite code is printed under its JSON key, invite_code, not its field name.
	 */
	@Override
	public String toString() {
		return "PersonalUserInfoBean{" +
				"authStatus=" + authStatus +
				",industryId=" + industryId +
				",money=" + money +
				",nickName=" + nickName +
				",phone=" + phone +
				",uId=" + uId +
				",headUrl=" + headUrl +
				",invite_code=" + inviteCode +
				",usedCoupon=" + usedCoupon +
				"}";
	}

}
