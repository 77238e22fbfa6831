package com.zenraren.luckybike.personal.bean;

/**
 * The coupon of a CouponBean.
 */
public class CouponVo {
}
