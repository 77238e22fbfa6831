/*
 * A single shared, stateless instance that forwards a dialog button click to the static
 * SettingActivity.onUpdateVersionDismiss; the private constructor leaves INSTANCE as the only one.
 */
package com.zenraren.luckybike.personal.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class UpdateVersionDismissListener implements OnClickListener {
  public static final UpdateVersionDismissListener INSTANCE = new UpdateVersionDismissListener();

  private UpdateVersionDismissListener() {
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    SettingActivity.onUpdateVersionDismiss(dialogInterface, i);
  }
}
