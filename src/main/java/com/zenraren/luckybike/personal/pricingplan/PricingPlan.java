/*
 * Carries one tariff as Gson reads it from JSON. Every value is stored as a String, and the
 * numeric ones are parsed to int on each get. It is Parcelable, so it can be put into a Bundle, as
 * PricingPlanFragment does with its arguments. The Parcel constructor must read fields in the
 * exact order writeToParcel writes them.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PricingPlan implements Parcelable {

	/**
	 * Android looks up this static field, named CREATOR, to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<PricingPlan> CREATOR = new Parcelable.Creator<PricingPlan>() {
		@Override
		public PricingPlan createFromParcel(Parcel source) {
			return new PricingPlan(source);
		}

		@Override
		public PricingPlan[] newArray(int size) {
			return new PricingPlan[size];
		}
	};
	@SerializedName("debtMargin")
	private String mDebtMargin;
	@SerializedName("description")
	private String mDescription;
	@SerializedName("freeRideDuration")
	private String mFreeRideDuration;
	@SerializedName("id")
	private String mId;
	@SerializedName("name")
	private String mName;
	@SerializedName("paidPeriodDuration")
	private String mPaidPeriodDuration;
	@SerializedName("priceForPaidPeriod")
	private String mPriceForPaidPeriod;
	@SerializedName("subscriptionPrice")
	private String mSubscriptionPrice;
	@SerializedName("tariffDuration")
	private String mTariffDuration;
	@SerializedName("timeoutPeriod")
	private String mTimeoutPeriod;

	/**
	 * A no-argument constructor that Gson can call before it fills the fields.
	 */
	public PricingPlan() {}

	/**
	 * The order here matches writeToParcel: id, description, name, debt margin, free ride, paid
	 * period, period price, subscription price, tariff duration, timeout. Reordering only one side
	 * swaps values without any error.
	 */
	protected PricingPlan(Parcel in) {
		mId = in.readString();
		mDescription = in.readString();
		mName = in.readString();
		mDebtMargin = in.readString();
		mFreeRideDuration = in.readString();
		mPaidPeriodDuration = in.readString();
		mPriceForPaidPeriod = in.readString();
		mSubscriptionPrice = in.readString();
		mTariffDuration = in.readString();
		mTimeoutPeriod = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each int getter parses its field on every call. A null, empty or decimal value such as
	 * "10.5" makes Integer.parseInt throw NumberFormatException.
	 */
	public int getDebtMargin() {
		return Integer.parseInt(mDebtMargin);
	}

	public String getDescription() {
		return mDescription;
	}

	public int getFreeRideDuration() {
		return Integer.parseInt(mFreeRideDuration);
	}

	public int getId() {
		return Integer.parseInt(mId);
	}

	public String getName() {
		return mName;
	}

	public int getPaidPeriodDuration() {
		return Integer.parseInt(mPaidPeriodDuration);
	}

	public int getPriceForPaidPeriod() {
		return Integer.parseInt(mPriceForPaidPeriod );
	}

	public int getSubscriptionPrice() {
		return Integer.parseInt(mSubscriptionPrice);
	}

	public int getTariffDuration() {
		return Integer.parseInt(mTariffDuration);
	}

	public int getTimeoutPeriod() {
		return Integer.parseInt(mTimeoutPeriod);
	}

	public void setDebtMargin(String debtMargin) {
		mDebtMargin = debtMargin;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setFreeRideDuration(String freeRideDuration) {
		mFreeRideDuration = freeRideDuration;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setPaidPeriodDuration(String paidPeriodDuration) {
		mPaidPeriodDuration = paidPeriodDuration;
	}

	public void setPriceForPaidPeriod(String priceForPaidPeriod) {
		mPriceForPaidPeriod = priceForPaidPeriod;
	}

	public void setSubscriptionPrice(String subscriptionPrice) {
		mSubscriptionPrice = subscriptionPrice;
	}

	public void setTariffDuration(String tariffDuration) {
		mTariffDuration = tariffDuration;
	}

	public void setTimeoutPeriod(String timeoutPeriod) {
		mTimeoutPeriod = timeoutPeriod;
	}

	/**
	 * Any new field must be written here and read in the Parcel constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mDescription);
		dest.writeString(mName);
		dest.writeString(mDebtMargin);
		dest.writeString(mFreeRideDuration);
		dest.writeString(mPaidPeriodDuration);
		dest.writeString(mPriceForPaidPeriod);
		dest.writeString(mSubscriptionPrice);
		dest.writeString(mTariffDuration);
		dest.writeString(mTimeoutPeriod);
	}

}
