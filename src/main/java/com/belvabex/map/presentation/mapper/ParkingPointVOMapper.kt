/*
 * Converts a ParkingPointDO into a ParkingPointVO, turning its area coordinates and its own
 * position into Google Maps LatLng values.
 */
package com.belvabex.map.presentation.mapper

import com.google.android.gms.maps.model.LatLng
import com.belvabex.map.presentation.model.ParkingPointVO
import com.zenraren.luckybike.core.arch.Mapper
import com.zenraren.luckybike.core.models.ParkingPointDO
import javax.inject.Inject

class ParkingPointVOMapper @Inject constructor() : Mapper<ParkingPointDO, ParkingPointVO> {
  override fun transform(obj: ParkingPointDO): ParkingPointVO {
    // areaCoords keeps its order, so the outline's vertices follow the source; an empty list gives
    // an empty outline, and the fourth value is always empty.
    return ParkingPointVO(
        obj.areaCoords.map { LatLng(it.latitude, it.longitude) },
        LatLng(obj.latitude, obj.longitude),
        obj.name,
        "",
        obj.image
    )
  }
}
