package com.zenraren.luckybike.googlemap.bean;

/**
 * A ride update while riding: distance, duration and amount, as in RunBikeState.
 */
public class StartBike extends RunBikeState {
}
