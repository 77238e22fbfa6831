/*
 * Holds a ride's figures as strings: amount, start and end coordinates, distance, duration, start
 * time, track, calorie and carbon values, and settlement and status codes, with the bike as a
 * nested RunBikeVo. Compared with BikeUseVo, it adds amount and lacks endTime, bid, number and
 * violationType. Setters store values unchanged and nothing parses or checks them. It does not
 * implement Serializable, and toString prints all sixteen fields.
 */
package com.zenraren.luckybike.googlemap.bean;

public class RunBikeState {

    private String amount;//金额

    /**
     * The nested bike is a RunBikeVo rather than a BikeVo. It may be null, and toString then
     * prints bikeVo=null.
     */
    private RunBikeVo bikeVo;//单车信息

    /**
     * Any coordinate may be null independently of the others; getters return what was stored, so
     * callers must check each before parsing.
     */
    private String endLat;

    private String endLng;

    private String startLat;

    private String startLng;


    private String distance;//骑行里程

    private String duration;//骑行时间

    private String startTime;//骑行开始时间

    private String id;

    private String uid;

    /**
     * The whole track is held in one string, and toString prints it in full.
     */
    private String orbit;//骑行轨迹

    private String calorie;//热能消耗

    private String carbon;//碳排放

    /**
     * Kept as raw text; nothing here ties it to useStatus, even though codes 4 and 5 there concern
     * settlement.
     */
    private String ispay;//结算状态

    /**
     * Any string is accepted, not only the five listed codes.
     */
    private String useStatus; //骑行状态 1,未开始，2，开始骑行， 3，使用中， 4，骑行结束，未结算 5，结算完成，在计算费用


    public String getAmount() {
        return amount;
    }

    public RunBikeVo getBikeVo() {
        return bikeVo;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCalorie() {
        return calorie;
    }


    public String getCarbon() {
        return carbon;
    }

    public String getId() {
        return id;
    }


    public String getIspay() {
        return ispay;
    }

    public String getUid() {
        return uid;
    }

    public String getOrbit() {
        return orbit;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBikeVo(RunBikeVo bikeVo) {
        this.bikeVo = bikeVo;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }


    public void setOrbit(String orbit) {
        this.orbit = orbit;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    @Override
    public String toString() {
        // This field order follows neither the declaration order nor BikeUseVo's, so its output
        // cannot be lined up field by field with the other classes.
        final StringBuilder sb = new StringBuilder("RunBikeState{");
        sb.append("startLat=").append(startLat);
        sb.append(",amount=").append(amount);
        sb.append(",ispay=").append(ispay);
        sb.append(",distance=").append(distance);
        sb.append(",bikeVo=").append(bikeVo);
        sb.append(",duration=").append(duration);
        sb.append(",uid=").append(uid);
        sb.append(",endLat=").append(endLat);
        sb.append(",startTime=").append(startTime);
        sb.append(",id=").append(id);
        sb.append(",endLng=").append(endLng);
        sb.append(",startLng=").append(startLng);
        sb.append(",calorie=").append(calorie);
        sb.append(",orbit=").append(orbit);
        sb.append(",carbon=").append(carbon);
        sb.append(",useStatus=").append(useStatus);
        sb.append('}');
        return sb.toString();
    }

}
