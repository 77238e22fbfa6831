/*
 * Presents a two-option picker dialog and reports the choice as an index through
 * ImageSelectCallBack. Construction shows the dialog at once. That runs onCreate, which inflates
 * the image select layout, binds the two message views and wires each one to its handler. Each
 * handler sends its index to the callback and then dismisses the dialog.
 */
package com.zenraren.luckybike.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenraren.luckybike.R;

public class ImageSelectDialog extends Dialog {

    private TextView imageDialogMessageOne;
    private TextView imageDialogMessageTwo;
    private ImageSelectCallBack imageSelectCallBack;
    /**
     * Receives 0 when the first message view is tapped and 1 when the second is tapped.
     */
    public interface ImageSelectCallBack{
        void imageSelectIndex(int index);
    }

    public ImageSelectDialog(Context context, ImageSelectCallBack imageSelectCallBack, int themeResId) {
        // The theme always comes from R.style.myDialog, whatever themeResId holds.
        super(context, R.style.myDialog);
        this.imageSelectCallBack = imageSelectCallBack;
        show();
    }


    private void initViews(){
        imageDialogMessageOne = findViewById(R.id.image_dialog_message_one);
        imageDialogMessageTwo = findViewById(R.id.image_dialog_message_two);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_dialog);
        // A tap outside the dialog closes it with no index reported.
        setCanceledOnTouchOutside(true);
        initViews();
        initDatas();
        initListeners();
    }

    private void initDatas(){

    }

    private void initListeners(){
        imageDialogMessageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismiss, so it runs while the dialog is still on
                // screen.
                imageSelectCallBack.imageSelectIndex(0);
                dismiss();
            }
        });

        imageDialogMessageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelectCallBack.imageSelectIndex(1);
                dismiss();
            }
        });
    }


}
