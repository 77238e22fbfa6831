/*
 * Shows a two-button confirmation dialog, built on the delete dialog layout, as soon as it is
 * constructed. The constructor stores the ConfirmBtn callback and calls show(), which runs
 * onCreate to inflate the layout, find both text buttons and attach their listeners. The cancel
 * button only dismisses the dialog. The confirm button first hands the clicked view to the
 * callback and then dismisses.
 */
package com.zenraren.luckybike.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenraren.luckybike.R;

public class HintDialog extends Dialog {

    private TextView confirmExitLoginBtn;
    private TextView cancelExitLoginBtn;
    private ConfirmBtn confirmBtn;
    private CancelBtn cancelBtn;

    public HintDialog(Context context, ConfirmBtn confirmBtn, int themeResId) {
        super(context, themeResId);
        this.confirmBtn = confirmBtn;
        // show() triggers onCreate, so the views and listeners are in place when the constructor
        // returns.
        show();
    }


    private void initViews(){
        cancelExitLoginBtn = findViewById(R.id.cancel_exit_login_btn);
        confirmExitLoginBtn = findViewById(R.id.confirm_exit_login_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_dialog_layout);
        // A tap outside the dialog closes it without calling confirmClick.
        setCanceledOnTouchOutside(true);
        initViews();
        initDatas();
        initListeners();
    }

    private void initDatas(){

    }

    private void initListeners(){
        cancelExitLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmExitLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while it
                // executes.
                confirmBtn.confirmClick(v);
                dismiss();
            }
        });
    }

    public interface ConfirmBtn{
        void confirmClick(View view);
    }

    public interface CancelBtn{
        void cancelClick(View view);
    }
}
