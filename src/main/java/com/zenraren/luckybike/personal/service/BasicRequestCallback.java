/*
 * Receives the three failure outcomes of a request: an unparseable response, a source error, or an
 * unsuccessful status code.
 */
package com.zenraren.luckybike.personal.service;

import android.support.annotation.NonNull;

public interface BasicRequestCallback {
    void onResponseParseFailure();

    void onSourceFailure(@NonNull Throwable e);

    void onUnsuccessfulResponse(int status);

}
