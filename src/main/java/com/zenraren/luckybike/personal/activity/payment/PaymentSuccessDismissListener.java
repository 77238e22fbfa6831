/*
 * Forwards a dialog's dismiss event, with the RechargeActivity captured at construction, to
 * RechargeActivity's static onPaymentSuccessDismissed handler.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.content.DialogInterface;

public final class PaymentSuccessDismissListener implements DialogInterface.OnDismissListener {
   private final RechargeActivity activity;

   public PaymentSuccessDismissListener(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void onDismiss(DialogInterface dialog) {
      RechargeActivity.onPaymentSuccessDismissed(this.activity, dialog);
   }
}
