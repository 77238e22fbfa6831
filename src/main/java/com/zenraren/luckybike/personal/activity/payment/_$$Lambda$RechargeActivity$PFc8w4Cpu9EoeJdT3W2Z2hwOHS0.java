package com.zenraren.luckybike.personal.activity.payment;

import android.content.DialogInterface;

public final class _$$Lambda$RechargeActivity$PFc8w4Cpu9EoeJdT3W2Z2hwOHS0 implements DialogInterface.OnDismissListener {
   private final RechargeActivity f$0;

   public _$$Lambda$RechargeActivity$PFc8w4Cpu9EoeJdT3W2Z2hwOHS0(RechargeActivity activity) {
      this.f$0 = activity;
   }

   /**
    * Forwards the dismissal of the success dialog to RechargeActivity, passing the activity it
    * holds.
    */
   public final void onDismiss(DialogInterface dialog) {
      RechargeActivity._lambda$onSuccess$0(this.f$0, dialog);
   }
}
