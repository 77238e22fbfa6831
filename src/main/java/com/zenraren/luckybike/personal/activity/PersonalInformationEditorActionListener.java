/*
 * Routes an editor action from a text field to the static
 * PersonalInformationActivity.handleInitViewEditorAction together with the held activity, and
 * returns its boolean result as-is, which tells the framework whether the action was consumed.
 */
package com.zenraren.luckybike.personal.activity;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public final class PersonalInformationEditorActionListener implements OnEditorActionListener {
  private final PersonalInformationActivity activity;

  public PersonalInformationEditorActionListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
    return PersonalInformationActivity.handleInitViewEditorAction(activity, view, actionId, keyEvent);
  }
}
