/*
 * Is a LiveData that delivers each value set at most once. setValue raises a pending flag, and the
 * wrapping observer passes a change on only while that flag is up, clearing it as it does so.
 */
package com.zenraren.luckybike;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SingleEvent<T> extends MutableLiveData<T> {

    private boolean mPending;

    public SingleEvent() {
        super();
    }

    public void broadcast() {
        setValue(null);
    }

    public void broadcast(@Nullable T t) {
        setValue(t);
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
        // All observers share one flag, so only the first one notified gets the value, and an
        // observer attached later gets nothing already consumed.
        super.observe(owner, t -> {
            if (mPending) {
                mPending = false;
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(@Nullable T t) {
        mPending = true;
        super.setValue(t);
    }
}
