/*
 * Lets the user pay a deposit, a balance top-up or a pricing plan by card. Static intent builders
 * fix the payment type, title, amount and, for plans, the plan id; init and initView read them
 * back and show the amount read-only. On confirm, the card fields are validated and encrypted into
 * a cryptogram, and proceedToPayment picks the PaymentSystem call that fits the type. The result
 * comes back through parsePaymentResponse, which routes each Result to its handler. A 3-D Secure
 * result hands over to PayWebActivity, and success broadcasts a notice and closes the screen after
 * its dialog.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.utils.CommonUtils;
import com.zenraren.luckybike.utils.EncryptionUtils;
import com.zenraren.luckybike.utils.RequestDialog;
import com.zenraren.luckybike.utils.RxSchedulers;
import com.zenraren.luckybike.utils.Strings;
import com.zenraren.luckybike.utils.Validators;
import com.stripe.android.view.CardNumberEditText;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity {

    private static final String TAG = "RechargeActivity";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DEPOSIT = "deposit";
    private static final String EXTRA_PRICING_PLAN_ID = "pricingPlanId";

    /**
     * Default for EXTRA_PRICING_PLAN_ID in proceedToPayment, meaning the id is missing.
     */
    private static final int PRICING_PLAN_ID_DEFAULT = -1;

    private CardNumberEditText etCardNumber;
    private EditText etCVV;

    private EditText etExpiryDateMonth, etExpiryDateYear, etCardholderName;

    /**
     * Holds every payment request subscription so that onDestroy can cancel them all at once.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();

    /**
     * Replaced in init by the intent's type; initView and proceedToPayment both branch on it.
     */
    private PaymentType type = PaymentType.DEFAULT;
    /**
     * Amount string without decimals, set in initView and sent for balance and plan payments.
     */
    private String paymentAmount;
    private String title;

    /**
     * Builds the encrypted card data from the form fields and a public key string resource; an
     * empty result means encryption failed, which onClick checks. The key is chosen from the city
     * id stored in the save_name preferences: 12 selects the alternate key resource, and any other
     * value, including the 0 used when none is stored, keeps the default.
     */
    private String createCryptogram() {

        SharedPreferences sharedPreferences = getSharedPreferences("save_name", Context.MODE_PRIVATE);

        long city_id = sharedPreferences.getLong("city_id", 0);
        String CLOUDPAYMENTS_PUB_ID = getString(R.string.CLOUDPAYMENTS_PUB_ID);
        if (city_id == 12){
            CLOUDPAYMENTS_PUB_ID = getString(R.string.CLOUDPAYMENTS_RND_PUB_ID);
        }
        // Spaces are removed because the card number field shows the digits in groups.
        String number = etCardNumber.getText().toString().replace(" ", "");
        String month = etExpiryDateMonth.getText().toString();
        String year = etExpiryDateYear.getText().toString();
        String cvv = etCVV.getText().toString().trim();

        return EncryptionUtils.createCardCryptogram(
                number, month, year, cvv, CLOUDPAYMENTS_PUB_ID);

    }

    /**
     * The price is stored as a string under EXTRA_DEPOSIT, the same key the deposit amount uses;
     * for example, 150 becomes "150".
     */
    public static Intent getBalancePaymentIntent(@NonNull Context context, @NonNull String balancePurpose,
                                                 int price) {

        Intent intent = new Intent(context, RechargeActivity.class);

        intent.putExtra(EXTRA_TYPE, PaymentType.BALANCE);
        intent.putExtra(EXTRA_TITLE, balancePurpose);
        intent.putExtra(EXTRA_DEPOSIT, Integer.toString(price));

        return intent;

    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_recharge;
    }

    /**
     * No title is put, so initView shows the fixed deposit title instead.
     */
    public static Intent getDepositPaymentIntent(@NonNull Context context, @NonNull String deposit) {

        Intent intent = new Intent(context, RechargeActivity.class);

        intent.putExtra(EXTRA_TYPE, PaymentType.DEPOSIT);
        intent.putExtra(EXTRA_DEPOSIT, deposit);

        return intent;

    }

    /**
     * The plan id travels separately and is read only when the payment starts.
     */
    public static Intent getPricingPlanPaymentIntent(@NonNull Context context, @NonNull String title,
                                                     int pricePlanCost, int pricingPlanId) {

        Intent intent = new Intent(context, RechargeActivity.class);

        intent.putExtra(EXTRA_TYPE, PaymentType.PRICING_PLAN);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEPOSIT, Integer.toString(pricePlanCost));
        intent.putExtra(EXTRA_PRICING_PLAN_ID, pricingPlanId);

        return intent;

    }

    @Override
    protected void init() {

        // The enum is Serializable, so it comes back through getSerializableExtra and a cast.
        type = (PaymentType) getIntent().getSerializableExtra(EXTRA_TYPE);
        title = getIntent().getStringExtra(EXTRA_TITLE);

    }

    @Override
    protected void initView() {

        // Balance and plan screens show the caller's title, while the deposit and default screens
        // use string resources.
        switch (type) {
            case DEPOSIT:
                baseTitleText.setText(getString(R.string.deposit_recharge_title));
                break;
            case BALANCE:
            case PRICING_PLAN:
                baseTitleText.setText(title);
                break;
            default:
                baseTitleText.setText(getString(R.string.common_title));
        }


        etCardNumber = findViewById(R.id.et_card_number);
        etExpiryDateMonth = findViewById(R.id.et_date_month);
        etExpiryDateYear = findViewById(R.id.et_date_year);
        etCVV = findViewById(R.id.et_cvv);
        etCardholderName = findViewById(R.id.et_cardholder_name);

        findViewById(R.id.btn_confirm_pay).setOnClickListener(this);
        //点击充值以及充值协议
        findViewById(R.id.recharge_agreement_click).setOnClickListener(this);
        //充值金额
        EditText et = findViewById(R.id.recharge_content_edit);
        // Not focusable, so the amount can be seen but not edited.
        et.setFocusable(false);
        paymentAmount = Strings.removeDecimals(
                getIntent().getStringExtra(EXTRA_DEPOSIT));
        // parseInt needs a whole-number string; for example, "150" is shown through the ruble-sign
        // resource with 150.
        et.setText(getString(R.string.ruble_sign_with_arg, Integer.parseInt(paymentAmount)));
    }

    private void parsePaymentResponse(@NonNull PaymentResponse response) {

        // Dismissed first so that every outcome, including the logged default, closes the loading
        // dialog opened in proceedToPayment.
        RequestDialog.dismiss(this);

        switch (response.getResult()) {

            case SUCCESS: onSuccess(); break;
            case NEGATIVE_RESPONSE: onUnsuccessfulResponse(response.getStatusCode()); break;
            case D3S_REQUIRED: on3DSecureAuthRequired(response.getAuthData()); break;
            case PAYMENT_FAILURE: onPaymentFailure(); break;
            case RESPONSE_PARSE_ERROR: onResponseParseFailure(); break;
            case NETWORK_FAILURE: onSourceFailure(response.getThrowable()); break;
            default: Log.e(TAG, "Unknown result received");

        }

    }

    private void proceedToPayment(@NonNull String cardCryptogram, @NonNull String cardholderName) {

        RequestDialog.show(this);

        // Each branch starts one request; the default dismisses the dialog itself because no
        // response will arrive to do it.
        switch (type) {

            case BALANCE:
                subscribeToPaymentSystemResponse(PaymentSystem
                        .payDepositOrBalance(paymentAmount, cardCryptogram, cardholderName));
                break;
            case PRICING_PLAN:
                // A missing id is only logged, and the request still goes out with -1.
                final int pricingPlanId = getIntent().getIntExtra(EXTRA_PRICING_PLAN_ID, PRICING_PLAN_ID_DEFAULT);
                if (pricingPlanId == PRICING_PLAN_ID_DEFAULT) {
                    Log.e(TAG, "Failed to get the pricing plan id");
                }

                subscribeToPaymentSystemResponse(PaymentSystem.payForPricingPlan(paymentAmount, pricingPlanId,
                        cardCryptogram, cardholderName));
                break;
            case DEPOSIT:
                // Deposit sends an empty amount string, while balance sends paymentAmount.
                subscribeToPaymentSystemResponse(PaymentSystem
                        .payDepositOrBalance("", cardCryptogram, cardholderName));
                break;
            default:
                RequestDialog.dismiss(this);
                Log.e(TAG, "No payment type selected");
        }


    }

    private void subscribeToPaymentSystemResponse(@NonNull Observable<PaymentResponse> paymentResponseObservable) {

        // The consumer is given this activity, and the disposable is kept so the request can be
        // cancelled in onDestroy.
        Disposable subscription = paymentResponseObservable
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PaymentResponseConsumer(this));

        mSubscriptions.add(subscription);

    }

    /**
     * Static entry point that takes the activity explicitly and passes the response on to
     * parsePaymentResponse.
     */
    static void onPaymentResponse(RechargeActivity activity, PaymentResponse response) {
        activity.parsePaymentResponse(response);
    }

    public void on3DSecureAuthRequired(@NonNull PaymentSystem.D3SAuthData authData) {

        // This screen finishes once the web step starts, so pressing back there does not return to
        // the filled form.
        startActivity(PayWebActivity.getPaymentIntent(this, authData));
        finish();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.btn_confirm_pay:
                // All five card fields are validated before any encryption is attempted.
                if (Validators.isCardInputValid(etCardNumber,
                        etExpiryDateMonth, etExpiryDateYear, etCVV, etCardholderName)) {
                    // An empty cryptogram means encryption failed, so the user sees the
                    // parse-error hint and no request is sent.
                    if (createCryptogram().isEmpty()) {
                        Log.e(TAG, "Failed to encrypt card data");
                        CommonUtils.hintDialog(this, getString(R.string.data_parse_error));
                        return;
                    }
                    proceedToPayment(createCryptogram(), etCardholderName.getText().toString());
                }
                break;
            case R.id.recharge_agreement_click://点击充值协议
                startActivity(UserGuideWebActivity.getPaymentAgreementIntent(this));
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing the container cancels pending requests so that no result reaches a destroyed
        // screen.
        mSubscriptions.dispose();
    }

    public void onPaymentFailure() {

        CommonUtils.hintDialog(this, getString(R.string.pay_error));

    }

    public void onResponseParseFailure() {

        CommonUtils.hintDialog(this, getString(R.string.data_parse_error));

    }

    public void onSourceFailure(@NonNull Throwable t) {

        CommonUtils.serviceError(this, t);

    }

    public void onSuccess() {

        // Broadcast with the action recharge_pay_success, delivered to any receiver registered for
        // that action.
        sendBroadcast(new Intent("recharge_pay_success"));

        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_successful_payment)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(new PaymentSuccessDismissListener(this))
                .create()
                .show();

    }

    /**
     * Static hook that takes the activity explicitly; closing the success dialog finishes the
     * screen.
     */
    static void onPaymentSuccessDismissed(RechargeActivity activity, DialogInterface dialogInterface) {
        activity.finish();
    }

    public void onUnsuccessfulResponse(int responseCode) {

        // The status code and TAG go to the shared failure handler in CommonUtils.
        CommonUtils.onFailure(this, responseCode, TAG);

    }

}
