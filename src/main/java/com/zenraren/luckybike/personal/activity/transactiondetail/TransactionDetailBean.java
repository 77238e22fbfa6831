/*
 * Holds one transaction as a Serializable set of strings plus a TransactionType. Gson fills the
 * fields by their names, except outTradeNo, which is read from out_trade_no. Amount and date stay
 * as text: the adapter formats them for display, TransactionRelevanceRule parses date and status,
 * and getRecencyComparator parses the date with DATE_PATTERN to order beans.
 */
package com.zenraren.luckybike.personal.activity.transactiondetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TransactionDetailBean implements Serializable {

  /**
   * Not final and read only when a comparator is built, so a changed pattern affects only
   * comparators created afterwards; TransactionRelevanceRule parses dates with its own separate
   * pattern.
   */
  public static String DATE_PATTERN = "YY-MM-dd HH:mm:ss.S";

  private String               way;
  private String               amount;
  private String               uid;
  private String               id;
  private String               status;
  private String               typeStr;
  @SerializedName("out_trade_no")
  private String               outTradeNo;
  private String               date;
  private TransactionType      type;
  private String               wayStr;

  /**
   * @return a comparator which sorts transactions by their creation time, from earlier to later
   */
  public static Comparator<TransactionDetailBean> getRecencyComparator() {
    return new Comparator<TransactionDetailBean>() {
      // One formatter per comparator, built once and reused for every comparison.
      private DateTimeFormatter format = DateTimeFormat.forPattern(DATE_PATTERN);

      @Override
      public int compare(TransactionDetailBean b1, TransactionDetailBean b2) {
        // Both dates are parsed again on each comparison; a date that does not fit the pattern
        // makes Joda throw IllegalArgumentException out of the sort.
        LocalDateTime l1 = LocalDateTime.parse(b1.getDate(), format);
        LocalDateTime l2 = LocalDateTime.parse(b2.getDate(), format);
        return l1.compareTo(l2);
      }
    };
  }

  public String getAmount() {
    return amount;
  }

  public String getDate() {
    return date;
  }

  public String getId() {
    return id;
  }

  public String getOutTradeNo() {
    return outTradeNo;
  }

  public String getStatus() {
    return status;
  }

  public TransactionType getType() {
    return type;
  }

  public String getTypeStr() {
    return typeStr;
  }

  public String getUid() {
    return uid;
  }

  public String getWay() {
    return way;
  }

  public String getWayStr() {
    return wayStr;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setOutTradeNo(String outTradeNo) {
    this.outTradeNo = outTradeNo;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setType(TransactionType type) {
    this.type = type;
  }

  public void setTypeStr(String typeStr) {
    this.typeStr = typeStr;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setWay(String way) {
    this.way = way;
  }

  public void setWayStr(String wayStr) {
    this.wayStr = wayStr;
  }

  /**
   * The outTradeNo field is labelled with its JSON name, out_trade_no.
   */
  @Override public String toString() {
    return "TransactionDetailBean{" +
        "amount=" + amount +
        ",uid=" + uid +
        ",id=" + id +
        ",status=" + status +
        ",typeStr=" + typeStr +
        ",way=" + way +
        ",out_trade_no=" + outTradeNo +
        ",date=" + date +
        ",type=" + type +
        ",wayStr=" + wayStr +
        "}";
  }

  /**
   * Status codes as the strings stored in status; TransactionRelevanceRule compares status against
   * SUCCESSFUL with equals.
   */
  public static class TransactionStatus {

    public static final String SUCCESSFUL = "1";

    public static final String UNCONFIRMED = "0";
  }
}
