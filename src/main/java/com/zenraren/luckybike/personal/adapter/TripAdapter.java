/*
 * Binds a list of trip records to list rows, each showing date, bike number, duration, distance,
 * calories and cost. getView inflates adapter_trip_item once per recycled view and caches its
 * seven child views in a ViewHolder stored in the tag, so later binds only set text and
 * visibility. The list is read live through getCount and getItem, so setList takes effect on the
 * next bind. Each bind formats raw bean fields through the string format resources and helper
 * utilities.
 */
package com.zenraren.luckybike.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Doubles;
import com.zenraren.luckybike.utils.TimeUtils;

import java.util.List;

/**
 * Description:行程记录适配器
 */

public class TripAdapter extends BaseAdapter {
    //时间格式
    private static final String DATE_FORMAT = "dd.MM.yy HH:mm";

    /**
     * Used both to inflate rows and to resolve the trip_*_format string resources in getView.
     */
    private Context myContext;//上下文
    private List<MyTripBean> list;
    private LayoutInflater inflater;

    //构造方法
    public TripAdapter(Context myContext, List<MyTripBean> list) {
        this.myContext = myContext;
        this.list = list;
        this.inflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyTripBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //ViewHolder模式,效率较高
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The inflater is given no parent here, unlike AccountAdapter, which passes the parent
            // with attachToRoot false.
            convertView = inflater.inflate(R.layout.adapter_trip_item, null);
            holder.setTripDateInfo(convertView.findViewById(R.id.trip_date_info));//行程日期
            holder.setTripNumber(convertView.findViewById(R.id.trip_bike_number));//自行车编号
            holder.setTripDuration(convertView.findViewById(R.id.trip_duration_values));//时长
            holder.setTripDistance(convertView.findViewById(R.id.trip_distance_values));//距离
            holder.setTripEnergy(convertView.findViewById(R.id.trip_energy_values));//卡路里
            holder.setTripCost(convertView.findViewById(R.id.trip_cost_values));//花费
            holder.setLine(convertView.findViewById(R.id.trip_item_line));//划分线
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //如果是在尾部则不需要显示分割线
        if (position == list.size() - 1) {
            holder.getLine().setVisibility(View.GONE);
        } else {
            holder.getLine().setVisibility(View.VISIBLE);
        }
        //设置数据
        MyTripBean bean = getItem(position);
        // The date string is formatted as "dd.MM.yy HH:mm", e.g. day 5 of March at 14:07 shows as
        // "05.03.21 14:07".
        holder.getTripDateInfo().setText(TimeUtils.formatDate(bean.getDate(), DATE_FORMAT));//行程日期
        // Every row needs a non-null bikeUseVo. Number, duration, distance and calories are all
        // read from it without a check.
        holder.getTripNumber().setText(bean.getBikeUseVo().getNumber());//自行车编号
        holder.getTripDuration().setText(myContext.getString(R.string.trip_min_format,
                bean.getBikeUseVo().getDuration()));//时长
        holder.getTripCost().setText(myContext.getString(R.string.trip_cost_format,
                bean.getAmount()));//花费
        //距离由米换算为公里
        double distances = Doubles.parse(bean.getBikeUseVo().getDistance()) / 1000;
        holder.getTripDistance().setText(
                myContext.getString(R.string.trip_km_format, CommonUtils.doubleRetainOne(distances)));//距离

        //卡路里处理
        double cal = Doubles.parse(bean.getBikeUseVo().getCalorie());
        holder.getTripEnergy().setText(//卡路里
                myContext.getString(R.string.trip_kca_format, CommonUtils.doubleRetainOne(cal))
        );
        return convertView;
    }

    /**
     * Only swaps the reference. Rows rebind when the list view next asks for them.
     */
    public void setList(List<MyTripBean> list) {
        this.list = list;
    }

    //ViewHolder模式,提高效率
    private class ViewHolder {
        private TextView tripDateInfo;//行程日期
        private TextView tripNumber;//自行车编号
        private TextView tripDuration;//时长
        private TextView tripDistance;//距离
        private TextView tripEnergy;//卡路里
        private TextView tripCost;//花费
        private View line;//线

        public View getLine() {
            return line;
        }

        public TextView getTripCost() {
            return tripCost;
        }

        public TextView getTripDateInfo() {
            return tripDateInfo;
        }

        public TextView getTripDistance() {
            return tripDistance;
        }

        public TextView getTripDuration() {
            return tripDuration;
        }

        public TextView getTripEnergy() {
            return tripEnergy;
        }

        public TextView getTripNumber() {
            return tripNumber;
        }

        public void setLine(View line) {
            this.line = line;
        }

        public void setTripCost(TextView tripCost) {
            this.tripCost = tripCost;
        }

        public void setTripDateInfo(TextView tripDateInfo) {
            this.tripDateInfo = tripDateInfo;
        }

        public void setTripDistance(TextView tripDistance) {
            this.tripDistance = tripDistance;
        }

        public void setTripDuration(TextView tripDuration) {
            this.tripDuration = tripDuration;
        }

        public void setTripEnergy(TextView tripEnergy) {
            this.tripEnergy = tripEnergy;
        }

        public void setTripNumber(TextView tripNumber) {
            this.tripNumber = tripNumber;
        }
    }

}
