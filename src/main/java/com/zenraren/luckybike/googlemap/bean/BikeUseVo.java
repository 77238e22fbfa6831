/*
 * Holds one ride record as plain strings: start and end coordinates and times, distance, duration,
 * calorie and carbon figures, payment and status codes, the bike's bid and number, the rider uid
 * and the orbit track. Each setter stores its argument unchanged and each getter returns it, with
 * no parsing, range check or null handling. Any numeric or coded meaning, such as a status value,
 * is left to the code that reads these strings. The class is Serializable, and toString renders
 * every field in one line.
 */
package com.zenraren.luckybike.googlemap.bean;

import java.io.Serializable;

public class BikeUseVo implements Serializable {
    /**
     * Nothing here checks id, so setId accepts null, an empty string or a duplicate of another
     * record's id.
     */
    private String id;//唯一获取途径

    /**
     * Measured values are kept as strings, so their units and number format come from whatever
     * fills them; nothing converts or checks them here.
     */
    private String calorie;//热能消耗
    private String carbon;//碳排放
    private String distance;//骑行距离
    private String duration;//骑行时间
    /**
     * Coordinates are strings too, so a caller that places the ride must parse each half itself,
     * and a null in either half leaves that point unusable.
     */
    private String endLat;//结束纬度
    private String endLng;//结束经度
    private String startLat; //开始纬度
    private String startLng;//开始经度
    private String endTime;//结束时间
    private String startTime;//开始时间
    private String uid;//骑行用户

    /**
     * Only the five listed codes carry meaning, but setUseStatus stores any string, so code that
     * compares this value meets whatever text arrived.
     */
    private String useStatus; //骑行状态 1,未开始，2，开始骑行， 3，使用中， 4，骑行结束，未结算 5，结算完成，在计算费用

    private String ispay;//是否支付
    private String bid;//ID
    private String number;//单车编号
    private String orbit;//轨迹（线路图数据）

    /**
     * As with useStatus, only the three listed codes mean anything, yet any string, or null, is
     * stored as given.
     */
    private String violationType;//违规标记：0，未违规；1，违规未解除；2：已解除


    public String getId() {
        return id;
    }

    public String getCalorie() {
        return calorie;
    }


    public String getCarbon() {
        return carbon;
    }


    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }


    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }


    public String getEndTime() {
        return endTime;
    }


    public String getIspay() {
        return ispay;
    }


    public String getBid() {
        return bid;
    }

    public String getNumber() {
        return number;
    }


    public String getOrbit() {
        return orbit;
    }

    public String getStartLat() {
        return startLat;
    }


    public String getStartLng() {
        return startLng;
    }


    public String getStartTime() {
        return startTime;
    }


    public String getUseStatus() {
        return useStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }


    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }


    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }


    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrbit(String orbit) {
        this.orbit = orbit;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }

    public String getViolationType() {
        return violationType;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order unrelated to declaration order. A null field prints
        // as the text null, and orbit is printed whole, so the line grows with the stored track.
        final StringBuilder sb = new StringBuilder("BikeUseVo{");
        sb.append("calorie=").append(calorie);
        sb.append(",carbon=").append(carbon);
        sb.append(",distance=").append(distance);
        sb.append(",duration=").append(duration);
        sb.append(",endLat=").append(endLat);
        sb.append(",endLng=").append(endLng);
        sb.append(",endTime=").append(endTime);
        sb.append(",ispay=").append(ispay);
        sb.append(",number=").append(number);
        sb.append(",orbit=").append(orbit);
        sb.append(",startLat=").append(startLat);
        sb.append(",startLng=").append(startLng);
        sb.append(",startTime=").append(startTime);
        sb.append(",useStatus=").append(useStatus);
        sb.append(",bid=").append(bid);
        sb.append(",id=").append(id);
        sb.append(",uid=").append(uid);
        sb.append(",violationType=").append(violationType);
        sb.append('}');
        return sb.toString();
    }

}
