/*
 * Binds a list of RegionBean items to rows of a ListView-style widget. Each row shows the region
 * name and a marker image that is visible only for items whose select flag is set. The adapter
 * reads the caller's list in place, so changes to that list appear after the widget redraws.
 * getView reuses recycled rows through a ViewHolder stored as the row's tag.
 */
package com.zenraren.luckybike.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.login.bean.RegionBean;

import java.util.List;

public class RegionNameAdapter extends BaseAdapter{

    private List<RegionBean> list;
    private Context context;
    private LayoutInflater inflater;

    public RegionNameAdapter(Context context,List<RegionBean> list){
        this.context = context;
        this.list = list;
        inflater =LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RegionBean getItem(int position) {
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
        // A fresh row is inflated and its two child views are looked up once and cached in the
        // tag. A recycled convertView already carries its holder, so scrolling skips the
        // findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view =  inflater.inflate(R.layout.region_name_item, null);

            holder.name = view.findViewById(R.id.region_name_text);
            holder.selectImage = view.findViewById(R.id.region_select_image);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final RegionBean bean = getItem(position);
        holder.name.setText(bean.getName());
        // Visibility is set in both branches because a recycled row may still show the marker
        // state of the item it held before.
        if(bean.isSelect()){
            holder.selectImage.setVisibility(View.VISIBLE);
        }else{
            holder.selectImage.setVisibility(View.GONE);
        }

        return view;
    }

    private class ViewHolder{
        private ImageView selectImage;
        private TextView name;
    }
}
