/*
 * Forwards each BasicNetworkResponse to MyDepositActivity.onEmailChangeResponse along with the
 * activity and the email string captured at construction, so the handler sees which address the
 * response belongs to.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class EmailChangeConsumer implements Consumer {
    private final MyDepositActivity activity;
    /**
     * Fixed when the consumer is built, so every response this instance receives is paired with
     * the same address.
     */
    private final String newEmail;

    public EmailChangeConsumer(MyDepositActivity myDepositActivity, String str) {
        this.activity = myDepositActivity;
        this.newEmail = str;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // The argument order is activity, email, response; a wrong element type fails the
            // cast, and any throwable is rethrown unwrapped.
            MyDepositActivity.onEmailChangeResponse(this.activity, this.newEmail, (BasicNetworkResponse) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
