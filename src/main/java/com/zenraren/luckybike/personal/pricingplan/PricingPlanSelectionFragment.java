/*
 * Lets the user page through the selectable pricing plans, one PricingPlanFragment per page. Each
 * onStart asks PricingPlanSource for the plans, with this fragment as the callback. On success,
 * the list is stored and a new pager adapter is set, but only while the fragment is visible. Each
 * failure callback reports through CommonUtils, as a dialog or a service error. The adapter reads
 * mPricingPlans directly, so the list is assigned before setAdapter, which queries getCount.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.utils.CommonUtils;

import java.util.List;

public class PricingPlanSelectionFragment extends Fragment implements PricingPlansRequestCallback {

    private static String TAG = "PricingPlanSelectionFragment";

    /**
     * Bound in onCreateView and filled only in onSuccess.
     */
    private ViewPager mViewPager;

    private List<PricingPlan> mPricingPlans;

    public static Fragment getFragment() {
        return new PricingPlanSelectionFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View baseView = inflater.inflate(R.layout.fragment_pricing_plan_selection_layout, container, false);

        mViewPager = baseView.findViewById(R.id.fragment_pricing_plan_viewpager);

        return baseView;
    }

    @Override
    public void onResponseParseFailure() {
        CommonUtils.hintDialog(getContext(), getString(R.string.data_parse_error));
    }

    @Override
    public void onSourceFailure(@NonNull Throwable e) {
        CommonUtils.serviceError(getContext(), e);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs again on every start, so returning to the screen fetches the list once more and
        // replaces the adapter.
        PricingPlanSource.getAllSelectablePricingPlans(this);
    }

    @Override
    public void onSuccess(@NonNull List<PricingPlan> pricingPlans) {
        // The response arrives asynchronously. A result that arrives while the fragment is not
        // visible is dropped, and the pager keeps its previous adapter.
        if (isVisible()) {
            // The pages are nested fragments, so they belong to the child fragment manager and not
            // to the activity's manager.
            PricingPlanAdapter adapter = new PricingPlanAdapter(getChildFragmentManager());
            mPricingPlans = pricingPlans;
            mViewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onUnsuccessfulResponse(int code) {
        CommonUtils.onFailure(getContext(), code, TAG);
    }

    /**
     * FragmentStatePagerAdapter builds pages on demand through getItem and may destroy them off
     * screen, so every call must rebuild a page from the list.
     */
    private class PricingPlanAdapter extends FragmentStatePagerAdapter {

        PricingPlanAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mPricingPlans.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PricingPlanFragment.getFragment(mPricingPlans.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPricingPlans.get(position).getName();
        }
    }
}
