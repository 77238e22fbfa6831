package com.zenraren.luckybike.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.utils.CommonUtils;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base of the screens with the common title bar (layout_base_title). onCreate sets the content
 * view, hands the intent extras to parseArgument, then runs init and initView in that order, so
 * fields filled in init are ready in initView.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity implements View.OnClickListener, LifecycleAware {

    /**
     * The title in the title bar; null on screens whose layout has none.
     */
    protected TextView baseTitleText;
    /**
     * The "save_name" preferences that hold the session (token, phone, ...).
     */
    protected SharedPreferences sp;

    private boolean isRunning;

    protected abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        sp = getSharedPreferences("save_name", Context.MODE_PRIVATE);
        baseTitleText = findViewById(R.id.title_center_text);
        View back = findViewById(R.id.title_left_image);
        if (back != null) {
            back.setOnClickListener(this);
        }
        Bundle args = getIntent().getExtras();
        parseArgument(args != null ? args : new Bundle());
        init();
        initView();
    }

    /**
     * Reads the intent extras; an intent without extras gives an empty bundle.
     */
    protected void parseArgument(Bundle args) {
    }

    protected void init() {
    }

    protected void initView() {
    }

    /**
     * The title bar's left image goes back; subclasses handle their own views and call super.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            onBackPressed();
        }
    }

    /**
     * Whether a touch outside the focused text field hides the soft keyboard.
     */
    protected boolean needHideKeyboard() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && needHideKeyboard()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    CommonUtils.hideSoftInput(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isRunning = true;
    }

    @Override
    protected void onStop() {
        isRunning = false;
        super.onStop();
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public boolean isStopped() {
        return !isRunning;
    }
}
