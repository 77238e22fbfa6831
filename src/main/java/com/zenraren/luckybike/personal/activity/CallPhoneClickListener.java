/*
 * Forwards each click on the view it is attached to into AboutUsActivity.callPhoneAction, passing
 * the clicked view along unchanged.
 */
package com.zenraren.luckybike.personal.activity;

import android.view.View;
import android.view.View.OnClickListener;

public final class CallPhoneClickListener implements OnClickListener {
  private final AboutUsActivity activity;

  public CallPhoneClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.callPhoneAction(view);
  }
}
