/*
 * Shared stateless transformer for use with Observable.compose; it routes the stream through
 * RxSchedulers.subscribeOnIoObserveOnMain.
 */
package com.zenraren.luckybike.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Declared with the raw generic type, so it accepts any Observable without element-type checks.
 */
public final class RxSchedulersApplyTransformer implements ObservableTransformer {
    public static final RxSchedulersApplyTransformer INSTANCE = new RxSchedulersApplyTransformer();

    private RxSchedulersApplyTransformer() {
    }

    @Override
    public final ObservableSource apply(Observable observable) {
        return RxSchedulers.subscribeOnIoObserveOnMain(observable);
    }
}
