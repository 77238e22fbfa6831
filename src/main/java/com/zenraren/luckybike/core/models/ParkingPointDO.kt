package com.zenraren.luckybike.core.models

/**
 * areaCoords is the zone's outline; polyString is the same outline in the encoded polyline format.
 */
data class ParkingPointDO(
        val areaCoords: List<AreaCoord>,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        val image: String?,
        val polyString: String
) {
    data class AreaCoord(
            val latitude: Double,
            val longitude: Double
    )
}
