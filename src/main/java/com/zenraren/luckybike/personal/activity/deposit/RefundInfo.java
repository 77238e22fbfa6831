/*
 * Parses a refund response's status string into an enum and keeps the days-left text unchanged.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import android.support.annotation.NonNull;

/**
 * Contains data about deposit refund response
 * */
public class RefundInfo {

    /**
     * UNKNOWN has no branch of its own in the activity and is only logged there.
     */
    enum RefundRequestStatus { SUCCESS, ALREADY_REGISTERED, NO_DEPOSIT, UNKNOWN }

    private RefundRequestStatus mRefundStatus;

    private String mDaysLeftTillRefund;

    public RefundInfo(@NonNull String status, @NonNull String daysLeftTillRefund) {
        mDaysLeftTillRefund = daysLeftTillRefund;
        // Status "1" maps to SUCCESS, "2" to NO_DEPOSIT and "3" to ALREADY_REGISTERED; any other
        // string becomes UNKNOWN.
        switch (status) {
            case "1":mRefundStatus = RefundRequestStatus.SUCCESS;
                break;
            case "2": mRefundStatus = RefundRequestStatus.NO_DEPOSIT;
                break;
            case "3": mRefundStatus = RefundRequestStatus.ALREADY_REGISTERED;
                break;
            default: mRefundStatus = RefundRequestStatus.UNKNOWN;
                break;
        }
    }

    public String getNumDaysLeftTillRefund() {
        return mDaysLeftTillRefund;
    }

    public RefundRequestStatus getRefundStatus() {
        return mRefundStatus;
    }
}
