package com.zenraren.luckybike.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenraren.luckybike.R;

/**
 * The pull-to-refresh list with a header row that tells what a pull down does and a footer row
 * for the pull up, present while the mode allows it. The header takes position 0, so the first item of the
 * adapter is at position 1 in item clicks.
 */
public class PullToRefreshListView extends PullToRefreshBase {

    private final TextView mHeader;
    private final TextView mFooter;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = createLabel(context);
        mFooter = createLabel(context);
        mHeader.setText(R.string.pull_to_refresh_pull_label);
        mFooter.setText(R.string.pull_to_refresh_from_bottom_pull_label);
        addHeaderView(mHeader, null, false);
        onModeChanged(getMode());
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    @Override
    protected void onModeChanged(Mode mode) {
        if (mode.allowsPullFromEnd()) {
            if (getFooterViewsCount() == 0) {
                addFooterView(mFooter, null, false);
            }
        } else {
            removeFooterView(mFooter);
        }
    }

    @Override
    protected void onRefreshStateChanged(boolean refreshing) {
        if (refreshing) {
            mHeader.setText(R.string.pull_to_refresh_refreshing_label);
            mFooter.setText(R.string.pull_to_refresh_refreshing_label);
        } else {
            mHeader.setText(R.string.pull_to_refresh_pull_label);
            mFooter.setText(R.string.pull_to_refresh_from_bottom_pull_label);
        }
    }
}
