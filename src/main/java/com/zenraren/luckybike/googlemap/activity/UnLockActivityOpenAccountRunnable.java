/*
 * A Runnable that calls UnLockActivityCallback.openAccountActivity on the held callback, so that
 * step can be passed on or run later like any other Runnable.
 */
package com.zenraren.luckybike.googlemap.activity;

// callback.onResponse
public final class UnLockActivityOpenAccountRunnable implements Runnable {
    private final UnLockActivityCallback callback;
    public UnLockActivityOpenAccountRunnable(final UnLockActivityCallback callback) {
        this.callback = callback;
    }
    @Override public final void run() {
        UnLockActivityCallback.openAccountActivity(callback);
    }
}
