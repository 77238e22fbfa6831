package com.zenraren.luckybike.activity;

/**
 * Lets callbacks that arrive late ask whether the screen is still between onStart and onStop.
 */
public interface LifecycleAware {

    boolean isRunning();

    boolean isStopped();
}
