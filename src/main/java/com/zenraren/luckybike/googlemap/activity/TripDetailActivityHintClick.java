/*
 * A dialog button listener that sends the click to TripDetailActivity.hintMessageOption with the
 * activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

public final class TripDetailActivityHintClick implements DialogInterface.OnClickListener {
    private final TripDetailActivity activity;
    public TripDetailActivityHintClick(final TripDetailActivity activity) {
        this.activity = activity;
    }
    // TripDetailActivity.hintMessage
    @Override public final void onClick(final DialogInterface dialog, final int which) {
        // The dialog and which go through unchanged, so the static handler can tell which button
        // was pressed.
        TripDetailActivity.hintMessageOption(activity, dialog, which);
    }
}
