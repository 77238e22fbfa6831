/*
 * Keeps the signed-in user and the latest personal-center data in static fields shared across the
 * process, and derives pricing-plan, coupon and balance answers from that data. The other reads
 * return null, "" or false when no bean or user info is stored. getUserBalance instead assumes
 * setPersonalCenterBean has stored a bean that has user info.
 */
package com.zenraren.luckybike.personal;

import com.zenraren.luckybike.core.models.user.UserDO;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.personal.pricingplan.PricingPlan;
import com.zenraren.luckybike.utils.Strings;
import com.zenraren.luckybike.utils.TimeUtils;

import javax.annotation.Nullable;

public final class UserHolder {
    private static UserDO user;
    private static PersonalCenterBean sPersonalCenterBean;

    private UserHolder() {
    }

    /**
     * The debt margin becomes a limit of zero or below. A margin of 5 gives -5, so with an
     * unexpired plan a balance of -5 or less is due and -3 is not. With an expired plan, any
     * negative balance is due. A margin of 0 makes a balance of 0 count as due while the plan is
     * active.
     */
    public static boolean areTripsDueForPayment() {
        final PricingPlan selectedPricingPlan = getSelectedPricingPlan();
        if (selectedPricingPlan == null) {
            return false;
        }
        // Reached only when a plan exists, which means the bean and its user info are set, so
        // getUserBalance finds them non-null.
        int currentBalance = getUserBalance();

        int maxDebt = selectedPricingPlan.getDebtMargin();
        if (maxDebt > 0) {
            maxDebt = -maxDebt;
        }
        if (isPricingPlanSelected()) {
            return currentBalance <= maxDebt;
        } else {
            return currentBalance < 0;
        }
    }

    public static PersonalCenterBean getPersonalCenterBean(){
        return sPersonalCenterBean;
    }

    public static PricingPlan getSelectedPricingPlan(){
        if (sPersonalCenterBean != null && sPersonalCenterBean.getUserInfo() != null) {
            return sPersonalCenterBean.getUserInfo().getPricingPlan();
        } else {
            return null;
        }
    }

    public static String getSelectedPricingPlanDueDate() {
        if (sPersonalCenterBean != null && sPersonalCenterBean.getUserInfo() != null) {
            return sPersonalCenterBean.getUserInfo().getPricingPlanExpirationDate();
        } else {
            return "";
        }
    }

    @Nullable
    public static UserDO getUser() {
        return user;
    }

    /**
     * Throws NullPointerException if no bean or user info has been set. The output of
     * Strings.removeDecimals must be an integer string for parseInt.
     */
    public static int getUserBalance() {
        return Integer.parseInt(Strings.removeDecimals(sPersonalCenterBean.getUserInfo().getTariffMoney()));
    }

    public static boolean isPricingPlanSelected() {
        if (getSelectedPricingPlan() == null) {
            return false;
        }

        // A plan counts as selected only while its expiration date, read with the pattern shown,
        // has not passed.
        return TimeUtils.isDateNotPassed(sPersonalCenterBean.getUserInfo().getPricingPlanExpirationDate(), "YYYY-MM-dd HH:mm:ss.S");
    }

    public static boolean isUserHaveBonusCoupon() {
        if(sPersonalCenterBean != null && sPersonalCenterBean.getUserInfo() != null) {
            return sPersonalCenterBean.getUserInfo().isUsedCoupon();
        }

        return false;
    }

    public static void setPersonalCenterBean(PersonalCenterBean bean){
        sPersonalCenterBean = bean;
    }

    public static void setUser(UserDO user) {
        UserHolder.user = user;
    }

}
