/*
 * Maps the string codes "1", "2" and "3" to deposit, balance and pricing-plan payments.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.support.annotation.Nullable;

public enum  PaymentType {

	DEFAULT("0"), DEPOSIT("1"), BALANCE("2"), PRICING_PLAN("3");

	private String mIndex;

	PaymentType(String index) {

		this.mIndex = index;
	}

	public static PaymentType getType(@Nullable String index) {

		// Null and every unknown code, including "0", fall back to DEFAULT.
		if (index == null)
			return DEFAULT;

		switch (index) {
			case "1": return DEPOSIT;
			case "2": return BALANCE;
			case "3": return PRICING_PLAN;
		}

		return DEFAULT;

	}

}
