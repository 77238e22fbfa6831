package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.zenraren.luckybike.SingleEvent;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.personal.service.DataRequestCallback;
import com.zenraren.luckybike.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides data for {@link TransactionDetailActivity} and allows to react to source data requests.
 */
public class TransactionDetailViewModel extends ViewModel implements DataRequestCallback<List<TransactionDetailBean>> {

  private static final String TAG = "TransactionDetailViewModel";
  /**
   * Pages are numbered from 1; pull-down resets to this value.
   */
  private static final int    DEFAULT_PAGE_NUMBER = 1;
  /**
   * Expected size of one full page. It decides both whether to fetch the next page at once and
   * whether more data is assumed.
   */
  private static final int    MAX_TRANSACTIONS_IN_RESPONSE = 10;

  private SingleEvent<Boolean>              mToggleProgressDialogVisibleEvent;
  private SingleEvent                       mShowResponseParseFailureMessageEvent;
  private SingleEvent<Throwable>            mShowSourceFailureMessageEvent;
  private SingleEvent<Integer>              mShowUnsuccessfulResponseMessageEvent;
  private SingleEvent<Boolean>              mToggleTransactionsListVisible;
  private SingleEvent<Boolean>              mOnAllItemsLoadedEvent;
  private MutableLiveData<List<TransactionDetailBean>>
      mTransactionsLiveData;                 // notifies observers about new list of transactions
  private List<TransactionDetailBean>       mCurrentTransactionsList; // transactions accumulated so far
  private String                            mToken;
  private boolean                           mRefreshingAfterPullup;
  private int                               mTransactionsCountInLastBatch;
  /**
   * Number of the page last requested. It is incremented before each pull-up request and stepped
   * back if that page came back empty.
   */
  private int                               pageNo = DEFAULT_PAGE_NUMBER;

  public TransactionDetailViewModel() {
    mTransactionsLiveData = new MutableLiveData<>();
    mCurrentTransactionsList = new ArrayList<>();
    mShowUnsuccessfulResponseMessageEvent = new SingleEvent<>();
    mShowResponseParseFailureMessageEvent = new SingleEvent<>();
    mShowSourceFailureMessageEvent = new SingleEvent<>();
    mToggleProgressDialogVisibleEvent = new SingleEvent<>();
    mToggleTransactionsListVisible = new SingleEvent<>();
    mOnAllItemsLoadedEvent = new SingleEvent<>();
    // The token is read once here, so a token stored later is not seen by this instance.
    mToken = Storage.getInstance().getToken();
  }

  // -- checking data logic --->>

  /**
   * Appends the relevant received transactions (TransactionRelevanceRule) to the list accumulated so far.
   *
   * @param transactions transactions to add
   */
  private void addRelevantTransactions(List<TransactionDetailBean> transactions) {
    mCurrentTransactionsList = CollectionUtils.addItemsToList(mCurrentTransactionsList, transactions, TransactionRelevanceRule::isTransactionRelevant);
  }

  /**
   * Order matters: list visibility first, then the page correction, then either another request or
   * publishing the list. When another request is made, the progress dialog stays up and nothing is
   * published until a later batch ends the chain.
   */
  private void addTransactionsIntoView(@NonNull List<TransactionDetailBean> transactionsList) {
    addRelevantTransactions(transactionsList);

    if (mCurrentTransactionsList.size() > 0) {
      mToggleTransactionsListVisible.broadcast(true);
    } else {
      mToggleTransactionsListVisible.broadcast(false);
    }

    // The following block of code resets incremented page number to it's previous valid value
    // if pull-up to refresh now returns an empty list (probably there is no more data on source side).
    if (mRefreshingAfterPullup && (mTransactionsCountInLastBatch == 0)) {
      // Example: page 3 comes back empty, so pageNo returns to 2 and the next pull-up asks for
      // page 3 again.
      pageNo--;
    }
    // If a full page was received but fewer than a page of transactions is accumulated,
    // the next page is requested
    if ((mTransactionsCountInLastBatch == MAX_TRANSACTIONS_IN_RESPONSE) && (mCurrentTransactionsList.size() < MAX_TRANSACTIONS_IN_RESPONSE)) {
      // This also sets mRefreshingAfterPullup, even when the chain started from the initial load.
      onPullUpToRefresh();
    } else {
      mToggleProgressDialogVisibleEvent.broadcast(false);
      mTransactionsLiveData.setValue(mCurrentTransactionsList);
      // An empty batch or a batch of 7 reports everything loaded.
      if (isFullTransactionsPageReceivedFromSource(mTransactionsCountInLastBatch)) { // exact multiple of page size
        mOnAllItemsLoadedEvent.broadcast(false);
      } else {
        mOnAllItemsLoadedEvent.broadcast(true);
      }
    }
  }

