/*
 * Shows the deposit amount the user still has to pay. Each onStart requests the amount from
 * DepositSource on the io scheduler and delivers it on the main thread. It hands the result to a
 * PricingPlanFragmentStubConsumer built around this fragment. The static onDepositPaymentAmount
 * takes the fragment explicitly and either fills the amount text or shows an error. Every
 * subscription goes into one CompositeDisposable, and onDestroy clears it.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.activity.deposit.DepositSource;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.NetworkResponse;
import com.zenraren.luckybike.utils.Strings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PricingPlanFragmentStub extends Fragment {
	private static final String TAG = "PricingPlanFragmentStub";

	private TextView tvDepositPaymentSum;

	public static Fragment getFragment() {
		return new PricingPlanFragmentStub();
	}

	private CompositeDisposable mSubscriptions = new CompositeDisposable();

	/**
	 * Each failure kind gets its own dialog, and any other result is only logged.
	 */
	private <T> void onNegativeResponse(@NonNull NetworkResponse<T> response) {
		switch (response.getResult()) {
			case RESPONSE_PARSE_ERROR:
				CommonUtils.hintDialog(getContext(), getString(R.string.data_parse_error));
				break;
			case NEGATIVE_RESPONSE:
				CommonUtils.onFailure(getContext(), response.getStatusCode(), TAG);
				break;
			case NETWORK_FAILURE:
				CommonUtils.serviceError(getContext(), response.getThrowable());
				break;
			default:
				Log.e(TAG, "Unexpected network result");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pricing_plan_stub_layout, container, false);
		tvDepositPaymentSum = rootView.findViewById(R.id.tv_stub_fragment_deposit_amount_to_pay);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// clear disposes every subscription added so far and leaves the container usable.
		mSubscriptions.clear();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each onStart adds a new request. The requests are disposed only together, in onDestroy.
		Disposable subscription = DepositSource
				.getDepositPaymentAmount()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PricingPlanFragmentStubConsumer(this));
		mSubscriptions.add(subscription);
	}

	/**
	 * The fragment is passed explicitly because the method is static. It relies on
	 * tvDepositPaymentSum, which onCreateView sets. On success, the data goes through
	 * Strings.removeDecimals and Integer.parseInt into the ruble-sign text. Any unsuccessful
	 * response goes to onNegativeResponse.
	 */
	static void onDepositPaymentAmount(PricingPlanFragmentStub stub, BasicNetworkResponse<String> response) {
					if (response.isSuccessful()) {
						String paymentSumStr = response.getData();
						paymentSumStr = Strings.removeDecimals(paymentSumStr);
						int paymentSum = Integer.parseInt(paymentSumStr);
						stub.tvDepositPaymentSum.setText(stub.getString(R.string.ruble_sign_with_arg, paymentSum));
					} else {
						stub.onNegativeResponse(response);
					}
	}
}
