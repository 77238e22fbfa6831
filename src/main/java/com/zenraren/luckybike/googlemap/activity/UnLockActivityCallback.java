package com.zenraren.luckybike.googlemap.activity;

import org.json.JSONObject;

import retrofit2.Callback;

/**
 * The answer to the unlock request; the actions of its dialogs open screens of the activity.
 */
abstract class UnLockActivityCallback implements Callback<JSONObject> {
    private final UnLockActivity activity;

    UnLockActivityCallback(UnLockActivity activity) {
        this.activity = activity;
    }

    static void openAccountActivity(UnLockActivityCallback callback) {
        UnLockActivity.openAccountActivity(callback.activity);
    }

    static void openTripListActivity(UnLockActivityCallback callback) {
        UnLockActivity.openTripListActivity(callback.activity);
    }
}
