/*
 * Declares the Retrofit HTTP calls for login, verification, registration, profile, upload, region
 * and payment requests, most of them taking a map of parameters. Methods returning Call must be
 * run with execute or enqueue. Those returning Observable need an RxJava call adapter on the
 * Retrofit instance. JSONObject results need a converter that produces org.json objects.
 */
package com.zenraren.luckybike.login.service;

import com.zenraren.luckybike.personal.activity.payment.PaymentResponse;
import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginService {

    @POST("app/login")
    Call<JSONObject> login(@QueryMap Map<String, String> map);

    @GET("other")
    Call<JSONObject> getVerificationCode(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("app/user")
    Call<JSONObject> autonymRegister(@FieldMap Map<String, String> map);

    /**
     * Has the same path and encoding as autonymRegister; the two differ only in name and in the
     * map the caller passes.
     */
    @FormUrlEncoded
    @POST("app/user")
    Call<JSONObject> updateUserHead(@FieldMap Map<String, String> map);

    /**
     * requestType and token go as query parameters, and the file goes as a single multipart part.
     */
    @Multipart
    @POST("app/upload" )
    Call<JSONObject> uploadImage(
            @Query("requestType") String requestType,
            @Query("token") String token,
            @Part MultipartBody.Part file
    );

    /**
     * 地区接口
     */
    @GET("other")
    Call<JSONObject> getRegions(@QueryMap Map<String, String> map);


    /**
     * Three methods here POST to app/pay with query maps; they differ only in return type and in
     * the map the caller builds.
     */
    @POST("app/pay")
    Call<JSONObject> stripePay(@QueryMap Map<String, String> map);


    /********    getCashPledge    *******/
    @GET("app/pay")
    Call<JSONObject> getCashPledge(@QueryMap Map<String, String> map);


    @POST("app/user")
    Call<JSONObject> resetNewPassword(@QueryMap Map<String, String> map);


    @POST("app/pay")
    Observable<PaymentResponse> makePayment(@QueryMap Map<String, String> map);

    @GET("app/pay")
    Observable<BasicNetworkResponse<String>> getDepositPaymentAmount(@QueryMap Map<String, String> map);

    @POST ("app/pay")
    Observable<PaymentResponse> payForPricingPlan(@QueryMap Map<String, String> map);

}
