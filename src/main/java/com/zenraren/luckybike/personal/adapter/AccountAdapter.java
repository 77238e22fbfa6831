/*
 * Shows a fixed set of menu rows in a list, each row holding one string resource. getCount,
 * getItem and getView all read the same itemNameIds array, so rows follow the array's order.
 * getView reuses recycled row views and keeps each row's TextView in the view's tag to avoid
 * looking it up again. setItemNameIds swaps the whole array, and the next count or bind uses the
 * new one.
 */
package com.zenraren.luckybike.personal.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenraren.luckybike.R;

public class AccountAdapter extends BaseAdapter {
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Default row order. Position n shows the nth id, and getItemId returns that same position.
     */
    private int[] itemNameIds = new int[]{
            R.string.account_item0,
            R.string.account_item_tariff,
            R.string.menu_change_city,
            R.string.account_item1,
            R.string.account_item2,
            R.string.account_item3,
            R.string.account_item4,
            R.string.account_item5,
            R.string.account_item6,
            R.string.account_item7,
            R.string.account_item8
    };

    public AccountAdapter(Context context) {
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemNameIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Resolves the id to its text on each call. getView instead passes the raw id to setText,
        // which resolves it too.
        return resources.getString(itemNameIds[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int[] getItemNameIds() {
        return itemNameIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemName;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_set_item, parent, false);
            itemName = convertView.findViewById(R.id.item_name);
            // The tag holds the TextView itself rather than a holder, so any convertView passed
            // back must have been built by this method.
            convertView.setTag(itemName);
        } else {
            itemName = (TextView) convertView.getTag();
        }
        itemName.setText(itemNameIds[position]);
        return convertView;
    }

    public void setItemNameIds(int[] itemNameIds) {
        this.itemNameIds = itemNameIds;
    }
}
