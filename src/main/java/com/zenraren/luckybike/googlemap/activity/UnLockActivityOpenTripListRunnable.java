package com.zenraren.luckybike.googlemap.activity;

// callback.onResponse
public final class UnLockActivityOpenTripListRunnable implements Runnable {
    private final UnLockActivityCallback callback;
    public UnLockActivityOpenTripListRunnable(final UnLockActivityCallback callback) {
        this.callback = callback;
    }
    @Override public final void run() {
        // Kept apart from the account runnable so each step can be posted on its own.
        UnLockActivityCallback.openTripListActivity(callback);
    }
}
