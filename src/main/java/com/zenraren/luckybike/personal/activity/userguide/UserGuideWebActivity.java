/*
 * Shows a web page inside the customer service screen, chosen by a numeric type. The static
 * factories put one of the type constants into the start intent. init reads the type back along
 * with the title extra and the stored city id, then builds the page address. initView sets the
 * title and loads that address, so init must run before initView.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;

public class UserGuideWebActivity extends BaseActivity {

	/**
	 * No factory here sets this extra; callers add it themselves, and when present it replaces the
	 * default title in initView.
	 */
	public static final String EXTRA_TITLE = "\u0441om.pgt.luckybike.personal.extra.TITLE";
	private static final int TYPE_DEFAULT = 0;
	private static final int TYPE_USER_AGREEMENT = 1;
	private static final int TYPE_PAYMENT_AGREEMENT = 2;
	private static final int TYPE_CANT_FIND_BIKE = 3;
	private static final int TYPE_DEPOSIT_AGREEMENT = 5;
	private static final String EXTRA_TYPE = "com.zenraren.luckybike.personal.activity.userguide.EXTRA_TYPE";
	private String url, cityId, title = null;
	private WebView webView;
	private int type = TYPE_DEFAULT;

	public static Intent getCantFindBikeIntent(@NonNull Context context) {
		return getStartIntent(context, TYPE_CANT_FIND_BIKE);
	}

	public static Intent getDepositAgreementIntent(@NonNull Context context) {
		return getStartIntent(context, TYPE_DEPOSIT_AGREEMENT);
	}

	public static Intent getPaymentAgreementIntent(@NonNull Context context) {
		return getStartIntent(context, TYPE_PAYMENT_AGREEMENT);
	}

	/**
	 * The single place every public factory goes through, so the activity reads the type only from
	 * EXTRA_TYPE.
	 */
	private static Intent getStartIntent(@NonNull Context context, int type) {
		Intent intent = new Intent(context, UserGuideWebActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		return intent;
	}

	public static Intent getUserAgreementIntent(@NonNull Context context) {
		return getStartIntent(context, TYPE_USER_AGREEMENT);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_user_guide_web;
	}

	@Override
	protected void init() {
		// A missing type extra falls back to 0. For example, getPaymentAgreementIntent yields type
		// 2, and with no city stored the id string becomes "0".
		type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_DEFAULT);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		SharedPreferences preferences = getSharedPreferences("save_name", MODE_PRIVATE);
		cityId = Long.toString(preferences.getLong("city_id", 0));
		url = "http://backend.example:8088/LuckyBike/other?requestType=50001" +
				"&industryId=7&type=" + type +
				"&cityId=" + cityId;
	}

	@Override
	protected void initView() {
		baseTitleText.setText(getString(R.string.customer_service));
		webView = findViewById(R.id.user_guide_web_view);
		if (title != null) {
			baseTitleText.setText(title);
		}
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
}
