/*
 * Maps each server operation to the numeric code string sent as the requestType parameter.
 * getValue returns that string, e.g. GET_BALANCE gives "20019".
 */
package com.zenraren.luckybike.personal.service;

public enum RequestType {
    UPLOAD_PHOTO("1"),
    GET_ALL_USER_INFO("20001"),
    UPLOAD_AVATAR("20002"),
    UPDATE_PERSONAL_INFO("20005"),
    GET_PERSONAL_INFO("20008"),
    REQUEST_DEPOSIT_REFUND("20011"),
    GET_TRANSACTION_DETAILS("20016"),
    GET_BALANCE("20019"),
    GET_LATEST_APP_VERSION("20021"),

    ACTIVATE_BONUS_DEPOSIT("21001"),
    CANCEL_BONUS_DEPOSIT("21004"),
    GET_ACTIVATED_COUPONS_INFO("21005"),

    GET_SELECTABLE_PRICING_PLANS("25001"),

    GET_PAYMENT_DATA("30008"),
    REPORT_MALFUNCTION("30012"),
    REPORT_VIOLATION("30013"),
    GET_RIDE_INFO("30015"),
    REPORT_BIKE_PROBLEM("30016"),

    PAY_DEPOSIT("40001"),
    REPLENISH_BALANCE("40002"),
    GET_ACTUAL_MONEY_DEPOSITED("40007"),
    PAY_PRICING_PLAN("40024");

    /**
     * Fixed at construction; PersonalParameter puts this string into its maps as it stands.
     */
    private final String value;

    RequestType(String myValue) {
        value = myValue;
    }

    public String getValue() {
        return value;
    }
}
