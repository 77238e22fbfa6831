package com.zenraren.luckybike.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler pairs for compose(); the transformers are the shared instances in
 * RxSchedulersApplyTransformer and RxSchedulersObserveIoTransformer.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) RxSchedulersApplyTransformer.INSTANCE;
    }

    /**
     * Work and results both on the io scheduler.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> observeSubscribeOnIO() {
        return (ObservableTransformer<T, T>) RxSchedulersObserveIoTransformer.INSTANCE;
    }

    static ObservableSource subscribeOnIoObserveOnMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static ObservableSource subscribeAndObserveOnIo(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
