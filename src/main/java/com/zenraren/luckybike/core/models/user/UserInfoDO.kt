package com.zenraren.luckybike.core.models.user

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class UserInfoDO (
        val cityId: Long,
        val cityName: String,
        @SerializedName("deposit_score")
        val depositScore: Int,
        val depositStatus: Int,
        val giftMoney: BigDecimal,
        val authStatus: String,
        val industryId: String?,
        val money: BigDecimal,
        @SerializedName("tariffMoney")
        val _tariffMoney: String?,
        val nickName: String,
        val phone: String,
        val uId: String,
        val headUrl: String?,
        @SerializedName("invite_code")
        val inviteCode: String,
        val usedCoupon: Boolean,
        @SerializedName("tariff")
        val pricingPlan: PricingPlanDO?,
        @SerializedName("tariffEffectiveDate")
        private var pricingPlanChoiceDate: String?,
        @SerializedName("tariffExpirationDate")
        val pricingPlanExpirationDate : String?
){
        /**
         * Read on each access, since Gson fills _tariffMoney without running the constructor; a null
         * or missing _tariffMoney reads as "0" so balance can parse it.
         */
        val tariffMoney: String get() = _tariffMoney ?: "0"
}
