/*
 * Screen that shows the user's deposit, lets them pay it or ask for a refund, and lets them change
 * their email. On start it runs the payment-amount and deposit requests together; each response
 * updates its own views, and the confirm button is enabled only if both succeed. Confirm then
 * either asks to refund, when money is deposited, or goes to payment. Both paths first reload user
 * info and offer a debt-payment dialog instead when the balance is negative. Every subscription
 * goes into one CompositeDisposable that is cleared in onDestroy.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.account.UserInfoSource;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.phoneconfirmation.PhoneConfirmationActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.personal.bean.CardInfoBean;
import com.zenraren.luckybike.personal.bean.CardListUserInfoBean;
import com.zenraren.luckybike.personal.bean.PersonalCenterBean;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.NetworkResponse;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RxSchedulers;
import com.zenraren.luckybike.utils.StatusEnum;
import com.zenraren.luckybike.utils.Strings;
import com.zenraren.luckybike.utils.Validators;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyDepositActivity extends BaseActivity {

    private static final String TAG = "MyDepositActivity";

    /**
     * Days shown in the refund success message when the response carries no days-left text.
     */
    private static final String DEFAULT_REFUND_TERM = "7";

    /**
     * Intent extra key for the status string that init parses.
     */
    private static final String ARG_STATUS = "argStatus";

    private TextView tvDepositText;

    private Button btnConfirm;

    private TextView tvDepositDescription;

    private TextView tvPaymentAgreement;

    /**
     * Set first from the intent extra in init, then replaced by the status in the deposit
     * response.
     */
    private StatusEnum mAccountStatus;

    /**
     * Amount to pay with its decimals removed; it is set only when the payment-amount response
     * succeeds, and payDeposit passes it on.
     */
    private String mDepositAmount;

    /**
     * Last deposit response; the confirm button reads it to choose between refund and payment.
     */
    private Deposit mDepositInfo;

    private EditText etEmailInput;
    private Button btnEmailSubmitButton;

    /**
     * Holds every request started here so that onDestroy can drop them all at once.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * Personal info and email from the user-info response; the email is the baseline for change
     * checks, and the info is sent along with an update.
     */
    private CardListUserInfoBean mPersonalInfo;
    private String mCurrentEmailAddress;

    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, MyDepositActivity.class);
    }

    /**
     * Adds the status string for init; the one-argument overload leaves it out, so getStringExtra
     * returns null there.
     */
    public static Intent getStartIntent(@NonNull Context context, String status) {
        return getStartIntent(context).putExtra(ARG_STATUS, status);
    }

    /**
     * Shows the progress dialog, reloads user info, and hands the pending action to the user-info
     * handler. doOnError only logs the throwable and lets the error continue downstream.
     */
    private void onDepositActionRequested(@NonNull Runnable runnable) {
        RequestDialog.show(this);
        Disposable disposable = UserInfoSource.getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .doOnError(DepositActionErrorLogger.INSTANCE)
                .subscribe(new DepositActionUserInfoConsumer(this, runnable));
        mSubscriptions.add(disposable);
    }

    static void logDepositActionError(Throwable throwable) {
        Log.e(TAG, throwable.getMessage());
    }

    /**
     * Dismisses the dialog from onDepositActionRequested and stores the fresh profile, then checks
     * the balance. Below zero, for example -150, a dialog offers to pay 150; zero or more runs the
     * pending action. A failed response goes to the generic error handler.
     */
    static void onDepositActionUserInfo(MyDepositActivity activity, Runnable runnable, BasicNetworkResponse networkResponse) {
        RequestDialog.dismiss(activity);
        if(networkResponse.isSuccessful()) {
            UserHolder.setPersonalCenterBean((PersonalCenterBean) networkResponse.getData());
            int userBalance = UserHolder.getUserBalance();
            if(userBalance < 0) {
                activity.onTripsUnpaid(userBalance);
            } else {
                runnable.run();
            }
        } else {
            activity.onNegativeResponse(networkResponse);
        }
    }

    /**
     * Asks server to refund the deposit
     * */
    private void requestDepositRefund() {
        // The dialog shown here is dismissed in onDepositRefundRequested once the response
        // arrives.
        RequestDialog.show(this);
        Disposable disposable = DepositSource.requestDepositRefund()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DepositRefundResponseConsumer(this));
        mSubscriptions.add(disposable);
    }

    static void onDepositRefundResponse(MyDepositActivity activity, BasicNetworkResponse<RefundInfo> response) {
        activity.onDepositRefundRequested(response);
    }

    /**
     * Static bridges to the private refund and payment methods.
     */
    static void proceedToDepositRefund(MyDepositActivity activity) {
        activity.requestDepositRefund();
    }

    static void proceedToDepositPayment(MyDepositActivity activity) {
        activity.payDeposit();
    }

    /**
     * Opens the deposit payment screen
     * */
    private void payDeposit() {
        // Passes on the amount from the payment-amount response, then finishes so that going back
        // skips this screen.
        startActivity(RechargeActivity.getDepositPaymentIntent(this, mDepositAmount));
        finish();
    }

    /**
     * Applies a deposit response: stores it, shows the amount, and picks the button label. For
     * example amount 0 with STATUS_DEPOSIT shows the available text and the refund label, while 0
     * with another status hides the amount and shows the pay label.
     */
    private void onDepositDataReceived(@NonNull Deposit depositData) {
        mAccountStatus = depositData.getAccountStatus();
        mDepositInfo = depositData;
        int amount = depositData.getDepositAmount();
        tvDepositText.setText(getString(R.string.ruble_sign_with_arg, amount));
        // STATUS_NO opens phone confirmation with the phone value from sp and finishes this
        // screen; the label updates below still run.
        if (mAccountStatus == StatusEnum.STATUS_NO) {
            String phoneNumber = sp.getString("phone", "");
            startActivity(PhoneConfirmationActivity.intent(this, phoneNumber));
            finish();
        }
        if(depositData.hasMoneyDeposited()) {
            tvDepositText.setVisibility(View.VISIBLE);
            if (amount == 0) {
                tvDepositText.setText(R.string.my_deposit_deposit_available);
            }
            btnConfirm.setText(getResources().getString(R.string.my_deposit_return_deposit));
        } else {
            tvDepositText.setVisibility(View.GONE);
            btnConfirm.setText(getResources().getString(R.string.my_deposit_confirm_btn));
        }

    }

    /**
     * Stores the trimmed amount for payDeposit and inserts it into the description text.
     */
    private void onDepositPaymentAmountReceived(String paymentAmount) {
        mDepositAmount = Strings.removeDecimals(paymentAmount);
        String descriptionMessage = String.format(getString(R.string.my_deposit_description_text), mDepositAmount);
        tvDepositDescription.setText(descriptionMessage);
        tvDepositDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Handles deposit refund response
     * */
    private void onDepositRefundRequested(@NonNull  NetworkResponse<RefundInfo> response) {
        RequestDialog.dismiss(this);
        switch (response.getResult()) {
            case SUCCESS:
                onRefundRequestSuccessfulResponse(response.getData());
                break;
            case NEGATIVE_RESPONSE:
                int code = response.getStatusCode();
                if (code == 30009) {
                    CommonUtils.hintDialog(this,getResources().getString(R.string.unpaid_orders));
                } else if (code == 30001) {
                    CommonUtils.hintDialog(this,getResources().getString(R.string.bicycle_is_in_use));
                } else {
                    onNegativeResponse(response);
                }
                break;
            default:
                onNegativeResponse(response);
                break;
        }
    }

    /**
     * Shows an error that fits the failure kind. Network failures print the stack trace and show a
     * service error, server rejections pass their status code on, and parse errors show a hint.
     * Other results are only logged.
     */
    private <T> void onNegativeResponse(@NonNull NetworkResponse<T> response) {
        switch (response.getResult()) {
            case NETWORK_FAILURE:
                response.getThrowable().printStackTrace();
                CommonUtils.serviceError(this, response.getThrowable());
                break;
            case NEGATIVE_RESPONSE:
                CommonUtils.onFailure(this, response.getStatusCode(), TAG);
                break;
            case RESPONSE_PARSE_ERROR:
                CommonUtils.hintDialog(this, getString(R.string.data_parse_error));
                break;
            default:
                Log.e(TAG, "Unexpected network result");
                break;
        }
    }

    /**
     * Turns the parsed refund status into a message. SUCCESS shows the days left, or 7 when that
     * text is null or empty, in a dialog that closes the screen on confirm. UNKNOWN falls through
     * to the log branch.
     */
    private void onRefundRequestSuccessfulResponse(@NonNull RefundInfo refundInfo) {
        switch (refundInfo.getRefundStatus()) {
            case SUCCESS:
                String daysLeft = refundInfo.getNumDaysLeftTillRefund();
                if (!TextUtils.isEmpty(daysLeft)) {
                    showHintMessage(String.format(getString(R.string.return_deposit_success_message), daysLeft));
                } else {
                    showHintMessage(String.format(getString(R.string.return_deposit_success_message), DEFAULT_REFUND_TERM));
                }
                break;
            case ALREADY_REGISTERED:
                CommonUtils.hintDialog(this, getResources().getString(R.string.in_the_application));
                break;
            case NO_DEPOSIT:
                CommonUtils.hintDialog(this, getResources().getString(R.string.not_pay_the_deposit));
                break;
            default:
                Log.e(TAG, "Unexpected status received");
                break;
        }
    }

    /**
     * Math.abs turns the negative balance into the amount owed, for example -150 gives 150; it is
     * both shown in the message and passed to the payment screen if the user confirms.
     */
    private void onTripsUnpaid(int userBalance) {
        int debt = Math.abs(userBalance);
        String activityName = getString(R.string.recharge_activity_caption_trips_payment);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_main_activity_pay_debt, debt))
                .setPositiveButton(R.string.dialog_main_activity_payment_confirmation,
                        new TripsPaymentClickListener(this, activityName, debt))
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Opens balance payment for the debt without finishing this screen.
     */
    static void onTripsPaymentConfirmed(MyDepositActivity activity, String activityName, int debt, DialogInterface dialog, int which) {
        activity.startActivity(RechargeActivity.getBalancePaymentIntent(activity, activityName, debt));
    }

    /**
     * Retrieves the deposit payment amount and the deposit data together; the confirm
     * button is enabled only if both requests succeed
     * */
    private void requestDepositInfo() {
        // The dialog is dismissed in applyConfirmButtonState, which runs only after both requests
        // have emitted.
        RequestDialog.show(this);
        // zipWith waits for one response from each stream before combining them. Each stream's
        // doOnNext has already updated its part of the screen, so the combiner only decides the
        // button state.
        Disposable disposable = requestDepositPaymentAmount()
                .zipWith(requestMyDeposit(), BothSuccessfulFunction.INSTANCE)
                .subscribe(new ConfirmButtonStateConsumer(this));
        mSubscriptions.add(disposable);
    }

    /**
     * True only when both responses succeeded; a single failure leaves the confirm button
     * disabled.
     */
    static Boolean areBothSuccessful(BasicNetworkResponse paymentAmountResponse, BasicNetworkResponse depositResponse) {
        return paymentAmountResponse.isSuccessful() && depositResponse.isSuccessful();
    }

    static void applyConfirmButtonState(MyDepositActivity activity, Boolean buttonState) {
        RequestDialog.dismiss(activity);
        activity.btnConfirm.setEnabled(buttonState);
    }

    /**
     * doOnNext applies the response to the screen before zipWith combines it with the other one.
     */
    private Observable<BasicNetworkResponse<String>> requestDepositPaymentAmount() {
        return DepositSource.getDepositPaymentAmount()
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new DepositPaymentAmountConsumer(this));
    }

    /**
     * On success the amount is applied; otherwise the failure is shown, and the zip still disables
     * the confirm button.
     */
    static void onDepositPaymentAmountResponse(MyDepositActivity activity, BasicNetworkResponse<String> response) {
        if (response.isSuccessful()) {
            activity.onDepositPaymentAmountReceived(response.getData());
        } else {
            activity.onNegativeResponse(response);
        }
    }

    /**
     * Same pattern as requestDepositPaymentAmount, but for the deposit response.
     */
    private Observable<BasicNetworkResponse<Deposit>> requestMyDeposit() {
        return DepositSource.getDepositInfo()
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new MyDepositConsumer(this));
    }

    static void onMyDepositResponse(MyDepositActivity activity, BasicNetworkResponse<Deposit> response) {
        if(response.isSuccessful()) {
            activity.onDepositDataReceived(response.getData());
        } else {
            activity.onNegativeResponse(response);
        }
    }

    /**
     * Non-cancelable dialog whose only button closes this screen, so the user cannot dismiss the
     * message and stay.
     */
    private void showHintMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.network_hint));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.countersign), new HintMessageClickListener(this));
        builder.create().show();
    }

    /**
     * Dismisses the dialog, then finishes the activity.
     */
    static void onHintMessageConfirmed(MyDepositActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    /*
    ==============================
    Callback methods
    ==============================
    * */

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_deposit;
    }

    @Override
    protected void init() {
        // This status is only a starting value; the deposit response later replaces it.
        mAccountStatus = StatusEnum.parseStatus(getIntent().getStringExtra(ARG_STATUS));

        // Only these two statuses show a message that closes the screen on confirm; any other
        // status shows nothing here.
        switch (mAccountStatus) {
            case STATUS_PHONE:
                showHintMessage(getString(R.string.not_perfect));
                break;
            case STATUS_APPLY_RETURN_DEPOSIT:
                showHintMessage(getString(R.string.there_is_deposit_refund));
                break;
        }
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.my_deposit_title));
        tvDepositText = findViewById(R.id.deposit_text);
        tvDepositDescription = findViewById(R.id.deposit_text_description);
        tvPaymentAgreement = findViewById(R.id.tv_payment_agreement_link);
        tvPaymentAgreement.setOnClickListener(this);
        btnConfirm = findViewById(R.id.btn_confirm_pay);
        btnConfirm.setOnClickListener(this);
        etEmailInput = findViewById(R.id.et_dialog_email_input);
        btnEmailSubmitButton = findViewById(R.id.btn_email_submit);
        btnEmailSubmitButton.setOnClickListener(this);

        // Both request chains start here; the enabled state of the confirm and email buttons comes
        // from their responses.
        requestDepositInfo();
        requestCurrentEmail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm_pay:
                // Deposited money leads to a refund confirmation dialog; otherwise the payment
                // action runs after the user-info and debt check.
                if (mDepositInfo.hasMoneyDeposited()) {
                    PersonalCenterBean personalCenterBean = UserHolder.getPersonalCenterBean();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.network_hint));
                    builder.setMessage(getResources().getString(R.string.my_deposit_return_deposit_message));
                    builder.setNegativeButton(getResources().getString(R.string.cancel), RefundCancelClickListener.INSTANCE);
                    builder.setPositiveButton(getResources().getString(R.string.my_deposit_return_deposit_confirm), new RefundConfirmClickListener(this));
                    builder.create().show();
                } else {
                    onDepositActionRequested(new DepositPaymentAction(this));
                }
                break;
            case R.id.tv_payment_agreement_link:
                startActivity(UserGuideWebActivity.getPaymentAgreementIntent(this));
                break;
            case R.id.btn_email_submit:
                onNewEmailSubmission();
                break;
            default:
                break;
        }
    }

    static void onRefundCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The refund request goes out only after the user confirms and the user-info check finds no
     * negative balance.
     */
    static void onRefundConfirmed(MyDepositActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onDepositActionRequested(new DepositRefundAction(activity));
    }

    /**
     * The comparison ignores case, so an address that differs only in letter case counts as
     * unchanged. An address that fails validation is ignored with no message.
     */
    private void onNewEmailSubmission() {
        String newEmail = etEmailInput.getText().toString();
        boolean isEquals = newEmail.toLowerCase().equals(mCurrentEmailAddress.toLowerCase());
        if(Validators.isEmailValid(newEmail)) {
            if(isEquals) {
                CommonUtils.hintDialog(this, getString(R.string.dialog_email_same_as_old));
            } else {
                requestEmailChange(newEmail);
            }
        }

    }

    private void requestCurrentEmail() {
        Disposable requestDisposable = UserInfoSource.getUserPersonalInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CurrentEmailConsumer(this));
        mSubscriptions.add(requestDisposable);
    }

    /**
     * On success stores the personal info that requestEmailChange needs, fills the field and
     * enables submission. On failure it blanks the current address and disables the submit button,
     * so no change can be sent without that info.
     */
    static void onCurrentEmailResponse(MyDepositActivity activity, BasicNetworkResponse<CardInfoBean> response) {
        if(response.isSuccessful()) {
            activity.mPersonalInfo = response.getData().getUserInfo();
            activity.mCurrentEmailAddress = activity.mPersonalInfo.getEmail();
            activity.btnEmailSubmitButton.setEnabled(true);
            activity.etEmailInput.setText(activity.mCurrentEmailAddress);
            activity.btnEmailSubmitButton.setEnabled(true);
        } else {
            activity.mCurrentEmailAddress = "";
            activity.btnEmailSubmitButton.setEnabled(false);
            activity.onNegativeResponse(response);
        }
    }

    /**
     * Sends the new address with the stored personal info and the password value read from sp.
     */
    private void requestEmailChange(String newEmail) {
        // getting stored password
        String password = sp.getString("password", "null");
        Disposable disposable = UserInfoSource.updateEmail(newEmail, mPersonalInfo, password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new EmailChangeConsumer(this, newEmail));
        mSubscriptions.add(disposable);
    }

    /**
     * On success saves the address and makes it the baseline for later comparisons; on failure the
     * input goes back to the last known address.
     */
    static void onEmailChangeResponse(MyDepositActivity activity, String newEmail, BasicNetworkResponse<Integer> response) {
        if(response.isSuccessful()) {
            // show dialog
            CommonUtils.hintDialog(activity, activity.getString(R.string.dialog_email_changed));
            // store new email if request is successful
            Storage.getInstance().saveEmail(newEmail);
            activity.mCurrentEmailAddress = newEmail;
        } else {
            activity.etEmailInput.setText(activity.mCurrentEmailAddress);
            activity.onNegativeResponse(response);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every request added above, so no callback reaches the views of a
        // destroyed activity.
        mSubscriptions.clear();
    }
}
