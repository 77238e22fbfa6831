/*
 * Builds Retrofit instances against the service base URL, and every one shares a single OkHttp
 * client. One getRetrofit variant registers a Gson type adapter supplied by the caller and adds
 * RxJava2 call adapting. The other picks a converter by code. ResponseCommonFields holds the
 * "code" and "data" field names.
 */
package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraren.luckybike.utils.converter.JsonConverterFactory;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitHttp {


    private RetrofitHttp() {

    }


    //JSON CONVERTER
    public static final int JSON_CONVERTER_CODE = 0;
    public static final String BASE_URL = "https://server.rental.example/service/";

    public static final String GOOGLE_ROUTE_URL = "https://maps.googleapis.com/maps/api/directions/";



    /**
     * Shared client with a Stetho network interceptor for inspecting traffic and 60-second
     * connect, read and write timeouts.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addNetworkInterceptor(new StethoInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();


    private static Converter.Factory createFactory(int factoryCode) {

        // Code 0 gives JsonConverterFactory; code 1 or -1 falls through to a default
        // GsonConverterFactory.
        return factoryCode == JSON_CONVERTER_CODE ?
                JsonConverterFactory.create() :
                GsonConverterFactory.create();
    }


    public static Retrofit getRetrofit(@NonNull Type type,
                                       @NonNull Object typeAdapter) {

        // Each call builds a new Gson and a new Retrofit, and the lock on the class serialises
        // that construction.
        synchronized (RetrofitHttp.class) {
             Gson gson = new GsonBuilder()
                    .registerTypeAdapter(type, typeAdapter)
                    .create();

            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(CLIENT)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

    }

    public static Retrofit getRetrofit(int converterFactoryCode) {
        synchronized (RetrofitHttp.class){
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(CLIENT)
                    .addConverterFactory(
                            createFactory(converterFactoryCode)
                    )
                    .build();
        }
    }

    public static class ResponseCommonFields {
        public static final String CODE = "code";
        public static final String DATA = "data";
    }
}
