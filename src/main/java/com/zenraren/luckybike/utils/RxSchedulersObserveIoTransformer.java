/*
 * Shared stateless transformer for use with Observable.compose; it routes the stream through
 * RxSchedulers.subscribeAndObserveOnIo.
 */
package com.zenraren.luckybike.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Declared with the raw generic type, so it accepts any Observable without element-type checks.
 */
public final class RxSchedulersObserveIoTransformer implements ObservableTransformer {
    public static final RxSchedulersObserveIoTransformer INSTANCE = new RxSchedulersObserveIoTransformer();

    private RxSchedulersObserveIoTransformer() {
    }

    @Override
    public final ObservableSource apply(Observable observable) {
        return RxSchedulers.subscribeAndObserveOnIo(observable);
    }
}
