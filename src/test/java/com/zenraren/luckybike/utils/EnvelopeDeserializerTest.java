/*
 * Feeds JSON envelopes through Gson with CommonDeserializer or ListResponseDeserializer registered
 * for one parameterised response type. It checks that code 200 with usable data is success, that
 * another numeric code is a negative response keeping that code, and that malformed bodies become
 * RESPONSE_PARSE_ERROR rather than an exception.
 */
package com.zenraren.luckybike.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.utils.deserializer.CommonDeserializer;
import com.zenraren.luckybike.utils.deserializer.ListResponseDeserializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The envelope readers as RetrofitHttp.getRetrofit(type, adapter) registers them. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeDeserializerTest {

    /**
     * The TypeTokens keep the generic arguments, so each adapter applies only to that exact
     * parameterised type.
     */
    private static final Type USER = new TypeToken<BasicNetworkResponse<PersonalCenterBean>>() {}.getType();
    private static final Type TRIPS = new TypeToken<ListNetworkResponse<MyTripBean>>() {}.getType();

    @Test
    public void codeTwoHundredIsSuccessAnotherCodeIsNegative() {
        Gson gson = new GsonBuilder().registerTypeAdapter(USER, new CommonDeserializer<>(null)).create();
        BasicNetworkResponse<PersonalCenterBean> user = gson.fromJson(
                "{\"code\":200,\"data\":{\"userInfo\":{\"phone\":\"79000000001\",\"tariffMoney\":\"-50\"}}}", USER);
        assertTrue(user.isSuccessful());
        assertEquals("-50", user.getData().getUserInfo().getTariffMoney());

        // Code 1000 is not 200, so the result is NEGATIVE_RESPONSE, and getStatusCode still
        // returns 1000.
        BasicNetworkResponse<PersonalCenterBean> refused = gson.fromJson("{\"code\":1000,\"data\":null}", USER);
        assertEquals(NetworkResponse.Result.NEGATIVE_RESPONSE, refused.getResult());
        assertEquals(1000, refused.getStatusCode());

        Gson lists = new GsonBuilder().registerTypeAdapter(TRIPS, new ListResponseDeserializer<>(null)).create();
        // An empty data array is still a success, with an empty list rather than null.
        ListNetworkResponse<MyTripBean> none = lists.fromJson("{\"code\":200,\"data\":[]}", TRIPS);
        assertTrue(none.isSuccessful());
        assertEquals(0, none.getData().size());
    }

    @Test
    public void anUnreadableReplyIsAParseError() {
        Gson gson = new GsonBuilder().registerTypeAdapter(USER, new CommonDeserializer<>(null)).create();
        Gson lists = new GsonBuilder().registerTypeAdapter(TRIPS, new ListResponseDeserializer<>(null)).create();
        // The five cases are a top-level array, no code, a non-numeric code, code 200 without
        // data, and data that is a string instead of an object.
        for (String body : new String[]{"[]", "{\"data\":{}}", "{\"code\":\"ok\"}", "{\"code\":200}",
                "{\"code\":200,\"data\":\"yes\"}"}) {
            BasicNetworkResponse<PersonalCenterBean> user = gson.fromJson(body, USER);
            // The body is the assertion message, so a failure names the case that broke.
            assertEquals(body, NetworkResponse.Result.RESPONSE_PARSE_ERROR, user.getResult());
        }
        // The list reader expects an array, so an object in data is a parse error.
        ListNetworkResponse<MyTripBean> trips = lists.fromJson("{\"code\":200,\"data\":{}}", TRIPS);
        assertEquals(NetworkResponse.Result.RESPONSE_PARSE_ERROR, trips.getResult());
    }
}
