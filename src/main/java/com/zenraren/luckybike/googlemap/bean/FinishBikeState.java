package com.zenraren.luckybike.googlemap.bean;

import com.zenraren.luckybike.personal.bean.MyRewardsBean;

import java.io.Serializable;

/**
 * A finished ride: its settled trade (with the ride in tradeVo.bikeUseVo) and any coupon.
 */
public class FinishBikeState implements Serializable {
    private FinishTradeVo tradeVo;
    private MyRewardsBean couponVo;

    public FinishTradeVo getTradeVo() {
        return tradeVo;
    }

    public MyRewardsBean getCouponVo() {
        return couponVo;
    }
}
