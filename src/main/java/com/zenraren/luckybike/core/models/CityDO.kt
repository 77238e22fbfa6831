package com.zenraren.luckybike.core.models

/**
 * test marks a city kept for testing; only cities with test == false are offered.
 */
data class CityDO(
        val id: Long?,
        val name: String?,
        val test: Boolean?
)
