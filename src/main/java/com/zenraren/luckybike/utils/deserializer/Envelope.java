package com.zenraren.luckybike.utils.deserializer;

import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.RetrofitHttp;

/**
 * Reads the server's {"code": int, "data": ...} envelope for the deserializers.
 */
final class Envelope {

    static final int SUCCESS_CODE = 200;

    private Envelope() {
    }

    /**
     * @return the "code", or null when the body is not an object with an integer code
     */
    @Nullable
    static Integer code(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonElement code = json.getAsJsonObject().get(RetrofitHttp.ResponseCommonFields.CODE);
        if (code == null || !code.isJsonPrimitive()) {
            return null;
        }
        try {
            return code.getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return the parse error or negative response the envelope makes, or null when its code is 200
     */
    @Nullable
    static <T> BasicNetworkResponse<T> failure(JsonElement json) {
        Integer code = code(json);
        if (code == null) {
            return BasicNetworkResponse.parseError();
        }
        return code != SUCCESS_CODE ? BasicNetworkResponse.negativeResponse(code) : null;
    }

    /**
     * @return the "data", or null when it is absent or JSON null
     */
    @Nullable
    static JsonElement data(JsonElement json) {
        JsonElement data = json.getAsJsonObject().get(RetrofitHttp.ResponseCommonFields.DATA);
        return data == null || data.isJsonNull() ? null : data;
    }

    /**
     * The text of a string or number member of an object data, or null.
     */
    @Nullable
    static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element instanceof JsonPrimitive ? element.getAsString() : null;
    }
}
