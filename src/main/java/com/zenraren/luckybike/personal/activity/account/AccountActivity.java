/*
 * Shows the account screen: it fetches the user's profile on each resume, then picks the title, a
 * pricing-plan fragment, a payment button, a registration-step image and a prompt from the
 * returned auth status. requestUserInfo runs the fetch on an I/O thread and delivers the result on
 * the main thread. onUserInfoResponse splits a response into onSuccessfulResponse or
 * parseUnsuccessfulResponse. The status field set by a successful response drives the later click
 * and prompt handlers, menu rows open other screens by position, and onPause removes the fragment
 * and cancels the pending request that onResume starts.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvabex.map.MapActivity;
import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.login.activity.RegistrationInfoActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.PersonalInformationActivity;
import com.zenraren.luckybike.personal.activity.ProblemsWithGooglePlayServicesActivity;
import com.zenraren.luckybike.personal.activity.SettingActivity;
import com.zenraren.luckybike.personal.activity.TripListActivity;
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.personal.adapter.AccountAdapter;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.personal.pricingplan.PricingPlanFragmentStub;
import com.zenraren.luckybike.personal.pricingplan.PricingPlanSelectedFragment;
import com.zenraren.luckybike.personal.pricingplan.PricingPlanSelectionFragment;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.NetworkResponse;
import com.zenraren.luckybike.utils.StatusEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "AccountActivity";
    /**
     * Raw auth status from the latest successful response, null until one arrives; it is re-parsed
     * with StatusEnum.parseStatus by onClick, onPromptConfirmed and updateRegistrationScheme, and
     * handed unchanged to MyDepositActivity.
     */
    private String status;
    /**
     * Fragment last put into the pricing-plan frame; onPause removes it so the next response can
     * place one chosen from fresh data.
     */
    private Fragment mAttachedFragment;
    /**
     * Prompt opened by showDialog, kept so the next call can dismiss it before opening another.
     */
    private Dialog dialog = null;
    private ImageView registerFlowImage;
    private LinearLayout registerFlowLayout;
    private Button btnPaymentButton;
    /**
     * Pending profile request, disposed in onPause so no result is handled while the screen is
     * paused.
     */
    private Disposable mUserInfoRequest;

    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.common_title));
        baseTitleText.setTextColor(ContextCompat.getColor(this, R.color.main_colors));

        registerFlowLayout = findViewById(R.id.register_flow_layout);
        registerFlowImage = findViewById(R.id.register_flow_image);
        // The registration-step banner is routed to this activity's onClick; it only becomes
        // visible through updateRegistrationScheme.
        registerFlowLayout.setOnClickListener(this);

        ListView lvSet = findViewById(R.id.lv_set);
        lvSet.setAdapter(new AccountAdapter(this));
        // Rows are handled by fixed index in onItemClick, so the adapter's item order has to match
        // those indices.
        lvSet.setOnItemClickListener(this);

        btnPaymentButton = findViewById(R.id.btn_activity_account_payment);

        // The title bar's right-hand area is hidden unless shown here, and it gets its own
        // listener.
        ViewGroup rightLayout = findViewById(R.id.title_right_layout);
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(new InitViewClickListener(this));
    }

    static void onRefreshClicked(AccountActivity activity, View v) {
        // Refreshing reruns the same profile request that onResume starts.
        activity.requestUserInfo();
    }

    @Override
    public void onClick(View v) {
        // The base activity handles its own views first; here only the banner is acted on, and any
        // other id is logged as an error.
        super.onClick(v);
        if (v.getId() == R.id.register_flow_layout) {
            // STATUS_TRUE_NAME and STATUS_RETURN_DEPOSIT open the deposit screen and close this
            // one, STATUS_PHONE opens registration info, and any other status does nothing.
            switch (StatusEnum.parseStatus(status)) {
                case STATUS_TRUE_NAME:
                case STATUS_RETURN_DEPOSIT:
                    startActivity(MyDepositActivity.getStartIntent(this, status));
                    finish();
                    break;
                case STATUS_PHONE:
                    openRegistrationInfo();
                    break;
            }
        } else {
            Log.e(TAG, "Unexpected view clicked");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indices 0 to 9 each open one screen, and 10 asks for logout confirmation first; any
        // other index is only logged.
        switch (position) {
            case 0:
                startActivity(MyDepositActivity.getStartIntent(this, status));
                break;
            case 1:
                //tariff_price
                Intent intentTariffPrice = UserGuideWebActivity.getPaymentAgreementIntent(this);
                intentTariffPrice.putExtra(UserGuideWebActivity.EXTRA_TITLE, getString(R.string.account_item_tariff));
                startActivity(intentTariffPrice);
                break;
            case 2:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case 3:
                //个人中心
                startActivity(new Intent(this, PersonalInformationActivity.class));
                break;
            case 4:
                //我的游记
                startActivity(new Intent(this, TripListActivity.class));
                break;
            case 5:
                //余额记录
                startActivity(new Intent(this, TransactionDetailActivity.class));
                break;
            case 6:
                //用户指南
                startActivity(new Intent(this, UserGuideActivity.class));
                break;
            case 7:
                //设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case 8:
                //地图
                startActivity(new Intent(this, MapActivity.class));
                break;
            case 9:
                startActivity(new Intent(this, ProblemsWithGooglePlayServicesActivity.class));
                break;
            case 10:
                //退出登陆
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.network_hint));
                builder.setMessage(getResources().getString(R.string.confirm_exit_login));
                builder.setNegativeButton(getResources().getString(R.string.cancel), OnItemClickStaticListener.INSTANCE);
                builder.setPositiveButton(getResources().getString(R.string.exit), new OnItemClickActivityListener(this));
                builder.create().show();
                break;
            default:
                Log.e(TAG, "Item at unexpected position clicked " + position);
                break;
        }
    }

    static void onLogoutCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onLogoutConfirmed(AccountActivity activity, DialogInterface dialog, int which) {
        // The "log_out" action is broadcast before CommonUtils.logOut is called.
        activity.sendBroadcast(new Intent("log_out"));
        CommonUtils.logOut(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the frame stays empty until the next response replaces it with a
        // fragment chosen from the new data.
        if (mAttachedFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mAttachedFragment).commit();
        }
        // Still null if onPause runs before any request was made.
        if (mUserInfoRequest != null) {
            mUserInfoRequest.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches the profile again, so status and the screen follow changes made on
        // screens opened from here.
        requestUserInfo();
    }

    private void onDepositPayedStatusReceived() {
        // The title is reset first because setupPricingPlanFragment may then replace it with the
        // plan-choice title.
        baseTitleText.setText(getString(R.string.common_title));
        setupPricingPlanFragment(true);
        if (UserHolder.areTripsDueForPayment()) {
            // The amount owed is shown as a positive number: a balance of -15 gives a debt of 15,
            // used both in the button text and in the payment intent.
            int debt = Math.abs(UserHolder.getUserBalance());
            btnPaymentButton.setVisibility(View.VISIBLE);
            btnPaymentButton.setText(getString(R.string.dialog_main_activity_pay_debt, debt));
            btnPaymentButton.setOnClickListener(new DepositPayedClickListener(this, debt));
        }
    }

    static void onPayDebtClicked(AccountActivity activity, int debt, View v) {
        activity.payForTrips(debt);
    }

    private void onRegistrationUnfinishedStatusReceived(String title, String dialogMessage) {
        // The payment button becomes a deposit button here. The title is set before
        // setupPricingPlanFragment(false), which leaves the title alone when passed false.
        btnPaymentButton.setVisibility(View.VISIBLE);
        btnPaymentButton.setText(R.string.button_account_pay_deposit);
        btnPaymentButton.setOnClickListener(new RegistrationUnfinishedClickListener(this));
        baseTitleText.setText(title);
        setupPricingPlanFragment(false);
        updateRegistrationScheme();
        showDialog(dialogMessage);
    }

    static void onPayDepositClicked(AccountActivity activity, View v) {
        activity.startActivity(MyDepositActivity.getStartIntent(activity, activity.status));
    }

    private void onResponseParseFailure() {
        CommonUtils.hintDialog(this, getString(R.string.data_parse_error));
    }

    private void onSourceFailure(@NonNull Throwable throwable) {
        CommonUtils.serviceError(this, throwable);
    }

    private void onSuccessfulResponse(@NonNull PersonalCenterBean bean) {
        UserHolder.setPersonalCenterBean(bean);
        SharedPreferences.Editor editor = sp.edit();
        // The city id is read back from UserHolder, which the line above has just updated, and
        // saved under "city_id".
        editor.putLong("city_id", UserHolder.getUser().getUserInfo().getCityId());
        editor.apply();
        // Both are hidden first so that only the chosen branch shows them again; otherwise they
        // would remain from an earlier response.
        registerFlowLayout.setVisibility(View.GONE);
        btnPaymentButton.setVisibility(View.GONE);
        status = bean.getUserInfo().getAuthStatus();
        // STATUS_NO, STATUS_TRUE_NAME and STATUS_RETURN_DEPOSIT get the deposit title and prompt;
        // STATUS_DEPOSIT and STATUS_BANK_CARD take the paid path; STATUS_APPLY_RETURN_DEPOSIT
        // waits for the refund; any other status, STATUS_PHONE for one, gets the common title and
        // the general prompt.
        switch (StatusEnum.parseStatus(status)) {
            case STATUS_NO:
            case STATUS_TRUE_NAME:
            case STATUS_RETURN_DEPOSIT:
                onRegistrationUnfinishedStatusReceived(getString(R.string.account_title_pay_deposit),
                        getString(R.string.complete_personal_information_deposit));
                break;

            case STATUS_DEPOSIT:
            case STATUS_BANK_CARD:
                onDepositPayedStatusReceived();
                break;

            case STATUS_APPLY_RETURN_DEPOSIT:
                onWaitingForDepositRefundStatusReceived();
                break;

            default:
                onRegistrationUnfinishedStatusReceived(getString(R.string.common_title),
                        getString(R.string.complete_personal_information));
                break;
        }
    }

    private void onUnsuccessfulResponse(int statusCode) {
        CommonUtils.onFailure(this, statusCode, TAG);
    }

    private void onWaitingForDepositRefundStatusReceived() {
        baseTitleText.setText(getString(R.string.common_title));
        // The stub fragment is shown with a hint dialog, and the payment button stays hidden.
        setupPricingPlanFragment(false);
        CommonUtils.hintDialog(this, getResources().getString(R.string.cannot_use_the_bicycle));
    }

    private <T> void parseUnsuccessfulResponse(@NonNull NetworkResponse<T> response) {
        // A network failure passes on its throwable, a parse error shows a fixed dialog, and a
        // negative response passes on its status code.
        switch (response.getResult()) {
            case NETWORK_FAILURE:
                onSourceFailure(response.getThrowable());
                break;

            case RESPONSE_PARSE_ERROR:
                onResponseParseFailure();
                break;

            case NEGATIVE_RESPONSE:
                onUnsuccessfulResponse(response.getStatusCode());
                break;

            default:
                Log.e(TAG, "Unexpected result");
                break;
        }
    }

    private void payForTrips(int debt) {
        startActivity(RechargeActivity.getBalancePaymentIntent(this,
                getString(R.string.recharge_activity_caption_trips_payment), debt));
    }

    private void requestUserInfo() {
        // Work runs on the I/O scheduler and results arrive on the main thread, so the handlers
        // can update views; the handle is kept for onPause.
        mUserInfoRequest = UserInfoSource.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestUserInfoConsumer(this));
    }

    static void onUserInfoResponse(AccountActivity activity, BasicNetworkResponse<PersonalCenterBean> response) {
        if (response.isSuccessful()) {
            activity.onSuccessfulResponse(response.getData());
        } else {
            activity.parseUnsuccessfulResponse(response);
        }
    }

    private Fragment selectProperFragment(boolean depositPayed) {
        // Deposit paid with a plan chosen gives the selected-plan fragment, deposit paid without a
        // plan gives the selection fragment, and no deposit gives the stub.
        if (depositPayed) {
            if (UserHolder.isPricingPlanSelected()) {
                return PricingPlanSelectedFragment.getFragment(true);
            } else {
                return PricingPlanSelectionFragment.getFragment();
            }
        } else {
            return PricingPlanFragmentStub.getFragment();
        }
    }

    private void setupPricingPlanFragment(boolean depositPayed) {
        // When isRunning() is false nothing changes, and mAttachedFragment keeps its previous
        // value.
        if (isRunning()) {
            // The title changes to plan choice only in the case that also gets the selection
            // fragment.
            if (depositPayed && !UserHolder.isPricingPlanSelected()) {
                baseTitleText.setText(getString(R.string.pricing_plan_choice_title));
            }
            mAttachedFragment = selectProperFragment(depositPayed);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_account_pricing_plan_frame, mAttachedFragment)
                    .commit();
        }
    }

    /**
     * Display dialog window.
     *
     * @param content message to show.
     */
    private void showDialog(String content) {
        // The old prompt is dismissed before the stopped check, so it does not stay up even when
        // no new prompt is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isStopped()) {
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.message)
                .setMessage(content)
                .setNegativeButton(R.string.cancel, ShowDialogStaticListener.INSTANCE)
                .setPositiveButton(R.string.button_ok, new ShowDialogActivityListener(this)).create();
        dialog.show();
    }

    static void onPromptCancelled(DialogInterface negativeDialog, int whichButton) {
        negativeDialog.dismiss();
    }

    static void onPromptConfirmed(AccountActivity activity, DialogInterface dialogInterface, int i) {
        // STATUS_PHONE opens registration info; STATUS_NO, STATUS_TRUE_NAME and
        // STATUS_RETURN_DEPOSIT open the deposit screen and close this one; for any other status
        // the prompt is only dismissed.
        switch (StatusEnum.parseStatus(activity.status)) {
            case STATUS_PHONE:
                activity.openRegistrationInfo();
                break;
            case STATUS_NO:
            case STATUS_TRUE_NAME:
            case STATUS_RETURN_DEPOSIT:
                activity.startActivity(MyDepositActivity.getStartIntent(activity, activity.status));
                activity.finish();
                break;
        }
        dialogInterface.dismiss();
    }

    /**
     * Update register flow scheme.
     */
    private void updateRegistrationScheme() {
        registerFlowLayout.setVisibility(View.VISIBLE);
        // STATUS_NO and STATUS_PHONE both show the step-2 image, and STATUS_TRUE_NAME and
        // STATUS_RETURN_DEPOSIT show step 3. Any other status leaves the banner visible with
        // whatever image it already had.
        switch (StatusEnum.parseStatus(status)) {
            case STATUS_NO:
                registerFlowImage.setImageResource(R.drawable.register_step_2);
                break;
            case STATUS_TRUE_NAME:
            case STATUS_RETURN_DEPOSIT:
                registerFlowImage.setImageResource(R.drawable.register_step_3);
                break;
            case STATUS_PHONE:
                registerFlowImage.setImageResource(R.drawable.register_step_2);
                break;
        }
    }

    void openRegistrationInfo() {
        // Passes the value stored under "password" in preferences, or an empty string when none is
        // stored.
        startActivity(RegistrationInfoActivity.intent(this, sp.getString("password", "")));
    }
}
