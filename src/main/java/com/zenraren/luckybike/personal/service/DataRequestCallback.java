/*
 * Adds the success outcome, carrying the parsed data, to the failure callbacks.
 */
package com.zenraren.luckybike.personal.service;

public interface DataRequestCallback<T> extends BasicRequestCallback {
    void onSuccessfulResponse(T data);
}
