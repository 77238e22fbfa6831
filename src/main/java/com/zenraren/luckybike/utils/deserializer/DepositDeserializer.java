/*
 * Gson deserializer that checks the common envelope through Envelope, then builds a Deposit from
 * the data object's amount and auth status. Malformed input becomes a parse error rather than an
 * exception.
 */
package com.zenraren.luckybike.utils.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenraren.luckybike.personal.activity.deposit.Deposit;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.StatusEnum;
import com.zenraren.luckybike.utils.Strings;

import java.lang.reflect.Type;

/**
 * Reads the deposit from data {"deposit": amount, "authStatus": "0".."8"}. The amount may carry
 * decimals ("1500.00" is 1500); a missing amount is 0.
 */
public class DepositDeserializer implements JsonDeserializer<BasicNetworkResponse<Deposit>> {

    @Override
    public BasicNetworkResponse<Deposit> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing or unreadable code, or any code other than 200, returns here before data is
        // read.
        BasicNetworkResponse<Deposit> failure = Envelope.failure(json);
        if (failure != null) {
            return failure;
        }
        JsonElement data = Envelope.data(json);
        // Data that is an array or a primitive cannot hold the fields, so it counts as unreadable.
        if (data == null || !data.isJsonObject()) {
            return BasicNetworkResponse.parseError();
        }
        JsonObject object = data.getAsJsonObject();
        String amount = Envelope.text(object, "deposit");
        try {
            // Trimming first lets " 1500 " parse as 1500. Text like "abc", or a value beyond int
            // range, throws and is caught below.
            int depositAmount = amount == null ? 0 : Integer.parseInt(Strings.removeDecimals(amount.trim()));
            // A missing authStatus passes null to parseStatus.
            StatusEnum status = StatusEnum.parseStatus(Envelope.text(object, "authStatus"));
            return BasicNetworkResponse.success(new Deposit(depositAmount, status));
        } catch (NumberFormatException e) {
            return BasicNetworkResponse.parseError();
        }
    }
}
