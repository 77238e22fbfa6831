/*
 * Runs the 3-D Secure step of a card payment inside a WebView. A caller builds the launch intent
 * from a D3SAuthData, init reads it back, and initView posts its form parameters to its URL. While
 * each page loads, a loading dialog is shown. Once a page under the callback URL finishes, the web
 * content is hidden and a dialog says the payment awaits confirmation; dismissing that dialog ends
 * the activity.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.utils.RequestDialog;

public class PayWebActivity extends BaseActivity {

    private static final String TAG = "PayUWebActivity";

    public static final int MODE_REGISTER = 1;
    public static final int MODE_BIKE_END_PAY = 3;

    /**
     * Intent key under which the whole parcelable auth data travels, not only the URL.
     */
    private static final String EXTRA_3DSECURE_AUTH_URL = "com.zenraren.luckybike.personal.activity.payment.EXTRA_3DSECURE_AUTH_URL";

    private WebView webView;
    private PaymentSystem.D3SAuthData d3sAuthData;

    /**
     * authData must come from the payment flow, because initView posts its URL and params without
     * checking them.
     */
    public static Intent getPaymentIntent(@NonNull Context context, @NonNull PaymentSystem.D3SAuthData authData) {
        Intent intent = new Intent(context, PayWebActivity.class);

        intent.putExtra(EXTRA_3DSECURE_AUTH_URL, authData);

        return intent;

    }
    @Override
    protected int getContentViewId() {

        return R.layout.payu_web_activity;
    }

    @Override
    protected void init() {

        // Must run before initView, which reads this field to post the form.
        d3sAuthData = getIntent().getParcelableExtra(EXTRA_3DSECURE_AUTH_URL);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

        baseTitleText.setText(getString(R.string.pay));

        webView = findViewById(R.id.payu_webview);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.i(TAG, "onPageFinished: 加载结束 url="+url);
                RequestDialog.dismiss(PayWebActivity.this);
                // TermUrl in the posted params names CALLBACK_URL, so reaching that page marks the
                // end of authentication; contains also matches it when a query string is appended.
                if (url.contains(PaymentSystem.CALLBACK_URL)) {
                    showAuthorizationFinishedNotification();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted: 开始加载 url="+url);

                // The loading dialog is shown only while isRunning() holds, while onPageFinished
                // dismisses it either way.
                if (isRunning()) {
                    RequestDialog.show(PayWebActivity.this);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The POST body is the form-encoded param string, for example
        // TermUrl=...&PaReq=...&MD=...; the values were already percent-encoded, so the
        // default-charset getBytes yields plain ASCII.
        webView.postUrl(d3sAuthData.getUrl(), d3sAuthData.getParams().getBytes());

    }

    private void showAuthorizationFinishedNotification() {

        if (isRunning()) {
            // Hides the callback page so only the confirmation dialog remains in view.
            webView.setVisibility(View.INVISIBLE);

            new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_payment_waiting_for_confirmation)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new AuthorizationFinishedDismissListener(this))
                    .create()
                    .show();
        }

    }

    /**
     * Static hook that takes the activity explicitly; closing the confirmation dialog finishes the
     * activity and returns to whatever started it.
     */
    static void onAuthorizationFinishedDismissed(PayWebActivity activity, DialogInterface dialogInterface) {
        activity.finish();
    }

}
