/*
 * Pairs user and usage info, exposing tariff money as an integer balance.
 */
package com.zenraren.luckybike.core.models.user

data class UserDO (
        val userInfo: UserInfoDO,
        val useInfo: UseInfoDO
){
        /**
         * Parsed on each read; a null tariff gives 0, while non-integer text like "12.50" makes
         * toInt() throw NumberFormatException.
         */
        val balance get() = userInfo.tariffMoney.toInt()
}
