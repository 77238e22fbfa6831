package com.zenraren.luckybike.personal.activity.payment;

import android.content.DialogInterface;

/**
 * Forwards the dismissal to PayWebActivity's handler for the authorization-finished notification,
 * passing the activity it holds.
 */
public final class _$$Lambda$PayWebActivity$YAIuKuBgFsjlDROgAhP_A6TRWRQ implements DialogInterface.OnDismissListener {
   private final PayWebActivity f$0;

   public _$$Lambda$PayWebActivity$YAIuKuBgFsjlDROgAhP_A6TRWRQ(PayWebActivity activity) {
      this.f$0 = activity;
   }

   public final void onDismiss(DialogInterface dialog) {
      PayWebActivity._lambda$showAuthorizationFinishedNotification$0(this.f$0, dialog);
   }
}
