/*
 * One trip or payment record, paired with the ride it refers to (a TripBikeUseVoBean). Values
 * arrive as strings, with only out_pay_id renamed for JSON. A static factory returns a comparator
 * that orders records by their date string, parsed with DATE_PATTERN. isSelect is a local
 * selection flag kept next to the data and left out of toString. TripAdapter reads date, amount
 * and bikeUseVo from this class to fill its rows.
 */
package com.zenraren.luckybike.personal.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Description: 行程记录
 */

public class MyTripBean implements Serializable {
    /**
     * Public and not final, so changing it affects comparators created afterwards. Each comparator
     * builds its formatter from whatever value the pattern has at that moment. The pattern expects
     * a trailing fraction, e.g. "…08:00:00.0".
     */
    public static String DATE_PATTERN = "YYYY-MM-dd HH:mm:ss.S";
    /**
     * Sorts in ascending order, earliest first. A record at 08:00:00.0 compares below one at
     * 09:30:00.0 on the same day, giving a negative result. Reverse the comparator for newest
     * first.
     */
    public static Comparator<MyTripBean> getRideEndTimeComparator() {
        return new Comparator<MyTripBean>() {
            // Built once per comparator instance and reused for every compare call.
            private DateTimeFormatter format = DateTimeFormat.forPattern(DATE_PATTERN);

            @Override
            public int compare(MyTripBean o1, MyTripBean o2) {
                // Both dates are parsed on every comparison. A null date, or one that does not
                // match DATE_PATTERN, makes Joda throw and aborts the sort.
                return LocalDateTime.parse(o1.getDate(), format).compareTo(LocalDateTime.parse(o2
                        .getDate(), format));
            }
        };
    }
    private String amount;// 调用getAmount()方法时返回到的字符串
    private TripBikeUseVoBean bikeUseVo;
    private String date;// 调用getDate()方法时返回到的字符串
    private String free;// 调用getFree()方法时返回到的字符串
    private String id;// 调用getId()方法时返回到的字符串
    @SerializedName("out_pay_id")
    private String outPayId;// 调用getOutPayId()方法时返回到的字符串
    private String status;// 调用getStatus()方法时返回到的字符串
    private String type;// 调用getType()方法时返回到的字符串
    private String typeStr;// 调用getTypeStr()方法时返回到的字符串
    private String uid;// 调用getUid()方法时返回到的字符串
    private String way;// 调用getWay()方法时返回到的字符串
    private String wayStr;// 调用getWayStr()方法时返回到的字符串
    /**
     * Not part of the server data by use. It is changed through setSelect and is not printed by
     * toString.
     */
    private boolean isSelect;//是否选中

    public String getAmount() {
        return amount;
    }

    public TripBikeUseVoBean getBikeUseVo() {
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBikeUseVo(TripBikeUseVoBean bikeUseVo) {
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

    public void setSelect(boolean select) {
        isSelect = select;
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
     * bikeUseVo is dereferenced, so it must be non-null. Other null fields print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MyTripBean{");
        builder.append("date=");
        builder.append(date);
        builder.append(",amount=");
        builder.append(amount);
        builder.append(",type=");
        builder.append(type);
        builder.append(",way=");
        builder.append(way);
        builder.append(",uid=");
        builder.append(uid);
        builder.append(",typeStr=");
        builder.append(typeStr);
        builder.append(",bikeUseVo=");
        builder.append(bikeUseVo.toString());
        builder.append(",id=");
        builder.append(id);
        builder.append(",wayStr=");
        builder.append(wayStr);
        builder.append(",status=");
        builder.append(status);
        builder.append(",out_pay_id=");
        builder.append(outPayId);
        builder.append(",free=");
        builder.append(free);
        builder.append("}");
        return builder.toString();
    }
}
