/*
 * Ride usage data: amount, calories, distance, duration, start and end coordinates, and status
 * flags. Every value is a String exactly as received, so numeric use needs parsing by the caller,
 * the way TripAdapter parses its trip fields. The class only stores and prints the values.
 */
package com.zenraren.luckybike.personal.bean;

/**
 * 骑行数据
 */

public class PersonalUseInfoBean {

    private String amount;
    private String calorie;
    private String distance;
    private String duration;
    /**
     * Coordinates are kept as text in separate latitude and longitude fields. Pair endLat with
     * endLng and startLat with startLng when building a position.
     */
    private String endLat;
    private String endLng;
    private String ispay;
    private String startLat;
    private String startLng;
    private String useStatus;

    public String getAmount() {
        return amount;
    }

    public String getCalorie() {
        return calorie;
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

    public String getIspay() {
        return ispay;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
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

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * Prints all ten fields in declaration order. Unlike the other beans, it dereferences no
     * nested objects, so null fields just print as "null" and this method cannot throw on them.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PersonalUseInfoBean{");
        builder.append("amount=");
        builder.append(amount);
        builder.append(",calorie=");
        builder.append(calorie);
        builder.append(",distance=");
        builder.append(distance);
        builder.append(",duration=");
        builder.append(duration);
        builder.append(",endLat=");
        builder.append(endLat);
        builder.append(",endLng=");
        builder.append(endLng);
        builder.append(",ispay=");
        builder.append(ispay);
        builder.append(",startLat=");
        builder.append(startLat);
        builder.append(",startLng=");
        builder.append(startLng);
        builder.append(",useStatus=");
        builder.append(useStatus);
        builder.append("}");
        return builder.toString();
    }
}
