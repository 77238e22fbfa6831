package com.zenraren.luckybike.utils.deserializer;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zenraren.luckybike.utils.BasicNetworkResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns {"code", "data"} into a BasicNetworkResponse&lt;T&gt;: code 200 gives success with data read
 * as T (the type argument of the registered type), another code a negative response, anything
 * unreadable a parse error.
 */
public class CommonDeserializer<T> implements JsonDeserializer<BasicNetworkResponse<T>> {

    @Nullable
    private final Gson mGson;

    /**
     * @param gson reads the data; null uses the Gson running this deserializer
     */
    public CommonDeserializer(@Nullable Gson gson) {
        mGson = gson;
    }

    @Override
    public BasicNetworkResponse<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BasicNetworkResponse<T> failure = Envelope.failure(json);
        if (failure != null) {
            return failure;
        }
        JsonElement data = Envelope.data(json);
        if (data == null) {
            return BasicNetworkResponse.parseError();
        }
        Type dataType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        try {
            T value = mGson != null ? mGson.fromJson(data, dataType) : context.deserialize(data, dataType);
            return value == null ? BasicNetworkResponse.parseError() : BasicNetworkResponse.success(value);
        } catch (RuntimeException e) {
            return BasicNetworkResponse.parseError();
        }
    }
}
