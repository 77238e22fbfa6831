/*
 * Forwards a dialog's dismiss event, with the PayWebActivity captured at construction and the
 * dismissed dialog, to PayWebActivity's static onAuthorizationFinishedDismissed handler.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.content.DialogInterface;

public final class AuthorizationFinishedDismissListener implements DialogInterface.OnDismissListener {
   private final PayWebActivity activity;

   public AuthorizationFinishedDismissListener(PayWebActivity activity) {
      this.activity = activity;
   }

   public final void onDismiss(DialogInterface dialog) {
      PayWebActivity.onAuthorizationFinishedDismissed(this.activity, dialog);
   }
}
