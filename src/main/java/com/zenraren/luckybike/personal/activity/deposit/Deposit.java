/*
 * Holds a user's current deposit amount and account status, and decides from the two whether money
 * counts as deposited.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import android.support.annotation.NonNull;

import com.zenraren.luckybike.utils.StatusEnum;

public class Deposit {

    /**
     * Deposit refund related status
     */
    private StatusEnum mAccountStatus;
    /**
     * Current deposit amount
     */
    private int mDepositAmount;

    public Deposit(int depositAmount, @NonNull StatusEnum accountStatus) {
        mDepositAmount = depositAmount;
        mAccountStatus = accountStatus;
    }

    StatusEnum getAccountStatus() {
        return mAccountStatus;
    }

    int getDepositAmount() {
        return mDepositAmount;
    }

    /**
     * True for any positive amount, and for exactly 0 only when the status is STATUS_DEPOSIT; for
     * example 0 with any other status, or any negative amount, gives false.
     */
    boolean hasMoneyDeposited() {
        return mDepositAmount > 0 || (mAccountStatus == StatusEnum.STATUS_DEPOSIT && mDepositAmount == 0);
    }

}
