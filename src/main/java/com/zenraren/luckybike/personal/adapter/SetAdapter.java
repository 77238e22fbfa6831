/*
 * Reuses the account adapter unchanged, so it shows the same default rows.
 */
package com.zenraren.luckybike.personal.adapter;

import android.content.Context;

/**
 * Description: 设置页面item适配器
 */

public class SetAdapter extends AccountAdapter {
    public SetAdapter(Context context) {
        super(context);
    }
}