  // <<-- checking data logic -----
  private boolean isFullTransactionsPageReceivedFromSource(int transactionsCountInLastBatch) {
    return transactionsCountInLastBatch > 0 && (transactionsCountInLastBatch % MAX_TRANSACTIONS_IN_RESPONSE) == 0;
  }
  private void    requestListData() {
    mToggleProgressDialogVisibleEvent.broadcast(true);
    // The result arrives through the callback methods below.
    TransactionSource.requestTransactions(this, mToken, pageNo);
  }

  // -- LiveData notifier objects --- >>

  /**
   * Allows to react to the case, when all requested items are loaded from source.
   * <p>The broadcast value will be:<br/>
   * <b>true</b>, if there is no more data available, so only pull-down refresh is possible.<br/>
   * <b>false</b>, if there is more data to be received from source.</p>
   */
  public SingleEvent<Boolean> getOnAllItemsLoadedEvent() {
    return mOnAllItemsLoadedEvent;
  }
  /**
   * Allows to react to the case, when an error deserializing source response occurred.
   */
  public SingleEvent getShowResponseParseFailureMessageEvent() {
    return mShowResponseParseFailureMessageEvent;
  }

  /**
   * Allows to react to the case, when an error from the data source occurred.
   * <p>The broadcast value is the error that occurred.</p>
   */
  public SingleEvent<Throwable> getShowSourceFailureMessageEvent() {
    return mShowSourceFailureMessageEvent;
  }

  /**
   * Allows to react to the case, when the data source reported an unsuccessful operation.
   * <p>The broadcast value is the result code from the data source.</p>
   */
  public SingleEvent<Integer> getShowUnsuccessfulResponseMessageEvent() {
    return mShowUnsuccessfulResponseMessageEvent;
  }

  /**
   * Allows to react to the case, when remote operations are in progress and it might be good to toggle the progress indicator visibility.
   * <p>The broadcast value will be:<br/>
   *   <b>true</b>, if the progress indicator should be shown.<br/>
   *   <b>false</b>, if the progress indicator should be hidden.</p>
   */
  public SingleEvent<Boolean>  getToggleProgressDialogVisibleEvent() {
    return mToggleProgressDialogVisibleEvent;
  }

  /**
   * Tells, whether the list with transactions should be shown or not.
   * <p>The broadcast value will be:<br/>
   * <b>true</b>, if there are transactions to show.<br/>
   * <b>false</b>, if there are no transactions.</p>
   */
  public SingleEvent<Boolean>  getToggleTransactionsListVisibleEvent() {
    return mToggleTransactionsListVisible;
  }

  /**
   * All transactions accumulated so far. Can be used to react to any change of the list.
   *
   * @return LiveData object, pushing values on change.
   */
  public LiveData<List<TransactionDetailBean>> getTransactionsLiveData() {
    return mTransactionsLiveData;
  }
  /**
   * Retrieves data from remote source.
   */
  public void loadTransactions() {
    requestListData();
  }

  // <<-- LiveData notifier objects ----

  // -- refresh and data request management --->>
  public void onPullDownToRefresh() {
    // A new empty list is accumulated, so the adapter keeps its own list until the new one arrives.
    mCurrentTransactionsList = new ArrayList<>();
    mRefreshingAfterPullup = false;
    pageNo = DEFAULT_PAGE_NUMBER;
    requestListData();
  }

  public void onPullUpToRefresh() {
    // The flag stays set until the next pull-down, so every later empty batch steps pageNo back.
    mRefreshingAfterPullup = true;
    pageNo++;
    requestListData();
  }
  // <<-- refresh and data request management ----

  // -- callback implementation ------>>
  @Override
  public void onResponseParseFailure() {
    // Each failure hides the progress dialog before reporting. The list is left as it was, and a
    // failed pull-up steps pageNo back, so the next pull-up asks for the same page again.
    if (mRefreshingAfterPullup) pageNo--;
    mToggleProgressDialogVisibleEvent.broadcast(false);
    mShowResponseParseFailureMessageEvent.broadcast();
  }

  @Override
  public void onSourceFailure(@NonNull Throwable e) {
    if (mRefreshingAfterPullup) pageNo--;
    mToggleProgressDialogVisibleEvent.broadcast(false);
    mShowSourceFailureMessageEvent.broadcast(e);
  }

  @Override
  public void onSuccessfulResponse(@NonNull List<TransactionDetailBean> data) {
    // The batch size must be recorded first, because addTransactionsIntoView bases its paging
    // decisions on it.
    mTransactionsCountInLastBatch = data.size();
    addTransactionsIntoView(data);
  }

  @Override
  public void onUnsuccessfulResponse(int code) {
    if (mRefreshingAfterPullup) pageNo--;
    mToggleProgressDialogVisibleEvent.broadcast(false);
    mShowUnsuccessfulResponseMessageEvent.broadcast(code);
  }

  // <<-- callback implementation -------

}
