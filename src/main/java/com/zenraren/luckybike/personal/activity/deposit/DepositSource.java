/*
 * Builds three deposit requests: the current deposit, the amount still to pay as a string, and a
 * refund request. Each method reads the stored token, builds the request map from it, and picks a
 * deserializer for the full generic response type. Every request ends with onErrorReturn, so a
 * subscriber gets a response object in place of an error signal. The methods share nothing but the
 * token store, and they can be called in any order.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.deserializer.CommonDeserializer;
import com.zenraren.luckybike.utils.deserializer.DepositDeserializer;
import com.zenraren.luckybike.utils.deserializer.RefundResponseDeserializer;

import java.lang.reflect.Type;

import io.reactivex.Observable;

public class DepositSource {

    /**
     * Retrieves user deposit data*/
    public static Observable<BasicNetworkResponse<Deposit>> getDepositInfo() {
        String tokenString = Storage.getInstance().getToken();
        // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain class
        // literal would lose the Deposit type parameter.
        Type responseType = new TypeToken<BasicNetworkResponse<Deposit>>() {}.getType();
        // onErrorReturn swaps an upstream error for the value built by the failure function, so
        // the stream emits it and completes normally.
        return RetrofitHttp.getRetrofit(responseType, new DepositDeserializer())
                .create(PersonalService.class)
                .getDepositInfo(PersonalParameter.getMyDepositMap(tokenString))
                .onErrorReturn(BasicNetworkResponseFailureFunction.INSTANCE);
    }

    /**
     * Retrieves amount of money as a string that has to be deposited*/
    public static Observable<BasicNetworkResponse<String>> getDepositPaymentAmount() {
        String tokenString = Storage.getInstance().getToken();
        Type responseType = new TypeToken<BasicNetworkResponse<String>>() {}.getType();
        // Unlike the other two requests, this one goes through LoginService and uses a
        // CommonDeserializer built with null.
        return RetrofitHttp.getRetrofit(responseType, new CommonDeserializer(null))
                .create(LoginService.class)
                .getDepositPaymentAmount(PersonalParameter.getCashPledgeMap(tokenString))
                .onErrorReturn(BasicNetworkResponseFailureFunction.INSTANCE);
    }

    /**
     * Asks server to refund deposit*/
    public static Observable<BasicNetworkResponse<RefundInfo>> requestDepositRefund() {
        String tokenString = Storage.getInstance().getToken();
        Type responseType = new TypeToken<BasicNetworkResponse<RefundInfo>>() {}.getType();
        return RetrofitHttp.getRetrofit(responseType, new RefundResponseDeserializer())
                .create(PersonalService.class)
                .requestDepositRefund(PersonalParameter.getDepositRefundMap(tokenString))
                .onErrorReturn(BasicNetworkResponseFailureFunction.INSTANCE);
    }

}
