package com.zenraren.luckybike.googlemap.bean;

/**
 * The bike of a ride in progress: the bike's fields plus its price.
 */
public class RunBikeVo extends BikeVo {
    private String price;

    public String getPrice() {
        return price;
    }
}
