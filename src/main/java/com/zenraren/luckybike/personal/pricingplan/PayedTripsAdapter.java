/*
 * Supplies one list row per trip, showing the ride duration, the amount paid and how long ago the
 * trip happened. getView parses the trip date with MyTripBean.DATE_PATTERN and measures the time
 * up to now. getHappenedAgoString turns that into text, and appendString adds only the units that
 * are not zero. Rows are recycled: TripViewHolder stores itself in the inflated view's tag.
 * getItemId parses the same date, so an item's id is its trip timestamp in milliseconds.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.utils.Strings;

import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

public class PayedTripsAdapter extends BaseAdapter {
	private static final String TAG = "PayedTripsAdapter";

	private Context mContext;
	private List<MyTripBean> mTripsList;

	/**
	 * The list is kept by reference, not copied. The context may be null, and getView then uses
	 * the parent's.
	 */
	public PayedTripsAdapter(@NonNull List<MyTripBean> tripsList, @Nullable Context context) {
		mTripsList = tripsList;
		mContext = context;
	}

	/**
	 * Null or empty parts are skipped, so a zero unit leaves no stray space. Each part that is
	 * kept is followed by one space, which separates it from the "ago" suffix.
	 */
	private void appendString(StringBuilder builder, String buildOn) {
		if (TextUtils.isEmpty(buildOn)) {
			return;
		}
		builder.append(buildOn);
		builder.append(' ');
	}

	/**
	 * A zero value gives "", which appendString then drops.
	 */
	private String getFormattedIntervalString(Resources res, @StringRes int stringResId, int value) {
		if (value == 0) {
			return "";
		}
		return res.getString(stringResId, value);
	}

	/**
	 * With all three values zero, the text is the "now" string. Otherwise, days=2, hours=0,
	 * minutes=5 gives the days text, the minutes text, then the "ago" text, each separated by a
	 * space.
	 */
	private String getHappenedAgoString(Resources res, int days, int hours, int minutes) {
		if ((days + hours + minutes) == 0) {
			return res.getString(R.string.trip_detail_duration_now);
		}
		StringBuilder rv = new StringBuilder();
		appendString(rv, getFormattedIntervalString(res, R.string.trip_detail_days, days));
		appendString(rv, getFormattedIntervalString(res, R.string.trip_detail_hours, hours));
		appendString(rv, getFormattedIntervalString(res, R.string.trip_detail_minutes, minutes));
		rv.append(res.getString(R.string.trip_detail_duration_ago));
		return rv.toString();
	}

	@Override
	public int getCount() {
		return mTripsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mTripsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The trip date is converted in the default time zone. Two trips with the same timestamp
		// share an id.
		String dateStr = mTripsList.get(position).getDate();
		LocalDateTime localDateTime = LocalDateTime.parse(dateStr, DateTimeFormat.forPattern(MyTripBean.DATE_PATTERN));
		return localDateTime.toDateTime().getMillis();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a context of its own, the adapter uses the list's.
		Context context = mContext != null ? mContext : parent.getContext();
		if (context == null) {
			return null;
		}
		Resources res = context.getResources();
		MyTripBean tripBean = mTripsList.get(position);
		// Duration and amount arrive as strings and go through Strings.removeDecimals before
		// Integer.parseInt. A value parseInt cannot read throws NumberFormatException.
		String durationStr = Strings.removeDecimals(tripBean.getBikeUseVo().getDuration());
		int minutes = Integer.parseInt(durationStr);
		String paymentSum = Strings.removeDecimals(tripBean.getAmount());
		int tripPayment = Integer.parseInt(paymentSum);
		LocalDateTime tripDate = LocalDateTime.parse(tripBean.getDate(), DateTimeFormat.forPattern(MyTripBean.DATE_PATTERN));
		LocalDateTime localDateTime = LocalDateTime.now();
		// Days come from Days.daysBetween, which counts whole days in total. Hours and minutes
		// come from the Period and are only what remains below a day. A trip 1 day, 3 h and 20 min
		// ago gives 1, 3 and 20. Period's own day field would lose any time counted as weeks or
		// months.
		Period period = new Period(tripDate.toDateTime(), localDateTime.toDateTime());
		Days daysPeriod = Days.daysBetween(tripDate, localDateTime);
		int daysAgo = daysPeriod.getDays();
		int hoursAgo = period.getHours();
		int minutesAgo = period.getMinutes();
		String happenedAgoMessageString = getHappenedAgoString(res, daysAgo, hoursAgo, minutesAgo);
		TripViewHolder holder;
		// A new holder inflates the row and tags itself on it. A recycled row gives its holder
		// back through getTag.
		if (convertView == null) {
			holder = new TripViewHolder(parent, LayoutInflater.from(context));
		} else {
			holder = (TripViewHolder) convertView.getTag();
		}
		holder.bind(
				context.getString(R.string.trip_detail_body, minutes, tripPayment),
				happenedAgoMessageString);
		return holder.getRootView();
	}

	private static class TripViewHolder {
		private TextView tvHappenedAgoMessage;
		private TextView tvTripDetailBody;
		private View vRootView;

		TripViewHolder(ViewGroup parent, LayoutInflater inflater) {
			vRootView = inflater.inflate(R.layout.layout_trip_holder, parent, false);
			tvTripDetailBody = vRootView.findViewById(R.id.tv_pricing_plan_detail_body);
			tvHappenedAgoMessage = vRootView.findViewById(R.id.tv_pricing_plan_detail_trip_happened_ago);
			// This tag is what lets getView get the holder back from convertView.
			vRootView.setTag(this);
		}

		void bind(String detailBody, String happenedAgo) {
			tvTripDetailBody.setText(detailBody);
			tvHappenedAgoMessage.setText(happenedAgo);
		}

		View getRootView() {
			return vRootView;
		}
	}
}
