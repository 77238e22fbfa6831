/*
 * Maps a CityDO to an unchecked CityVO; a null id or name throws NullPointerException at the !!
 * checks.
 */
package com.zenraren.luckybike.cityselector

import com.zenraren.luckybike.core.arch.Mapper
import com.zenraren.luckybike.core.models.CityDO

import javax.inject.Inject

class CityVOMapper @Inject constructor(): Mapper<CityDO, CityVO> {
    override fun transform(obj: CityDO): CityVO {
        return CityVO(obj.id!!, obj.name!!, false)
    }
}
