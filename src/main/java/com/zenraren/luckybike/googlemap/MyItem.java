/*
 * Wraps one point for the maps clustering utility: a fixed LatLng, plus a number and a price that
 * also serve as the marker title and snippet.
 */
package com.zenraren.luckybike.googlemap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One bike on the main map.
 */
public class MyItem implements ClusterItem {
    /**
     * Final and set only in the constructor, so moving a point means creating a new item.
     */
    private final LatLng mPosition;
    private String number;
    private String price;
    private int bid;
    private int readpack;
    private int typeCount;

    public MyItem(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Returns null until setNumber is called, since number has no default value.
     */
    @Override
    public String getTitle() {
        return number;
    }

    /**
     * Likewise null until setPrice is called; the snippet is the raw price string, with no
     * formatting applied.
     */
    @Override
    public String getSnippet() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setReadpack(int readpack) {
        this.readpack = readpack;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }
}
