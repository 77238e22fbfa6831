/*
 * Displays a pull-to-refresh list of transactions whose data and state all come from
 * TransactionDetailViewModel. initView binds the views, subscribes every observer through
 * setupViewModel and only then asks the view model to load, so the first results find their
 * observers in place. Pull gestures are forwarded to the view model, which answers through the
 * observed events. The list observer fills the adapter, the progress event shows or hides the
 * request dialog, the visibility event swaps the list for an empty-state title, and the all-loaded
 * event narrows the allowed pull directions.
 */
package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.refresh.PullToRefreshBase;
import com.zenraren.luckybike.refresh.PullToRefreshListView;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.RequestDialog;

import java.util.List;

public class TransactionDetailActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2 {

  private static final String TAG = "TransactionDetailActivity";
  private PullToRefreshListView listView;
  private TextView tvNoTransactionsTitle;
  private TransactionDetailViewModel mViewModel;
  private TransactionDetailAdapter transactionDetailAdapter;

  /**
   * True means no further pages exist, so only pulling down from the start to reload is allowed;
   * false or null re-enables pulling up for more.
   */
  private Observer<Boolean> getAllItemsLoadedEventObserver() {
    return aBoolean -> {
      if ((aBoolean != null) && aBoolean) {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      } else {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
      }
    };
  }

  private Observer<List<TransactionDetailBean>> getTransactionListObserver() {
    return this::showUpdatedTransactionsList;
  }

  /**
   * The adapter is created when the first list arrives and afterwards only receives each new list;
   * completing the refresh releases any pull still in progress.
   */
  private void showUpdatedTransactionsList(List<TransactionDetailBean> updatedItems) {
    if (transactionDetailAdapter == null) {
      transactionDetailAdapter = new TransactionDetailAdapter(this, updatedItems);
      listView.setAdapter(transactionDetailAdapter);
    } else {
      transactionDetailAdapter.setItems(updatedItems);
    }
    listView.onRefreshComplete();
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_transaction_detail;
  }

  // -- LiveData events observers ---->>

  public Observer getShowResponseParseFailureMessageEventObserver() {
    // The event carries no value, so the raw Observer ignores its argument and always shows the
    // same parse-error hint.
    return aVoid -> CommonUtils.hintDialog(TransactionDetailActivity.this,
        getString(R.string.data_parse_error));
  }

  public Observer<Throwable> getShowSourceFailureMessageEventObserver() {
    return throwable -> CommonUtils.serviceError(TransactionDetailActivity.this, throwable);
  }

  public Observer<Integer> getShowUnsuccessfulResponseMessageEventObserver() {
    return code -> {
      // A null code is reported as 0 instead of being unboxed, which would throw.
      int resultCode = 0;
      if (code != null) {
        resultCode = code;
      }
      CommonUtils.onFailure(TransactionDetailActivity.this, resultCode, TAG);
    };
  }

  public Observer<Boolean> getToggleProgressDialogVisibleEventObserver() {
    return aBoolean -> {
      if ((aBoolean != null) && aBoolean) {
        RequestDialog.show(TransactionDetailActivity.this);
      } else {
        RequestDialog.dismiss(TransactionDetailActivity.this);
        // A request that ends in a failure releases the pull too, so the list can be pulled again.
        listView.onRefreshComplete();
      }
    };
  }

  public Observer<Boolean> getToggleTransactionsListVisibleEventObserver() {
    return aBoolean -> {
      // The list and the empty-state title are always set to opposite visibilities.
      if ((aBoolean != null) && aBoolean) {
        listView.setVisibility(View.VISIBLE);
        tvNoTransactionsTitle.setVisibility(View.GONE);
      } else {
        listView.setVisibility(View.GONE);
        tvNoTransactionsTitle.setVisibility(View.VISIBLE);
      }
    };
  }

  // <<-- LiveData events observers ----

  @Override protected void initView() {
    baseTitleText.setText(getString(R.string.transaction_detail_title));
    // Views are looked up before setupViewModel because the observers touch listView, and a
    // retained view model may deliver a stored value as soon as an observer is added.
    listView = findViewById(R.id.transaction_detail_list);
    listView.setOnRefreshListener(this);
    tvNoTransactionsTitle = findViewById(R.id.tv_no_transactions_title);
    setupViewModel();
    mViewModel.loadTransactions();
  }
  @Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    mViewModel.onPullDownToRefresh();
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    mViewModel.onPullUpToRefresh();
  }

  public void setupViewModel() {
    // The provider returns the same view model for this activity across configuration changes;
    // observing with this activity as owner stops delivery once it is destroyed.
    mViewModel = ViewModelProviders.of(this).get(TransactionDetailViewModel.class);
    mViewModel.getShowSourceFailureMessageEvent().observe(this, getShowSourceFailureMessageEventObserver());
    mViewModel.getShowResponseParseFailureMessageEvent().observe(this, getShowResponseParseFailureMessageEventObserver());
    mViewModel.getShowUnsuccessfulResponseMessageEvent().observe(this, getShowUnsuccessfulResponseMessageEventObserver());
    mViewModel.getToggleProgressDialogVisibleEvent().observe(this, getToggleProgressDialogVisibleEventObserver());
    mViewModel.getToggleTransactionsListVisibleEvent().observe(this, getToggleTransactionsListVisibleEventObserver());
    mViewModel.getTransactionsLiveData().observe(this, getTransactionListObserver());
    mViewModel.getOnAllItemsLoadedEvent().observe(this, getAllItemsLoadedEventObserver());
  }
}
