package com.zenraren.luckybike.personal.activity.payment;

import android.content.DialogInterface;

public final class PaymentSuccessDismissListener implements DialogInterface.OnDismissListener {
   private final RechargeActivity f$0;

   public PaymentSuccessDismissListener(RechargeActivity activity) {
      this.f$0 = activity;
   }

   /**
    * Forwards the dismissal of the success dialog to RechargeActivity, passing the activity it
    * holds.
    */
   public final void onDismiss(DialogInterface dialog) {
      RechargeActivity.onPaymentSuccessDismissed(this.f$0, dialog);
   }
}
