/*
 * RxJava consumer for user-info responses: each BasicNetworkResponse of PersonalCenterBean it
 * accepts is handed, with the AccountActivity given at construction, to
 * AccountActivity.onUserInfoResponse.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.support.annotation.NonNull;

import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class RequestUserInfoConsumer implements Consumer<BasicNetworkResponse<PersonalCenterBean>> {
    private final AccountActivity activity;

    public RequestUserInfoConsumer(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(@NonNull BasicNetworkResponse<PersonalCenterBean> response) throws Exception {
        // Any exception thrown by the handler propagates out of accept, as the Consumer signature
        // allows.
        AccountActivity.onUserInfoResponse(activity, response);
    }
}
