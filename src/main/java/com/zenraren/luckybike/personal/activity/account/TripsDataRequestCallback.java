package com.zenraren.luckybike.personal.activity.account;

import android.support.annotation.NonNull;

import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.personal.service.BasicRequestCallback;

import java.util.List;

/**
 * Request callback for the user's trip list. Failures are reported through BasicRequestCallback.
 */
public interface TripsDataRequestCallback extends BasicRequestCallback {

    /**
     * Implementation should manage received list of user trips.
     *
     * @param tripsList <b>not</b> <b>null</b> list of user trips. List may be empty.
     */
    void onSuccessfulResponse(@NonNull List<MyTripBean> tripsList);
}
