package com.zenraren.luckybike.googlemap.bean;

/**
 * The ride end reported by a ride update; the same data as FinishBikeState.
 */
public class EndBike extends FinishBikeState {
}
