/*
 * Trade record of a deal detail, including the ride it belongs to as a DealDetailsUseVo. Every
 * scalar field is a String, so amounts, ids and status codes stay as text and callers parse them
 * if needed. The field names double as JSON keys, except outPayId, which reads out_pay_id. typeStr
 * and wayStr sit beside type and way as separate fields. toString lists every field for logging.
 */
package com.zenraren.luckybike.personal.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealDetailsTradeVo implements Serializable {
    /**
     * The amount is text, so "0" and "0.00" stay distinct values and no rounding happens at this
     * level.
     */
    private String amount;
    private DealDetailsUseVo bikeUseVo;
    private String date;
    private String free;
    private String id;
    /**
     * The only key that differs from its field name, so this is the field to check when the JSON
     * key changes.
     */
    @SerializedName("out_pay_id")
    private String outPayId;
    private String status;
    private String type;
    private String typeStr;
    private String uid;
    private String way;
    private String wayStr;

    public String getAmount() {
        return amount;
    }

    public DealDetailsUseVo getBikeUseVo() {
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

    public void setBikeUseVo(DealDetailsUseVo bikeUseVo) {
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

    /**
     * Prints fields in declaration order, using the snake_case key for outPayId. A null String
     * field prints as "null", e.g. amount=null. bikeUseVo is instead dereferenced and must be
     * non-null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DealDetailsTradeVo{amount=");
        builder.append(amount);
        builder.append(",bikeUseVo=");
        builder.append(bikeUseVo.toString());
        builder.append(",date=");
        builder.append(date);
        builder.append(",free=");
        builder.append(free);
        builder.append(",id=");
        builder.append(id);
        builder.append(",out_pay_id=");
        builder.append(outPayId);
        builder.append(",status=");
        builder.append(status);
        builder.append(",type=");
        builder.append(type);
        builder.append(",typeStr=");
        builder.append(typeStr);
        builder.append(",uid=");
        builder.append(uid);
        builder.append(",way=");
        builder.append(way);
        builder.append(",wayStr=");
        builder.append(wayStr);
        builder.append("}");
        return builder.toString();
    }
}
