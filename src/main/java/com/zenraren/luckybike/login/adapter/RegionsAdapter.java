/*
 * Fills country rows from a list of RegionsBean, showing each English name and its dialing code
 * with a plus sign in front. Like the region-name adapter, it caches the two TextViews in a
 * ViewHolder set as the row's tag, so recycled rows skip the lookups. The list is read directly,
 * so count and items follow whatever the caller's list currently holds.
 */
package com.zenraren.luckybike.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.login.bean.RegionsBean;

import java.util.List;

/**
 * 用于 国家列表适配器
 */

public class RegionsAdapter extends BaseAdapter{

    private Context myContext;
    private List<RegionsBean> list;
    private LayoutInflater inflater;

    public RegionsAdapter(Context mContext,List<RegionsBean> list){
        this.myContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RegionsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = null;
        // Only a fresh row is inflated and has its holder filled; a recycled convertView already
        // carries one.
        if(convertView == null){

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.regions_adapter,null);

            holder.name = view.findViewById(R.id.regions_name);
            holder.value = view.findViewById(R.id.regions_value);

            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final RegionsBean bean = getItem(position);
        holder.name.setText(bean.getEnglishName());
        // The stored code is shown with "+" in front, so a phoneCode of "86" displays as "+86".
        holder.value.setText("+"+bean.getPhoneCode());
        return view;
    }

    private class ViewHolder{
        private TextView name;
        private TextView value;
    }

}
