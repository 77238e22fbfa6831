/*
 * Requests the selectable pricing plans over Retrofit, sending the token held in Storage, and
 * passes the result to a PricingPlansRequestCallback. When the body's code is 200, its "data"
 * array is turned into PricingPlan objects by Gson. Any other code goes to onUnsuccessfulResponse.
 * A missing body or malformed JSON goes to onResponseParseFailure, and a transport failure goes to
 * onSourceFailure.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.RetrofitHttp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the selectable plans for the stored token. Exactly one callback method runs per request.
 */
class PricingPlanSource {

    private static final String TAG = "PricingPlanSource";

    /**
     * Returns at once; the callback runs later, when the call enqueued with Retrofit completes.
     */
    static void getAllSelectablePricingPlans(@NonNull PricingPlansRequestCallback requestCallback) {
        RetrofitHttp.getRetrofit(0)
                .create(PersonalService.class)
                .getSelectablePricingPlans(PersonalParameter.getSelectablePricingPlansMap(Storage.getInstance().getToken()))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit gives a null body for responses that are not successful, so
                        // that case is reported as a parse failure.
                        JSONObject jsonObject = response.body();
                        if (jsonObject != null) {
                            try {
                                // A missing or non-numeric "code" throws JSONException and falls
                                // to the parse failure branch below.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    Gson gson = new GsonBuilder().create();
                                    // The anonymous TypeToken keeps the List<PricingPlan> element
                                    // type, which would otherwise be erased. A missing "data"
                                    // array also throws JSONException.
                                    List<PricingPlan> allSelectablePricingPlans = gson.fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<PricingPlan>>() {
                                    }.getType());
                                    requestCallback.onSuccess(allSelectablePricingPlans);
                                } else {
                                    requestCallback.onUnsuccessfulResponse(code);
                                }
                            } catch (JSONException e) {
                                // On a JSONException the error is logged and reported as a parse
                                // failure.
                                Log.e(TAG, "Failed to parse json: " + jsonObject.toString());
                                requestCallback.onResponseParseFailure();
                            }
                        } else {
                            requestCallback.onResponseParseFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable throwable) {
                        requestCallback.onSourceFailure(throwable);
                    }
                });
    }
}
