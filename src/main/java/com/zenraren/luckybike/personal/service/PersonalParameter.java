/*
 * Builds the string-to-string parameter maps that the personal-area requests send to the server.
 * Each static method creates a fresh HashMap, puts the requestType code taken from RequestType and
 * usually the caller's token, then adds the fields that request needs. No state is shared between
 * calls, so each returned map is independent and the caller may change it. Optional text such as
 * content is added only when it is non-empty. Image reports add the image URL plus width and
 * height as decimal strings, and payment maps carry the fixed payType value and the card
 * cryptogram fields.
 */
package com.zenraren.luckybike.personal.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Strings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Non-instantiable holder of static builders; every map it returns is a new HashMap owned by the
 * caller.
 */
public final class PersonalParameter {
    public static final String KEY_IMAGE_URL = "imageUrls";
    public static final String KEY_TOKEN = "token";

    private static final String KEY_REQUEST_TYPE = "requestType";
    private static final String KEY_PAYMENT_TYPE = "payType";
    private static final String KEY_PRICING_PLAN_ID = "tariffId";
    private static final String KEY_CRYPTOGRAM = "cardCryptogramPacket";
    private static final String KEY_CARD_HOLDER = "cardHolder";
    private static final String KEY_PAYMENT_AMOUNT = "amount";

    /**
     * Value sent under payType by the deposit and payment builders; it is a fixed string, never
     * chosen by the caller.
     */
    private static final String PAYMENT_SYSTEM_TYPE_CLOUDPAYMENTS = "14";

    private PersonalParameter() { }

