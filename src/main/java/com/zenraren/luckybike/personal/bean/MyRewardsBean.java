package com.zenraren.luckybike.personal.bean;

import java.io.Serializable;

/**
 * A coupon attached to a trade.
 */
public class MyRewardsBean implements Serializable {
}
