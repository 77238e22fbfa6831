/*
 * Forwards a dialog button click to the static SettingActivity.onUpdateVersionConfirm, passing the
 * held activity, the dialog and the clicked button index unchanged.
 */
package com.zenraren.luckybike.personal.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class UpdateVersionConfirmListener implements OnClickListener {
  private final SettingActivity activity;

  public UpdateVersionConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    SettingActivity.onUpdateVersionConfirm(activity, dialogInterface, i);
  }
}
