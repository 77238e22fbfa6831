/*
 * Shows the user's selected pricing plan: its name, due date, a collapsible description with
 * worked payment examples and, optionally, trip statistics. The plan comes from UserHolder, or
 * from saved state when UserHolder has none. The statistics flag comes from the arguments set by
 * getFragment, and onCreateView throws if there are no arguments. The description is a ViewStub
 * inflated on the first toggle; later toggles only switch its visibility. The statistics text
 * views are bound only when the flag is set, and onResume fills them from the personal center data
 * on each resume.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.Doubles;
import com.zenraren.luckybike.utils.Strings;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PricingPlanSelectedFragment extends Fragment {

    private static final String ARGS_SHOW_STATISTICS = "com.zenraren.luckybike.personal.pricingplan.ARGS_SHOW_STATISTICS";
    private static final String EXTRA_PRICING_PLAN = "com.zenraren.luckybike.personal.pricingplan.EXTRA_PRICING_PLAN";

    /**
     * Set in onCreateView and written to the bundle in onSaveInstanceState, so a recreated
     * fragment can restore it.
     */
    private PricingPlan mPricingPlan;

    /**
     * Stays null until the stub is first inflated; the toggle logic treats null as hidden.
     */
    private View mInflatedView;
    private ViewStub mCollapsibleView;
    /**
     * When false, the statistics text views below are never bound and stay null.
     */
    private boolean mShowStatistics;
    private TextView tvTripsListCaption;
    private TextView tvDuration;
    private TextView tvDistance;
    private TextView tvEnergy;
    private TextView tvTariffMoney;

    /**
     * Picks a pattern from the values: 1 h 30 min gives "1:30", 1 h 0 min gives "1", and 0 h 45
     * min gives "45". Joda rejects hours outside 0..23 and minutes outside 0..59.
     */
    private String getFormattedDuration(int hours, int minutes) {
        DateTime time = new DateTime().withHourOfDay(hours).withMinuteOfHour(minutes);

        DateTimeFormatter formatter;
        if (hours > 0) {
            if (minutes != 0) {
                formatter = DateTimeFormat.forPattern("H:mm");
            } else {
                formatter = DateTimeFormat.forPattern("H");
            }
        } else {
            formatter = DateTimeFormat.forPattern("mm");
        }
        return time.toString(formatter);
    }

    /**
     * Treats tripDuration as minutes, so 90 splits into 1 hour and 30 minutes before formatting.
     */
    private String getFormattedString(int freeDuration, int tripDuration, int tariffPaidPeriod) {
        int hours = tripDuration / 60;
        int minutes = tripDuration % 60;

        String paymentAmount = getPaymentAmount(freeDuration, tripDuration, tariffPaidPeriod);
        return getString(R.string.pricing_plan_payment_example, getFormattedDuration(hours, minutes), getTimeUnit(hours), paymentAmount);
    }

    /**
     * The only intended way to create this fragment, because onCreateView throws when no arguments
     * bundle is present.
     */
    public static Fragment getFragment(boolean showStatistics) {
        Fragment fragment = new PricingPlanSelectedFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGS_SHOW_STATISTICS, showStatistics);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Counts paid periods in units of the free duration and rounds partial periods up. With free
     * 30 and price 2: a trip of 30 gives 0, 45 gives ceil(0.5)×2 = 2, 60 gives 2 and 90 gives 4.
     */
    private String getPaymentAmount(int freeDuration, int tripDuration, int tariffPaidPeriod) {
        int payment = 0;
        if (tripDuration > freeDuration) {
            payment = (int) (Math.ceil(tripDuration / (double) freeDuration - 1) * tariffPaidPeriod);
        }
        return Integer.toString(payment);
    }

    /**
     * Chooses the unit string from the hour count alone: 0 hours means minutes, 1 means a single
     * hour, and anything else means plural hours.
     */
    private String getTimeUnit(int hours) {
        if (hours == 0) {
            return getString(R.string.pricing_plan_payment_example_minutes);
        } else if (hours == 1) {
            return getString(R.string.pricing_plan_payment_example_hour);
        } else {
            return getString(R.string.pricing_plan_payment_example_hours);
        }
    }

    /**
     * A ViewStub can be inflated only once, because it removes itself from the layout. The first
     * call therefore inflates it and fills the description, the collapse link and the examples.
     * Later calls only show the view that was already inflated.
     */
    private void makeCollapsibleViewVisible() {
        if (mInflatedView == null) {
            mInflatedView = mCollapsibleView.inflate();
            ((TextView) mInflatedView.findViewById(R.id.tv_layout_pricing_plan_description)).setText(mPricingPlan.getDescription());

            TextView detailCollapse = mInflatedView.findViewById(R.id.tv_layout_pricing_plan_detail_collapse);
            setupClickableTextView(detailCollapse, v -> toggleCollapsibleViewVisibility());

            setupPaymentExample(mInflatedView);
        } else {
            mInflatedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the cached personal center data. Duration passes through Strings.removeDecimals before
     * Integer.parseInt, which throws NumberFormatException on anything that is not an integer
     * string.
     */
    private void processPersonalData() {

        PersonalCenterBean personalData = UserHolder.getPersonalCenterBean();

        double mileage = Doubles.parse(personalData.getUseInfo().getDistance());
        int time = Integer.parseInt(Strings.removeDecimals(personalData.getUseInfo().getDuration()));
        double consume = Doubles.parse(personalData.getUseInfo().getCalorie());


        tvDistance.setText(CommonUtils.doubleRetainOne(mileage));
        tvDuration.setText(String.format(Integer.toString(time), Locale.getDefault()));
        tvEnergy.setText(CommonUtils.doubleRetainOne(consume));


        tvTariffMoney.setText(personalData.getUserInfo().getTariffMoney());

        // A negative tariff balance is shown in red and any other value in black. This relies on
        // Doubles.parse reading the same string displayed above.
        if (Doubles.parse(personalData.getUserInfo().getTariffMoney()) < 0) {
            tvTariffMoney.setTextColor(Color.RED);
        } else {
            tvTariffMoney.setTextColor(getResources().getColor(R.color.black));
        }

    }

    /**
     * ORs in the underline flag so the existing paint flags, such as antialiasing, are kept.
     */
    private void setupClickableTextView(TextView textView, View.OnClickListener clickListener) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(clickListener);
    }

    /**
     * Shows trips of one, two and three free durations. With free 30 and price 2 they read 30
     * minutes for 0, 1 hour for 2, and 1:30 hours for 4.
     */
    private void setupPaymentExample(View baseView) {
        TextView paymentExample0 = baseView.findViewById(R.id.tv_layout_pricing_plan_payment_example_0);
        paymentExample0.setText(getFormattedString(mPricingPlan.getFreeRideDuration(), mPricingPlan.getFreeRideDuration(), mPricingPlan.getPriceForPaidPeriod()));

        TextView paymentExample1 = baseView.findViewById(R.id.tv_layout_pricing_plan_payment_example_1);
        paymentExample1.setText(getFormattedString(mPricingPlan.getFreeRideDuration(), mPricingPlan.getFreeRideDuration() * 2, mPricingPlan.getPriceForPaidPeriod()));

        TextView paymentExample2 = baseView.findViewById(R.id.tv_layout_pricing_plan_payment_example_2);
        paymentExample2.setText(getFormattedString(mPricingPlan.getFreeRideDuration(), mPricingPlan.getFreeRideDuration() * 3, mPricingPlan.getPriceForPaidPeriod()));
    }

    /**
     * Both the plan name and the collapse link route here. A view that is null or GONE is shown;
     * otherwise it is hidden.
     */
    private void toggleCollapsibleViewVisibility() {
        if (mInflatedView == null || mInflatedView.getVisibility() == View.GONE) {
            makeCollapsibleViewVisible();
        } else {
            mInflatedView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the stored due date and adds two minutes. A date more than two days away shows only
     * day, month and year; a closer one shows day, month and time. A string that does not match
     * the pattern makes Joda throw IllegalArgumentException.
     */
    public String getPricingPlanDueDate(@NonNull String dueDate) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm:ss.S");
        LocalDateTime adjustedDueDate = LocalDateTime.parse(dueDate, formatter).plusMinutes(2);
        LocalDateTime notificationFrom = LocalDateTime.now().plusDays(2);
        if (adjustedDueDate.isAfter(notificationFrom)) {
            return adjustedDueDate.toString("dd.MM.yyyy");
        } else {
            return adjustedDueDate.toString("dd.MM HH:mm");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View baseView;
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShowStatistics = arguments.getBoolean(ARGS_SHOW_STATISTICS, false);

            baseView = inflater.inflate(R.layout.fragment_pricing_plan_selected_layout, container, false);
            // A non-null plan is required from here on, from either UserHolder or the saved
            // bundle; getName is called on it below.
            mPricingPlan = UserHolder.getSelectedPricingPlan();
            // returning from background
            if (mPricingPlan == null && savedInstanceState != null) {
                mPricingPlan = savedInstanceState.getParcelable(EXTRA_PRICING_PLAN);
            }

            TextView tvPricingPlanSelectedName = baseView.findViewById(R.id.fragment_pricing_plan_selected_name_textview);

            tvPricingPlanSelectedName.setText(mPricingPlan.getName());
            setupClickableTextView(tvPricingPlanSelectedName, v -> toggleCollapsibleViewVisibility());

            TextView tvPricingPlanSelectedDueDate = baseView.findViewById(R.id.fragment_pricing_plan_end_date_textview);
            tvPricingPlanSelectedDueDate.setText(getPricingPlanDueDate(UserHolder.getSelectedPricingPlanDueDate()));

            mCollapsibleView = baseView.findViewById(R.id.fragment_pricing_plan_description_frame_stub);
            // A new layout brings a new, uninflated stub, so a view kept from an earlier
            // onCreateView must be dropped here.
            mInflatedView = null;

            tvTripsListCaption = baseView.findViewById(R.id.tv_fragment_pricing_plan_payed_trips_caption);
            // The caption takes the plan's free ride duration as its format argument.
            tvTripsListCaption.setText(getString(R.string.trip_detail_caption, mPricingPlan.getFreeRideDuration()));

            ListView paymentExample = baseView.findViewById(R.id.lv_fragment_pricing_plan_payment_example);
            View layoutStatistics = baseView.findViewById(R.id.v_total_trip_statistics);
            // Only the statistics branch binds the four text views, which is why onResume calls
            // processPersonalData only when the flag is set.
            if (mShowStatistics) {
                tvDistance = layoutStatistics.findViewById(R.id.info_distance_text);
                tvDuration = layoutStatistics.findViewById(R.id.info_duration_text);
                tvTariffMoney = layoutStatistics.findViewById(R.id.info_tariffMoney);
                tvEnergy = layoutStatistics.findViewById(R.id.info_energy_text);

            } else {
                tvTripsListCaption.setVisibility(View.GONE);
                paymentExample.setVisibility(View.GONE);
                layoutStatistics.setVisibility(View.GONE);
            }

        } else {
            throw new IllegalArgumentException("Should have used factory method instead of default constructor");
        }
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The caption is hidden on each resume, whatever the statistics flag.
        tvTripsListCaption.setVisibility(View.GONE);
        if (mShowStatistics) {
            processPersonalData();
        }
    }

    /**
     * Lets onCreateView restore the plan after recreation when UserHolder no longer holds one.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(EXTRA_PRICING_PLAN, mPricingPlan);
    }
}
