package com.zenraren.luckybike.googlemap;

import java.io.Serializable;

/**
 * The "code" every server reply carries; 200 is success.
 */
public class BaseBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
