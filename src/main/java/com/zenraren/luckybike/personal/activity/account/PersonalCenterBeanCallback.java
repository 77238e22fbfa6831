package com.zenraren.luckybike.personal.activity.account;

import android.support.annotation.NonNull;

import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.personal.service.BasicRequestCallback;

/**
 * Request callback for the personal-center user info. Failure callbacks come from
 * BasicRequestCallback.
 */
public interface PersonalCenterBeanCallback extends BasicRequestCallback {

    /**
     * Implementation should inform client about successful server response.
     *
     * @param personalCenterBean <b>not</b> null, container with information given by server.
     */
    void onSuccessfulResponse(@NonNull PersonalCenterBean personalCenterBean);
}
