/*
 * Holds one ride's usage record as a value type; the Gson SerializedName annotation maps the JSON
 * key ispay onto isPay, and the amount is a BigDecimal while distance, duration and coordinates
 * are Doubles.
 */
package com.zenraren.luckybike.core.models.user

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class UseInfoDO(
    val activeDay: Int,
    val amount: BigDecimal, // 金额
    val calorie: String, //卡路里
    val carbon: String, // 碳保护
    val distance: Double, // 距离
    val duration: Double, // 骑车时长
    val endLat: Double, // 结束骑车纬度
    val endLng: Double, // 结束骑车经度
    @SerializedName(value = "ispay")
    val isPay: Int, // 是否支付
    val startLat: Double, // 开始骑车纬度
    val startLng: Double, // 开始骑车经度
    val currentLat: Double, // 当前纬度
    val currentLng: Double, // 当前经度
    val useStatus: Int,
    val status: Int,
    val violationType: Int
)
