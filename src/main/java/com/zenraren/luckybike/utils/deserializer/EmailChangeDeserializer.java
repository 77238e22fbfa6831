/*
 * Converts the server's answer to a user-info update into a BasicNetworkResponse<Integer>.
 * Envelope.failure turns away a body without an integer code (parse error) or with a code other
 * than 200. The "data" must then be a primitive that reads as an int.
 */
package com.zenraren.luckybike.utils.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zenraren.luckybike.utils.BasicNetworkResponse;

import java.lang.reflect.Type;

/**
 * The user-info update succeeds only with code 200 and data 1 ("1"); code 200 with other data is
 * a negative response with code 200.
 */
public class EmailChangeDeserializer implements JsonDeserializer<BasicNetworkResponse<Integer>> {

    /**
     * This is the only data value that counts as success. Any other int, such as 0, gives a
     * negative response that carries code 200.
     */
    private static final int UPDATED = 1;

    @Override
    public BasicNetworkResponse<Integer> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Envelope.failure returns null only when the code is exactly 200, so a non-null result
        // ends the method here.
        BasicNetworkResponse<Integer> failure = Envelope.failure(json);
        if (failure != null) {
            return failure;
        }
        JsonElement data = Envelope.data(json);
        // An absent or JSON-null data arrives here as null. Object and array data also give a
        // parse error.
        if (data == null || !data.isJsonPrimitive()) {
            return BasicNetworkResponse.parseError();
        }
        int result;
        try {
            // A string primitive such as "1" is parsed to 1. A string such as "yes" throws
            // NumberFormatException.
            result = data.getAsInt();
        } catch (NumberFormatException e) {
            return BasicNetworkResponse.parseError();
        }
        return result == UPDATED ? BasicNetworkResponse.success(result) : BasicNetworkResponse.negativeResponse(Envelope.SUCCESS_CODE);
    }
}
