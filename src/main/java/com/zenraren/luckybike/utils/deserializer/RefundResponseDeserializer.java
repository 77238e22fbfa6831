/*
 * Builds a RefundInfo(status, days) from a refund answer. Envelope.failure first handles a missing
 * code or a code other than 200. Primitive data is taken whole as the status. Object data must
 * hold a string or number "status", and "days" is optional.
 */
package com.zenraren.luckybike.utils.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenraren.luckybike.personal.activity.deposit.RefundInfo;
import com.zenraren.luckybike.utils.BasicNetworkResponse;

import java.lang.reflect.Type;

/**
 * Reads a refund request's answer: data {"status": "1"|"2"|"3", "days": days left}, or the status
 * alone as data. Missing days read as "".
 */
public class RefundResponseDeserializer implements JsonDeserializer<BasicNetworkResponse<RefundInfo>> {

    @Override
    public BasicNetworkResponse<RefundInfo> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BasicNetworkResponse<RefundInfo> failure = Envelope.failure(json);
        if (failure != null) {
            return failure;
        }
        JsonElement data = Envelope.data(json);
        // Absent or JSON-null data is a parse error, not an empty status.
        if (data == null) {
            return BasicNetworkResponse.parseError();
        }
        if (data.isJsonPrimitive()) {
            // For example, data 2 gives RefundInfo("2", ""), because a number primitive's
            // getAsString returns its text.
            return BasicNetworkResponse.success(new RefundInfo(data.getAsString(), ""));
        }
        // An array in data is a parse error.
        if (!data.isJsonObject()) {
            return BasicNetworkResponse.parseError();
        }
        JsonObject object = data.getAsJsonObject();
        // Envelope.text returns null for a missing member or for an object, array or JSON null
        // member. A number comes back as text, so "days": 5 gives "5".
        String status = Envelope.text(object, "status");
        String days = Envelope.text(object, "days");
        // Only the status is required. A missing days falls back to "" below.
        if (status == null) {
            return BasicNetworkResponse.parseError();
        }
        return BasicNetworkResponse.success(new RefundInfo(status, days == null ? "" : days));
    }
}
