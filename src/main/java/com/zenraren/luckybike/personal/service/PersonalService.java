/*
 * Declares the Retrofit endpoints for the personal area on the relative paths app/user, app/bike,
 * app/upload and app/tariff. Several methods share one path and one HTTP verb, so those requests
 * differ only in the map contents, such as the requestType entry that PersonalParameter builds.
 * Methods return either an RxJava Observable of a typed BasicNetworkResponse or
 * ListNetworkResponse, or a Retrofit Call of a raw JSONObject that the caller parses. GET methods
 * send the map as a query string, and FormUrlEncoded POST methods send it as form fields.
 */
package com.zenraren.luckybike.personal.service;

import com.zenraren.luckybike.personal.activity.deposit.Deposit;
import com.zenraren.luckybike.personal.activity.deposit.RefundInfo;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailBean;
import com.zenraren.luckybike.personal.bean.CardInfoBean;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.ListNetworkResponse;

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

public interface PersonalService {
    @GET("app/user")
    Observable<BasicNetworkResponse<PersonalCenterBean>> getUserInfo(
            @QueryMap Map<String, String> paramMap);

    @GET("app/user")
    Observable<BasicNetworkResponse<CardInfoBean>>
    getUsersPersonalInfo(@QueryMap Map<String, String> paraMap);

    /**
     * The response body here is a BasicNetworkResponse of Integer rather than a bean.
     */
    @FormUrlEncoded
    @POST("app/user")
    Observable<BasicNetworkResponse<Integer>> updateUserInfoRx(
            @FieldMap Map<String, String> paramMap);

    /**
     * Sends the image as a single multipart part, with requestType and token as URL query
     * parameters rather than body fields.
     */
    @Multipart
    @POST("app/upload")
    Call<JSONObject> uploadImage(@Query("requestType") String requestType, @Query("token") String token, @Part MultipartBody.Part image);

    @GET("app/bike")
    Call<JSONObject> getDealDetails(@QueryMap Map<String, String> paraMap);

    @GET("app/bike")
    Call<JSONObject> getTripList(@QueryMap Map<String, String> paramMap);

    /**
     * Typed Observable counterpart of getTripList, with the same path and map.
     */
    @GET("app/bike")
    Observable<ListNetworkResponse<MyTripBean>>
    getTripListRx(@QueryMap Map<String, String> paramMap);

    @GET("app/user")
    Call<JSONObject> getPersonalCenterInfo(@QueryMap Map<String, String> paraMap);

    @GET("app/user")
    Call<JSONObject> getPersonalCenterCardInfo(@QueryMap Map<String, String> paraMap);

    @GET("app/user")
    Call<JSONObject> getMyMoney(@QueryMap Map<String, String> paraMap);

    @GET("app/user")
    Call<JSONObject> getNewVersion(@QueryMap Map<String, String> myParams);

    @FormUrlEncoded
    @POST("app/user")
    Call<JSONObject> updateUserInfo(@FieldMap Map<String, String> myParams);

    @FormUrlEncoded
    @POST("app/bike")
    Call<JSONObject> submitOpinion(@FieldMap Map<String, String> myParams);

    @GET("app/user")
    Call<JSONObject> getTransactionDetail(@QueryMap Map<String, String> myParams);

    @GET("app/user")
    Observable<ListNetworkResponse<TransactionDetailBean>>
    getTransactionsRx(@QueryMap Map<String, String> paramMap);

    @GET("app/user")
    Observable<BasicNetworkResponse<Deposit>> getDepositInfo(@QueryMap Map<String, String> paraMap);

    /**
     * A POST without FormUrlEncoded, so the map travels in the query string and the request has no
     * form body.
     */
    @POST("app/user")
    Observable<BasicNetworkResponse<RefundInfo>> requestDepositRefund(@QueryMap Map<String, String> paraMap);

    @GET("app/tariff")
    Call<JSONObject> getSelectablePricingPlans(@QueryMap Map<String, String> paraMap);
}
