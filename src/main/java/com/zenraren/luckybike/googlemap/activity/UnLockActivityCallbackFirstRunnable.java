package com.zenraren.luckybike.googlemap.activity;

// callback.onResponse
public final class UnLockActivityCallbackFirstRunnable implements Runnable {
    /**
     * Captures the callback so the work can run later, wherever this Runnable is posted.
     */
    private final UnLockActivityCallback callback;
    public UnLockActivityCallbackFirstRunnable(final UnLockActivityCallback callback) {
        this.callback = callback;
    }
    @Override public final void run() {
        UnLockActivityCallback.onResponseFirst(callback);
    }
}
