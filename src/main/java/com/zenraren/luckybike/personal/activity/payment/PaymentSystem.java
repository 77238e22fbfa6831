/*
 * Sends card payments to the server and prepares the 3-D Secure hand-off. Both pay methods read
 * the session token from Storage, build a request map through PersonalParameter and call the
 * LoginService endpoint. They turn any stream error into a PaymentResponse, so subscribers receive
 * outcomes as items rather than errors. D3SAuthData holds an authentication URL and a growing
 * form-encoded parameter string. It travels to PayWebActivity as a Parcelable, where the string is
 * posted to the URL.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.login.service.LoginService;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.deserializer.PaymentStateDeserializer;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付接口
 */
public class PaymentSystem {

    /**
     * Return address sent as TermUrl; PayWebActivity treats any page whose URL contains it as the
     * end of authentication.
     */
    public static final String CALLBACK_URL = "https://server.rental.example/app/cloudpayments";

    private static final String TAG = "PaymentSystem";

    /**
     * Builds a fresh Retrofit service on every call, with PaymentStateDeserializer registered for
     * PaymentResponse so replies parse directly into a result.
     */
    private static LoginService getEndpoint() {

        return RetrofitHttp.getRetrofit(
                PaymentResponse.class, new PaymentStateDeserializer(null))
                .create(LoginService.class);

    }

    static Observable<PaymentResponse> payDepositOrBalance(@NonNull String depositAmount, @NonNull String cardCryptogram,
                                                           @NonNull String cardholderName) {

        final String token = Storage.getInstance().getToken();

        // onErrorReturn replaces a failed request with the item the failure function produces and
        // then completes, so the subscriber's error path is not used.
        return getEndpoint()
                .makePayment(PersonalParameter.getRechargeMap(token, depositAmount, cardCryptogram, cardholderName))
                .onErrorReturn(PaymentResponseFailureFunction.INSTANCE);

    }

    static Observable<PaymentResponse> payForPricingPlan(@NonNull String amount, int pricingPlanId,
                                                         @NonNull String cardCryptogram, @NonNull String cardholderName) {

        final String token = Storage.getInstance().getToken();

        return getEndpoint()
                .payForPricingPlan(PersonalParameter.getPricingPlanPaymentMap(token, amount,
                        pricingPlanId, cardCryptogram, cardholderName))

                .onErrorReturn(PaymentResponseFailureFunction.INSTANCE);

    }

    public static class D3SAuthData implements Parcelable {

        /**
         * The public constructor adds this key first, so callers never put it themselves.
         */
        private static final String PARAMS_CALLBACK_URL = "TermUrl";
        public static final String PARAMS_3DS_PAREQ = "PaReq";
        public static final String PARAMS_TRANSACTION_ID = "MD";

        public static final Creator<D3SAuthData> CREATOR = new Creator<D3SAuthData>() {

            @Override
            public D3SAuthData createFromParcel(Parcel parcel) {
                return new D3SAuthData(parcel);
            }

            @Override
            public D3SAuthData[] newArray(int i) {
                return new D3SAuthData[i];
            }

        };

        private String url;
        private String params;

        /**
         * Reads fields in the order writeToParcel writes them, url then params; changing one order
         * without the other would swap the values.
         */
        protected D3SAuthData(Parcel parcel) {

            this.url = parcel.readString();
            this.params = parcel.readString();

        }

        /**
         * Starts params with TermUrl, so every later putParam call appends with an ampersand.
         */
        public D3SAuthData(String authenticationUrl) throws UnsupportedEncodingException {

            this.url = authenticationUrl;

            putParam(PARAMS_CALLBACK_URL, CALLBACK_URL);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Appends key=value in form encoding, encoding only the value and adding the key as given;
         * the same key added twice gives two pairs. Example: after the constructor,
         * putParam(PARAMS_TRANSACTION_ID, "42") gives TermUrl=<encoded callback>&MD=42. URLEncoder
         * declares the checked exception for the charset name, so it is passed on here.
         */
        public void putParam(String key, String value) throws UnsupportedEncodingException {

            if (params == null) {

                params = key + "=" + URLEncoder.encode(value, "UTF-8");

            } else {

                params = params + "&" + key + "=" + URLEncoder.encode(value, "UTF-8");

            }

        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(url);
            parcel.writeString(params);

        }

    }

}
