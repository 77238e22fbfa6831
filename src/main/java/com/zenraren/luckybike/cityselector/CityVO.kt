/*
 * Row model for one city; isSelected is mutable so checks can change.
 */
package com.zenraren.luckybike.cityselector

data class CityVO(
        val id: Long,
        val name: String,
        var isSelected: Boolean
)
