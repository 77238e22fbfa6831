/*
 * Converts a BikeDO into a ClusterItemVO for map clustering, copying position, number and bid,
 * turning price into text and readpack into a flag.
 */
package com.belvabex.map.presentation.mapper

import com.belvabex.map.presentation.model.ClusterItemVO
import com.zenraren.luckybike.core.arch.Mapper
import com.zenraren.luckybike.core.models.BikeDO
import javax.inject.Inject

class ClusterItemVOMapper @Inject constructor() : Mapper<BikeDO, ClusterItemVO> {
  /**
   * Both string slots after the coordinates are always empty; readpack equal to 1 gives true, any
   * other value false.
   */
  override fun transform(obj: BikeDO): ClusterItemVO =
      ClusterItemVO(
          obj.latitude,
          obj.longitude,
          "",
          "",
          obj.number,
          obj.price.toString(),
          obj.bid,
          obj.readpack == 1,
          obj.typeCount
      )
}
