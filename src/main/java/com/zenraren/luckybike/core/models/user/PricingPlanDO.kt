/*
 * Holds one pricing plan's values; every amount and duration is kept as a String, so callers must
 * parse them before doing arithmetic, and only cityId is numeric.
 */
package com.zenraren.luckybike.core.models.user

data class PricingPlanDO(
    val id: String,
    val description: String,
    val name: String,
    val debtMargin: String, // 欠费额度
    val freeRideDuration: String, // 免费骑行时长
    val paidPeriodDuration: String, // 收费时长
    val priceForPaidPeriod: String, // 收费金额
    val subscriptionPrice: String, // 押金
    val tariffDuration: String, // 计费周期
    val timeoutPeriod: String, // 超时时长
    val cityId: Long
)
