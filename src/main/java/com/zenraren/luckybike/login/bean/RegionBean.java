package com.zenraren.luckybike.login.bean;

import java.io.Serializable;

/**
 * One region of the region list (requestType 50005). Index and select are kept on the client only.
 */
public class RegionBean implements Serializable {
    private String id;
    private String name;
    private int index;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
