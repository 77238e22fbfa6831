package com.zenraren.luckybike.utils.deserializer;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.utils.ListNetworkResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns {"code", "data": [...]} into a ListNetworkResponse&lt;T&gt;: code 200 with an array (empty
 * allowed) gives success, another code a negative response, anything unreadable a parse error.
 */
public class ListResponseDeserializer<T> implements JsonDeserializer<ListNetworkResponse<T>> {

    @Nullable
    private final Gson mGson;

    /**
     * @param gson reads the items; null uses the Gson running this deserializer
     */
    public ListResponseDeserializer(@Nullable Gson gson) {
        mGson = gson;
    }

    @Override
    public ListNetworkResponse<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Integer code = Envelope.code(json);
        if (code == null) {
            return ListNetworkResponse.parseError();
        }
        if (code != Envelope.SUCCESS_CODE) {
            return ListNetworkResponse.negativeResponse(code);
        }
        JsonElement data = Envelope.data(json);
        if (data == null || !data.isJsonArray()) {
            return ListNetworkResponse.parseError();
        }
        Type itemType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        Type listType = TypeToken.getParameterized(List.class, itemType).getType();
        try {
            List<T> list = mGson != null ? mGson.fromJson(data, listType) : context.deserialize(data, listType);
            return ListNetworkResponse.success(list);
        } catch (RuntimeException e) {
            return ListNetworkResponse.parseError();
        }
    }
}
