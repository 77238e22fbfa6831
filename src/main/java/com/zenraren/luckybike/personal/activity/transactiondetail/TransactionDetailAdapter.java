/*
 * Adapts a list of TransactionDetailBean items to rows showing a localized transaction type name,
 * a formatted date and an amount. Rows are recycled through a ViewHolder stored in each view's
 * tag, and setItems swaps in a new list and asks the list view to redraw.
 */
package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.utils.Strings;
import com.zenraren.luckybike.utils.TimeUtils;

import java.util.List;

class TransactionDetailAdapter extends BaseAdapter {

  /**
   * Two-digit day, month and year with 24-hour time, passed to TimeUtils.formatDate.
   */
  private static final String DATE_FORMAT = "dd.MM.yy HH:mm";

  private Context myContext;
  private LayoutInflater inflater;
  private List<TransactionDetailBean> list;

  TransactionDetailAdapter(Context myContext, List<TransactionDetailBean> list) {
    this.myContext = myContext;
    this.list = list;
    inflater = LayoutInflater.from(myContext);
  }

  @Override public int getCount() {
    // The list must not be null; the activity hands over whatever list the view model last
    // published.
    return list.size();
  }

  @Override public TransactionDetailBean getItem(int position) {
    return list.get(position);
  }

  @Override public long getItemId(int position) {
    // Positions double as ids, so an id does not follow its item when the list changes.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      // With no parent given, the ListView's layout parameters are not applied to the row root
      // while inflating.
      convertView = inflater.inflate(R.layout.transaction_detail_adapter, null);
      viewHolder.name = convertView.findViewById(R.id.transaction_detail_name);
      viewHolder.time = convertView.findViewById(R.id.transaction_detail_time);
      viewHolder.money = convertView.findViewById(R.id.transaction_detail_money);
      viewHolder.line = convertView.findViewById(R.id.transaction_detail_item_line);
      viewHolder.status = convertView.findViewById(R.id.transaction_detail_status);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // the last item has no separator line
    if (position == list.size() - 1) {
      viewHolder.line.setVisibility(View.GONE);
    } else {
      // A recycled row may have been the last row earlier, so its separator has to be made visible
      // again explicitly.
      viewHolder.line.setVisibility(View.VISIBLE);
    }

    TransactionDetailBean bean = getItem(position);
    String name = myContext.getString(bean.getType().getNameStringId());
    viewHolder.name.setText(name);
    String time = TimeUtils.formatDate(bean.getDate(), DATE_FORMAT);
    viewHolder.time.setText(time);
    // The status view is hidden for every row, whatever the bean's status is.
    viewHolder.status.setVisibility(View.GONE);
    String cost = Strings.removeDecimals(bean.getAmount());

    // The amount, with its decimals removed, must be integer text; zero shows the free label, and
    // any other value fills the currency string with the amount and the currency character.
    if (Integer.parseInt(cost) == 0) {
      viewHolder.money.setText(R.string.cost_free);
    } else {
      String cashUnit = myContext.getString(R.string.money_char);
      String price = myContext.getString(R.string.neutral_transaction_string, cost, cashUnit);
      viewHolder.money.setText(price);
    }

    return convertView;
  }

  public void setItems(List<TransactionDetailBean> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  private class ViewHolder {
    private TextView name;
    private TextView time;
    private TextView money;
    private TextView status;
    private View line;
  }
}
