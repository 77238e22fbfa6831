/*
 * Decides whether a transaction is kept in the list. It is kept when its status equals the
 * successful code, or otherwise when its creation time, parsed from text, is no more than two days
 * old.
 */
package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class TransactionRelevanceRule {

  private static final int TRANSACTION_RELEVANCE_TERM = 2; // days

  private static DateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());

  private TransactionRelevanceRule() {
  }

  private static boolean isTransactionFresh(String timeOfCreation) {
    // Strict parsing makes out-of-range fields fail instead of rolling over; any parse failure
    // counts as not fresh.
    sDateFormat.setLenient(false);
    Date creationDateTime;
    try {
      creationDateTime = sDateFormat.parse(timeOfCreation);
    } catch (ParseException e) {
      e.printStackTrace();
      return false;
    }
    Calendar relevanceCachedDate = Calendar.getInstance();
    relevanceCachedDate.setTime(creationDateTime);
    // Example: a transaction created at 10:00 stays fresh up to and including 10:00 two calendar
    // days later.
    relevanceCachedDate.add(Calendar.DATE, TRANSACTION_RELEVANCE_TERM);
    Date currentDateTime = new Date(System.currentTimeMillis());

    return relevanceCachedDate.getTime().compareTo(currentDateTime) >= 0;
  }

  public static boolean isTransactionRelevant(TransactionDetailBean tdb) {
    // Status must be non-null; successful transactions skip the date check entirely.
    return tdb.getStatus().equals(TransactionDetailBean.TransactionStatus.SUCCESSFUL) ||
        isTransactionFresh(tdb.getDate());
  }

  private static boolean isTransactionsTypeRelevant(@NonNull TransactionType transactionType) {
    return transactionType == TransactionType.DEPOSIT ||
           transactionType == TransactionType.PRICING_PLAN ||
           transactionType == TransactionType.BALANCE_REPLENISH;
  }
}