    /**
     * Sends the PAY_DEPOSIT code, the coupon id under userCouponId and the fixed payType; unlike
     * getRechargeMap it carries no card cryptogram or card holder.
     */
    public static Map<String, String> getActivateBonusDepositMap(String token, String userCouponId) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.PAY_DEPOSIT.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("userCouponId", userCouponId);
        paraMap.put(KEY_PAYMENT_TYPE, PAYMENT_SYSTEM_TYPE_CLOUDPAYMENTS);
        return paraMap;
    }

    /**
     * Uses ACTIVATE_BONUS_DEPOSIT ("21001") and puts the bonus code under the plain key code, the
     * same key getDeactivateBonusDepositMap uses with CANCEL_BONUS_DEPOSIT.
     */
    public static Map<String, String> getActivateBonusMap(String token, String code) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.ACTIVATE_BONUS_DEPOSIT.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("code", code);
        return paraMap;
    }

    public static Map<String, String> getActivatedCouponsMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_ACTIVATED_COUPONS_INFO.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }

    public static Map<String, String> getCashPledgeMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_ACTUAL_MONEY_DEPOSITED.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }

    public static Map<String, String> getDeactivateBonusDepositMap(String token, String code) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.CANCEL_BONUS_DEPOSIT.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("code", code);
        return paraMap;
    }

    /**
     * pageNo is passed through unchanged, so the caller formats the page number; getTripDataMap
     * builds the same shape with GET_PAYMENT_DATA.
     */
    public static Map<String, String> getDealDetailsMap(String token, String pageNo) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_TRANSACTION_DETAILS.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("pageNo", pageNo);
        return paraMap;
    }

    /**
     * Sends only requestType REQUEST_DEPOSIT_REFUND and the token; no amount is included.
     */
    public static Map<String, String> getDepositRefundMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REQUEST_DEPOSIT_REFUND.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }

    /**
     * The Context is used only to obtain versionCode through CommonUtils.getVersionCode.
     */
    public static Map<String, String> getDetectionVersionMap(Context context, String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_LATEST_APP_VERSION.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("versionCode", CommonUtils.getVersionCode(context));
        return paraMap;
    }

    /**
     * Builds the same two entries as getMyMoneyMap, both using GET_BALANCE ("20019").
     */
    public static Map<String, String> getMyDepositMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_BALANCE.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }

    public static Map<String, String> getMyMoneyMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_BALANCE.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }

    /**
     * Produces seven entries: requestType PAY_PRICING_PLAN, amount, token, payType, tariffId,
     * cardCryptogramPacket and cardHolder.
     */
    public static Map<String, String> getPricingPlanPaymentMap(@NonNull String token, @NonNull String amount,
                                                               int pricingPlanId, @NonNull String cryptogram,
                                                               @NonNull String cardHolder) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(KEY_REQUEST_TYPE, RequestType.PAY_PRICING_PLAN.getValue());
        parameters.put(KEY_PAYMENT_AMOUNT, amount);
        parameters.put(KEY_TOKEN, token);
        parameters.put(KEY_PAYMENT_TYPE, PAYMENT_SYSTEM_TYPE_CLOUDPAYMENTS);
        // The int id becomes its decimal text under tariffId, e.g. 7 gives "7".
        parameters.put(KEY_PRICING_PLAN_ID, Integer.toString(pricingPlanId));
        parameters.put(KEY_CRYPTOGRAM, cryptogram);
        parameters.put(KEY_CARD_HOLDER, cardHolder);
        return parameters;
    }

    public static Map<String, String> getRechargeMap(@NonNull String token, @NonNull String moneyAmount,
                                                     @NonNull String cardCryptogramPacket, @NonNull String cardHolderName) {
        Map<String, String> paraMap = new HashMap<>();
        // No amount means the deposit is being paid rather than the balance topped up
        if (TextUtils.isEmpty(moneyAmount)) {
            paraMap.put(KEY_REQUEST_TYPE, RequestType.PAY_DEPOSIT.getValue());
        } else {
            // E.g. moneyAmount "100" gives requestType "40002" and amount "100"; with "" the map
            // has requestType "40001" and no amount key at all.
            paraMap.put(KEY_REQUEST_TYPE, RequestType.REPLENISH_BALANCE.getValue());
            paraMap.put(KEY_PAYMENT_AMOUNT, moneyAmount);
        }
        paraMap.put(KEY_TOKEN, token);
        paraMap.put(KEY_PAYMENT_TYPE, PAYMENT_SYSTEM_TYPE_CLOUDPAYMENTS);
        paraMap.put(KEY_CRYPTOGRAM, cardCryptogramPacket);
        paraMap.put(KEY_CARD_HOLDER, cardHolderName);
        return paraMap;
    }

    /**
     * Putting token before requestType changes nothing, since HashMap keeps no insertion order.
     */
    public static Map<String, String> getSelectablePricingPlansMap(@NonNull String token) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(KEY_TOKEN, token);
        parameters.put(KEY_REQUEST_TYPE, RequestType.GET_SELECTABLE_PRICING_PLANS.getValue());
        return parameters;
    }

    /**
     * Text-only variant: type is fixed at "4", the ride id goes under number, and bikeId goes
     * under content only when it is non-null and non-empty.
     */
    public static Map<String, String> getSubmitFourMap(String token, String rideId, String bikeId) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_BIKE_PROBLEM.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rideId);
        paraMap.put("type", "4");
        if (!TextUtils.isEmpty(bikeId)) paraMap.put("content", bikeId);
        return paraMap;
    }

    /**
     * Adds the image URL and its size to the text-only fields; sizes become decimal strings, e.g.
     * 640 gives "640", and they are also written to the info log.
     */
    public static Map<String, String> getSubmitFourMap(String token, String rideId, String bikeId, String photo, int imageWidth, int imageHeight) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_BIKE_PROBLEM.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rideId);
        paraMap.put("type", "4");
        paraMap.put(KEY_IMAGE_URL, photo);
        paraMap.put("imageWidths", imageWidth + "");
        paraMap.put("imageHeights", imageHeight + "");
        Log.i("======Wid--Hei=======", imageWidth + "-->" + imageHeight + "");
        if (!TextUtils.isEmpty(bikeId)) paraMap.put("content", bikeId);
        return paraMap;
    }

    /**
     * Same as the text-only getSubmitFourMap except that type is "1".
     */
    public static Map<String, String> getSubmitOneMap(String token, String rideId, String bikeId) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_BIKE_PROBLEM.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rideId);
        paraMap.put("type", "1");
        if (!TextUtils.isEmpty(bikeId)) paraMap.put("content", bikeId);
        return paraMap;
    }

    /**
     * REPORT_VIOLATION maps carry no type entry; number holds rentId, and content holds exception
     * only when it is non-empty.
     */
    public static Map<String, String> getSubmitThreeMap(String token, String rentId, String exception) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_VIOLATION.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rentId);
        if (!TextUtils.isEmpty(exception)) paraMap.put("content", exception);
        return paraMap;
    }

    /**
     * Adds picSrc under imageUrls and the picture size as decimal strings to the text-only form.
     */
    public static Map<String, String> getSubmitThreeMap(String token, String rentId, String exception, String picSrc, int picWidth, int picHeight) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_VIOLATION.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rentId);
        paraMap.put(KEY_IMAGE_URL, picSrc);
        paraMap.put("imageWidths", picWidth + "");
        paraMap.put("imageHeights", picHeight + "");
        Log.i("======Wid--Hei=======", picWidth + "-->" + picHeight);
        if (!TextUtils.isEmpty(exception)) paraMap.put("content", exception);
        return paraMap;
    }

    /**
     * indexList must be non-null: it is joined into errorType by Strings.concatList and its
     * toString is logged, which throws NullPointerException on null.
     */
    public static Map<String, String> getSubmitTwoMap(String token, String rentId, String content, String picSrc, List<String> indexList, int imageWidth, int imageHeight) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_MALFUNCTION.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rentId);
        paraMap.put("errorType", Strings.concatList(indexList));
        Log.i("======indexList======", indexList.toString());
        paraMap.put(KEY_IMAGE_URL, picSrc);
        paraMap.put("imageWidths", imageWidth + "");
        paraMap.put("imageHeights", imageHeight + "");
        Log.i("======Wid--Hei=======", imageWidth + "-->" + imageHeight);
        if (!TextUtils.isEmpty(content)) paraMap.put("content", content);
        return paraMap;
    }

    /**
     * Text-only malfunction report with the same indexList precondition as the image overload, but
     * without imageUrls or sizes.
     */
    public static Map<String, String> getSubmitTwoMap(String token, String rentId, String exception, List<String> indexList) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.REPORT_MALFUNCTION.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("number", rentId);
        paraMap.put("errorType", Strings.concatList(indexList));
        Log.i("======indexList======", indexList.toString());
        if (!TextUtils.isEmpty(exception)) paraMap.put("content", exception);
        return paraMap;
    }

    public static Map<String, String> getTripDataMap(String token, String pageNo) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_PAYMENT_DATA.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("pageNo", pageNo);
        return paraMap;
    }

    /**
     * The ride identifier goes under the key id, not under number as in the report builders.
     */
    public static Map<String, String> getTripDealDetailsMap(String token, String rentId) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_RIDE_INFO.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("id", rentId);
        return paraMap;
    }

    public static Map<String, String> getUpdateUserHeadMap(String token, String headUrl) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.UPLOAD_AVATAR.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("headUrl", headUrl);
        return paraMap;
    }

    /**
     * Sends the names, email, the password after CommonUtils.md5, fixed literal values for
     * address, zipCode and counTry, and type "2"; the raw password is never put in the map.
     */
    public static Map<String, String> getUpdateUserInfoMap(String token, String firstName, String lastName, String email, String password) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.UPDATE_PERSONAL_INFO.getValue());
        paraMap.put(KEY_TOKEN, token);
        paraMap.put("firstName", firstName);
        paraMap.put("lastName", lastName);
        paraMap.put("email", email);
        paraMap.put("password", CommonUtils.md5(password));
        paraMap.put("address", "address");
        paraMap.put("zipCode", "zipCode");
        paraMap.put("counTry", "country");
        paraMap.put("type", "2");
        return paraMap;
    }

    /**
     * Sends GET_PERSONAL_INFO ("20008"), unlike getUserInfoMap, which sends GET_ALL_USER_INFO
     * ("20001").
     */
    public static Map<String, String> getUserDetailsMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_PERSONAL_INFO.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }

    public static Map<String, String> getUserInfoMap(String token) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put(KEY_REQUEST_TYPE, RequestType.GET_ALL_USER_INFO.getValue());
        paraMap.put(KEY_TOKEN, token);
        return paraMap;
    }
}
