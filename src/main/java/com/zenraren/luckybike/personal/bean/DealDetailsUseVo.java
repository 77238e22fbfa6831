package com.zenraren.luckybike.personal.bean;

import com.zenraren.luckybike.googlemap.bean.BikeUseVo;

/**
 * The ride of a trade in the trip details: the same record as BikeUseVo.
 */
public class DealDetailsUseVo extends BikeUseVo {
}
