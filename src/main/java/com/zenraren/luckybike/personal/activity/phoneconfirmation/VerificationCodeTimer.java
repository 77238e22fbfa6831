/*
 * Countdown for the SMS resend button, held in static state so it outlives any one activity. start
 * sets the counter to 300 and ticks once a second on a Timer thread, posting each value to a
 * LiveData. cancel posts 0, clears the running flag and stops the Timer.
 */
package com.zenraren.luckybike.personal.activity.phoneconfirmation;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.util.Timer;
import java.util.TimerTask;

class VerificationCodeTimer {

    /**
     * 300 one-second ticks; the first runs at once, so 299 is posted immediately and 0 about 299
     * seconds later.
     */
    private static final int VERIFICATION_CODE_TIMEOUT = 60 * 5;
    private static final int TIMER_UPDATE_PERIOD = 1000;

    private static int sCounter;
    private static Timer sTimer;
    private static MutableLiveData<Integer> sTimerBroadcast = new MutableLiveData<>();

    private static boolean isRunning;

    /**
     * Does nothing unless running, so repeated calls post 0 only once.
     */
    public static void cancel() {
        if (isRunning) {
            sTimerBroadcast.postValue(0);
            isRunning = false;
            sTimer.cancel();
        }
    }

    public static LiveData<Integer> getBroadcast() {
        return sTimerBroadcast;
    }

    public static boolean isRunning() {
        return isRunning;
    }

    public static void start() {

        isRunning = true;
        //倒计时
        sCounter = VERIFICATION_CODE_TIMEOUT;
        sTimer = new Timer();
        sTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sCounter--;
                sTimerBroadcast.postValue(sCounter);
                if (sCounter == 0) {
                    cancel();
                }
            }
        }, 0, TIMER_UPDATE_PERIOD);
    }

}
