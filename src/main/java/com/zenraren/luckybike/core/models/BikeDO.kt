package com.zenraren.luckybike.core.models

import java.math.BigDecimal

/**
 * price 0 means the bike rides free; readpack is 1 for a bike that carries a red packet.
 */
data class BikeDO(
        val latitude: Double,
        val longitude: Double,
        val number: String,
        val price: BigDecimal,
        val bid: Int,
        val readpack: Int,
        val typeCount: Int
)
