/*
 * Holds one settlement record as strings: amount, date, status, payment way, charge type, readable
 * labels and the third-party payment id, plus the finished ride it settles as a nested
 * FinishBikeUseVo. Accessors store and return values unchanged. Gson's SerializedName maps the
 * JSON key out_pay_id onto outPayId, while every other field keeps its own name.
 */
package com.zenraren.luckybike.googlemap.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinishTradeVo implements Serializable {

    private String amount;//消费金额

    /**
     * The nested ride may be null; getBikeUseVo then returns null and toString prints
     * bikeUseVo=null.
     */
    private FinishBikeUseVo bikeUseVo;//骑行详情

    private String date;
    private String id;
    private String type;
    private String uid;

    /**
     * status and way hold raw codes, while typeStr and wayStr are separate strings with no link to
     * them in this class, so setting one never updates the other.
     */
    private String status;//结算状态  0，创建 1，支付成功，2，失败

    private String way;//类型  THIRTH_PARTY 第三方，MONEY 页面骑行支付，AMOUNT 押金余额支付，FREE 押金免支付

    private String typeStr;
    private String wayStr;

    /**
     * Without this annotation, Gson would match the key outPayId instead of out_pay_id.
     */
    @SerializedName("out_pay_id")
    private String outPayId;//第三方平台标记

    /**
     * The value is stored as given, and nothing here checks it against the listed codes.
     */
    private String free;//扣款类型 9体验 1押金返还 4押金免支付 2出厂扣款


    public String getAmount() {
        return amount;
    }

    public FinishBikeUseVo getBikeUseVo() {
        return bikeUseVo;
    }


    public String getDate() {
        return date;
    }


    public String getFree() {
        return free;
    }

    public String getId() {
        return id;
    }

    public String getOutPayId() {
        return outPayId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUid() {
        return uid;
    }


    public String getWay() {
        return way;
    }

    public String getWayStr() {
        return wayStr;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBikeUseVo(FinishBikeUseVo bikeUseVo) {
        this.bikeUseVo = bikeUseVo;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public void setFree(String free) {
        this.free = free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOutPayId(String outPayId) {
        this.outPayId = outPayId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setWayStr(String wayStr) {
        this.wayStr = wayStr;
    }

    @Override
    public String toString() {
        // Labels outPayId as out_pay_id to match its JSON key, and prints the nested ride through
        // its own toString.
        final StringBuilder sb = new StringBuilder("FinishTradeVo{");
        sb.append("amount=").append(amount);
        sb.append(",bikeUseVo=").append(bikeUseVo);
        sb.append(",date=").append(date);
        sb.append(",id=").append(id);
        sb.append(",status=").append(status);
        sb.append(",type=").append(type);
        sb.append(",uid=").append(uid);
        sb.append(",way=").append(way);
        sb.append(",typeStr=").append(typeStr);
        sb.append(",wayStr=").append(wayStr);
        sb.append(",out_pay_id=").append(outPayId);
        sb.append(",free=").append(free);
        sb.append('}');
        return sb.toString();
    }




}
