package com.zenraren.luckybike.personal.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenraren.luckybike.R;

/**
 * List adapter for the user guide menu. Row position n shows items[n] in the same row layout as the
 * account menu.
 */
public class UserGuideAdapter extends ArrayAdapter<String> {

    public UserGuideAdapter(Context context, String[] items) {
        super(context, R.layout.adapter_set_item, R.id.item_name, items);
    }
}
