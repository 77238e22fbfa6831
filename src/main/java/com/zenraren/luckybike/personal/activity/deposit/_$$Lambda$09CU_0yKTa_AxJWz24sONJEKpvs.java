package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Function;

/**
 * Turns an upstream Throwable into a failure BasicNetworkResponse, so errors continue downstream
 * as ordinary values.
 */
public final class _$$Lambda$09CU_0yKTa_AxJWz24sONJEKpvs implements Function {
    public static final _$$Lambda$09CU_0yKTa_AxJWz24sONJEKpvs INSTANCE = new _$$Lambda$09CU_0yKTa_AxJWz24sONJEKpvs();

    private _$$Lambda$09CU_0yKTa_AxJWz24sONJEKpvs() {
    }

    @Override
    public final Object apply(Object obj) {
        return BasicNetworkResponse.networkFailure((Throwable) obj);
    }
}
