/*
 * Requests the signed-in user's account data from the personal service, each call reading the
 * stored token and building its own Retrofit client. Three methods return RxJava observables whose
 * request errors are turned into failure responses. requestUserInfo instead runs an asynchronous
 * call and reports the outcome through one of four PersonalCenterBeanCallback methods. updateEmail
 * sends account details with a new email and reads the reply with a deserializer of its own.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.personal.bean.CardInfoBean;
import com.zenraren.luckybike.personal.bean.CardListUserInfoBean;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.deserializer.CommonDeserializer;
import com.zenraren.luckybike.utils.deserializer.EmailChangeDeserializer;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserInfoSource {
    private static final String TAG = "UserInfoSource";

    @NonNull
    public static Observable<BasicNetworkResponse<PersonalCenterBean>> getUserInfo() {
        // Uses the same query map as requestUserInfo, but the reply is parsed by
        // CommonDeserializer into a typed response delivered through an observable.
        String token = Storage.getInstance().getToken();
        Type type = new TypeToken<BasicNetworkResponse<PersonalCenterBean>>() {
        }.getType();
        Retrofit retrofit = RetrofitHttp.getRetrofit(type, new CommonDeserializer<>(null));
        PersonalService service = retrofit.create(PersonalService.class);
        return service.getUserInfo(PersonalParameter.getUserInfoMap(token))
                .onErrorReturn(BasicNetworkResponse::networkFailure);
    }

    @NonNull
    public static Observable<BasicNetworkResponse<CardInfoBean>> getUserPersonalInfo() {
        // Differs from getUserInfo only in the query map from getUserDetailsMap, the service
        // method called and the CardInfoBean payload type.
        String token = Storage.getInstance().getToken();
        Type type = new TypeToken<BasicNetworkResponse<CardInfoBean>>() {
        }.getType();
        Retrofit retrofit = RetrofitHttp.getRetrofit(type, new CommonDeserializer<>(null));
        PersonalService service = retrofit.create(PersonalService.class);
        return service.getUsersPersonalInfo(PersonalParameter.getUserDetailsMap(token))
                .onErrorReturn(BasicNetworkResponse::networkFailure);
    }

    public static void requestUserInfo(@NonNull final PersonalCenterBeanCallback callback) {
        String token = Storage.getInstance().getToken();
        Map<String, String> map = PersonalParameter.getUserInfoMap(token);

        // This client comes from a different getRetrofit overload, with no response type or
        // deserializer, and the body is read below as a raw JSONObject.
        Retrofit retrofit = RetrofitHttp.getRetrofit(0);
        PersonalService personalService = retrofit.create(PersonalService.class);
        Call<JSONObject> call = personalService.getPersonalCenterInfo(map);
        // Each outcome calls one callback method: onResponse covers any HTTP reply, onFailure
        // covers a request that got no usable reply.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject responseObject = response.body();
                // HTTP error responses carry no body
                if (responseObject == null) {
                    // The HTTP status is passed here, while the non-200 branch below passes the
                    // body's own code field, so the callback receives both kinds of code through
                    // one method.
                    callback.onUnsuccessfulResponse(response.code());
                    return;
                }
                Gson gson = new GsonBuilder().create();
                try {
                    // getInt throws JSONException when code is missing or not numeric, as
                    // getJSONObject does when data is missing, and both cases end in
                    // onResponseParseFailure.
                    int code = responseObject.getInt("code");
                    // Only a body code of 200 counts as success: code 200 with a data object
                    // yields a PersonalCenterBean, while code 401 goes to
                    // onUnsuccessfulResponse(401).
                    if (code == 200) {
                        PersonalCenterBean bean = gson.fromJson(responseObject.getJSONObject("data").toString(), PersonalCenterBean.class);
                        callback.onSuccessfulResponse(bean);
                    } else {
                        callback.onUnsuccessfulResponse(code);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                    callback.onResponseParseFailure();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Receives the Throwable Retrofit reports, for example on a connection error.
                callback.onSourceFailure(t);
            }
        });
    }

    @NonNull
    public static Observable<BasicNetworkResponse<Integer>> updateEmail(@NonNull String email, @NonNull CardListUserInfoBean userInfoBean, String sourceType) {
        String token = Storage.getInstance().getToken();
        // First and last names are copied unchanged from userInfoBean, so only email and
        // sourceType carry new values; the reply is read by EmailChangeDeserializer into an
        // Integer payload, and request errors become failure responses.
        return RetrofitHttp.getRetrofit(new TypeToken<BasicNetworkResponse<Integer>>() {
        }.getType(), new EmailChangeDeserializer()).create(PersonalService.class)
                .updateUserInfoRx(PersonalParameter.getUpdateUserInfoMap(token,
                        userInfoBean.getFirstname(),
                        userInfoBean.getLastname(),
                        email,
                        sourceType))
                .onErrorReturn(BasicNetworkResponse::networkFailure);
    }
}
