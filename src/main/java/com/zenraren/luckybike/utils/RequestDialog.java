/*
 * Keeps one shared, non-cancellable progress dialog in static fields. The static show methods
 * create that dialog on first use and display it, and dismiss clears it. show(context, message)
 * stores a message, which initView writes into the message view during onCreate. The plain show
 * keeps the layout's own text. dismiss, onStop and window detachment all dismiss the shared
 * instance and null both static references. The next show then builds a fresh dialog from the
 * context it is given.
 */
package com.zenraren.luckybike.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenraren.luckybike.R;

public class RequestDialog extends Dialog {

    private static TextView sDialogMessage;

    private static RequestDialog sRequestDialog = null;

    private static String sMyMessage = null;


    public RequestDialog(Context context, int themeResId) {
        super(context, R.style.requestDialog);
    }
    public static void show(Context context, String message) {
        // The message is applied only in onCreate, so calling this while the dialog already exists
        // leaves its text unchanged.
        sMyMessage = message;
        if (sRequestDialog == null) {
            sRequestDialog = new RequestDialog(context,0);
        }
        sRequestDialog.show();
    }

    public static void show(Context context) {
        if (sRequestDialog == null) {
            sRequestDialog = new RequestDialog(context,0);
        }
        sRequestDialog.show();
    }

    public static void dismiss(Context context) {
        if (sRequestDialog!=null) {
            sRequestDialog.dismiss();
            sMyMessage = null;
            sRequestDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_dialog_layout);
        initView();
        // Touches outside do not close it; it stays until it is dismissed.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Routes window detachment through onStop, so the static references are cleared even when
        // the dialog leaves without a dismiss call.
        onStop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sRequestDialog!=null) {
            sRequestDialog.dismiss();
            sMyMessage = null;
            sRequestDialog = null;
        }
    }

    private void initView() {
        sDialogMessage = findViewById(R.id.request_dialog_message);
        if (!TextUtils.isEmpty(sMyMessage)) {
            sDialogMessage.setText(sMyMessage);
        }
    }
}
