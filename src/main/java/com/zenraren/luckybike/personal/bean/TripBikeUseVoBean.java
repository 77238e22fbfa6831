package com.zenraren.luckybike.personal.bean;

import com.zenraren.luckybike.googlemap.bean.BikeUseVo;

/**
 * The ride of a trip in the trip list: the same record as BikeUseVo.
 */
public class TripBikeUseVoBean extends BikeUseVo {
}
