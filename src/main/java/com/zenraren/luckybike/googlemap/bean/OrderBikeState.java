/*
 * Holds a reservation's state: a date string, an outDate string that Gson fills from the JSON key
 * out_date, and the reserved bike as a BikeVo. Accessors store and return values unchanged.
 * toString prints these three fields but none inherited from BaseBean.
 */
package com.zenraren.luckybike.googlemap.bean;

import com.google.gson.annotations.SerializedName;
import com.zenraren.luckybike.googlemap.BaseBean;

/**
 * 预定状态
 */
public class OrderBikeState extends BaseBean {
    private String date;
    @SerializedName("out_date")
    private String outDate;
    /**
     * The bike may be null, in which case toString prints bikeVo=null.
     */
    private BikeVo bikeVo;

    public BikeVo getBikeVo() {
        return bikeVo;
    }

    public String getDate() {
        return date;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setBikeVo(BikeVo bikeVo) {
        this.bikeVo = bikeVo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrderBikeState{");
        sb.append("date=").append(date);
        sb.append("out_date=").append(outDate);
        sb.append(",bikeVo=").append(bikeVo);
        sb.append('}');
        return sb.toString();
    }

}
