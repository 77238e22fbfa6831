/*
 * Firebase instance-ID service whose token-refresh callback does nothing with the new token.
 */
package com.zenraren.luckybike.firebase.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
    }
}
