/*
 * Holds one bike's live state as strings: GSM signal, a visible-satellite code, availability and
 * lock status, display number, coordinates and power. Setters store values unchanged and getters
 * return them, with no validation. Unlike BikeUseVo, it does not implement Serializable.
 */
package com.zenraren.luckybike.googlemap.bean;

public class BikeVo {
    private String gsm;//gsm信号强度
    private String bid;//自行车ID 标记
    /**
     * The satellite value is a code, not a count: 40 means no signal, and from 41 to 43 the count
     * is the code minus 37, so 42 gives 5 satellites.
     */
    private String gpsNumber;// GPS信号可见卫星数   40-无信号，41-4颗,42-5颗,43-6颗  用图片显示
    private String useStatus; //使用状态1，可用，2，已禁用，3，骑行中
    private String number;//自行车出示编号
    private String gLng;//经纬度
    private String gLat;
    private String power;//电量

    /**
     * The lock state is kept apart from useStatus, which tracks availability; the two are set
     * independently and nothing here keeps them consistent.
     */
    private String status;//锁车情况  1，开锁2，锁上

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBid() {
        return bid;
    }

    public String getGpsNumber() {
        return gpsNumber;
    }

    public String getGsm() {
        return gsm;
    }

    public String getNumber() {
        return number;
    }

    public String getPower() {
        return power;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public String getgLat() {
        return gLat;
    }

    public String getgLng() {
        return gLng;
    }


    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setGpsNumber(String gpsNumber) {
        this.gpsNumber = gpsNumber;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setgLat(String gLat) {
        this.gLat = gLat;
    }

    public void setgLng(String gLng) {
        this.gLng = gLng;
    }


    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }


    @Override
    public String toString() {
        // Prints all nine fields in a fixed order, with a null field shown as the text null.
        final StringBuilder sb = new StringBuilder("BikeVo{");
        sb.append("gsm=").append(gsm);
        sb.append(",gpsNumber=").append(gpsNumber);
        sb.append(",useStatus=").append(useStatus);
        sb.append(",number=").append(number);
        sb.append(",gLng=").append(gLng);
        sb.append(",gLat=").append(gLat);
        sb.append(",power=").append(power);
        sb.append(",bid=").append(bid);
        sb.append(",status=").append(status);
        sb.append('}');
        return sb.toString();
    }


}
