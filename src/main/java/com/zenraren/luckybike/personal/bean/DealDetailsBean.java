/*
 * Groups the three parts of a deal detail: a coupon (held as MyRewardsBean), a red pack and a
 * trade record. Any of the three may be set separately through its setter. toString reports only
 * the trade part.
 */
package com.zenraren.luckybike.personal.bean;

import com.zenraren.luckybike.googlemap.bean.RedPackVo;

import java.io.Serializable;

public class DealDetailsBean implements Serializable {
    private MyRewardsBean couponVo;
    private RedPackVo redpackVo;

    public MyRewardsBean getCouponVo() {
        return couponVo;
    }

    public RedPackVo getRedpackVo() {
        return redpackVo;
    }

    public DealDetailsTradeVo getTradeVo() {
        return tradeVo;
    }

    /**
     * Declared after its getter. Field order has no effect on Gson or serialization.
     */
    private DealDetailsTradeVo tradeVo;

    public void setCouponVo(MyRewardsBean couponVo) {
        this.couponVo = couponVo;
    }

    public void setRedpackVo(RedPackVo redpackVo) {
        this.redpackVo = redpackVo;
    }

    public void setTradeVo(DealDetailsTradeVo tradeVo) {
        this.tradeVo = tradeVo;
    }

    /**
     * Prints only tradeVo, so couponVo and redpackVo never appear in the output. tradeVo must be
     * non-null or this throws.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DealDetailsBean{,tradeVo=");
        builder.append(tradeVo.toString());
        return builder.toString();
    }
}
