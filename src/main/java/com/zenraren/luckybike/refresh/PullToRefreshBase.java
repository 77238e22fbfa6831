package com.zenraren.luckybike.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that reports a pull down at its top and a pull up at its bottom. Each pull starts one
 * refresh; the next pull is taken only after onRefreshComplete.
 */
public abstract class PullToRefreshBase extends ListView {

    public enum Mode {
        PULL_FROM_START, BOTH;

        boolean allowsPullFromEnd() {
            return this == BOTH;
        }
    }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    /**
     * How far, in pixels, a finger must travel to count as a pull.
     */
    private final int mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2 mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDownAtTop;
    private boolean mDownAtBottom;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        mListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        onModeChanged(mode);
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        onRefreshStateChanged(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownAtTop = isAtTop();
                mDownAtBottom = isAtBottom();
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - mDownY;
                if (!mRefreshing && mListener != null) {
                    if (distance >= mPullDistance && mDownAtTop) {
                        startRefresh(true);
                    } else if (-distance >= mPullDistance && mDownAtBottom && mMode.allowsPullFromEnd()) {
                        startRefresh(false);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        onRefreshStateChanged(true);
        if (fromStart) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        int count = getCount();
        return count == 0 || (getLastVisiblePosition() == count - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
    }

    protected abstract void onModeChanged(Mode mode);

    protected abstract void onRefreshStateChanged(boolean refreshing);
}
