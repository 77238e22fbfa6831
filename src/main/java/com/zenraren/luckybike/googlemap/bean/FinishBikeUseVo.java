/*
 * Holds a finished ride's details as plain strings, using the same eighteen field names as
 * BikeUseVo, and sits inside FinishTradeVo as its bikeUseVo. Every setter stores its argument
 * unchanged and every getter returns it, so codes such as useStatus, ispay and violationType stay
 * raw text. Being Serializable lets a FinishTradeVo that holds one be serialized as a whole.
 * toString renders all eighteen fields in one line.
 */
package com.zenraren.luckybike.googlemap.bean;

import java.io.Serializable;

public class FinishBikeUseVo implements Serializable {

    /**
     * The explicit no-argument constructor sets nothing, so every field is null until its setter
     * runs.
     */
    public FinishBikeUseVo() {
    }

    /**
     * Any field may still be null when read; getters return null in that case, so callers must
     * check before parsing a coordinate or a number.
     */
    private String bid;

    private String calorie;

    private String carbon;

    private String distance;

    private String duration;

    /**
     * End coordinates and endTime are independent strings; nothing here requires them to be set
     * together with the start values.
     */
    private String endLat;

    private String endLng;

    private String endTime;

    private String id;

    private String ispay;

    private String number;

    /**
     * The track is held as one string and is stored and returned whole.
     */
    private String orbit;

    private String startLat;

    private String startLng;

    private String startTime;

    private String uid;

    /**
     * BikeUseVo documents the codes for a field of this name; here the value is stored with no
     * check against them.
     */
    private String useStatus;

    /**
     * Only the codes listed on BikeUseVo's field of this name carry meaning, but any string is
     * accepted here.
     */
    private String violationType;

    public String getBid() {
        return bid;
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

    public String getId() {
        return id;
    }

    public String getIspay() {
        return ispay;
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

    public String getUid() {
        return uid;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public String getViolationType() {
        return violationType;
    }

    public void setBid(String bid) {
        this.bid = bid;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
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

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }


    @Override
    public String toString() {
        // Orbit comes after startTime in this output, whereas BikeUseVo prints it after number, so
        // lines from the two classes do not match field by field. Nulls print as the text null.
        final StringBuilder sb = new StringBuilder("FinishBikeUseVo{");
        sb.append("calorie=").append(calorie);
        sb.append(",carbon=").append(carbon);
        sb.append(",distance=").append(distance);
        sb.append(",duration=").append(duration);
        sb.append(",endLat=").append(endLat);
        sb.append(",endLng=").append(endLng);
        sb.append(",endTime=").append(endTime);
        sb.append(",ispay=").append(ispay);
        sb.append(",number=").append(number);
        sb.append(",startLat=").append(startLat);
        sb.append(",startLng=").append(startLng);
        sb.append(",startTime=").append(startTime);
        sb.append(",orbit=").append(orbit);
        sb.append(",useStatus=").append(useStatus);
        sb.append(",bid=").append(bid);
        sb.append(",id=").append(id);
        sb.append(",uid=").append(uid);
        sb.append(",violationType=").append(violationType);
        sb.append('}');
        return sb.toString();
    }

}
