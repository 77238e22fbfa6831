package com.zenraren.luckybike.core

/**
 * Pairs a response payload of any type with an integer code.
 */
data class BikeApiResponse<T>(val data: T, val code: Int)
