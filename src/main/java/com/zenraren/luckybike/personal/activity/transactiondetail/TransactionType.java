package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.zenraren.luckybike.R;

import java.lang.reflect.Type;

/**
 * Represents transaction type.
 * Each type holds reference to its string visual representation
 * that is to be used in the UI, and reference to the string ID
 * of a sign that needs to be added before a transaction amount.
 */
@JsonAdapter(TransactionType.Serializer.class)
public enum TransactionType {
    BIKE_RIDE(R.string.transaction_detail_trip, R.string.negative_transaction_string),
    /**
     * The only type shown with a positive sign. All others, UNKNOWN included, display as negative
     * amounts.
     */
    BALANCE_REPLENISH(R.string.transaction_detail_payment, R.string.positive_transaction_string),
    DEPOSIT(R.string.transaction_detail_deposit, R.string.negative_transaction_string),
    RENT(R.string.transaction_detail_rent, R.string.negative_transaction_string),
    PRICING_PLAN(R.string.transaction_detail_pricing_plan, R.string.negative_transaction_string),
    UNKNOWN(R.string.no_data, R.string.negative_transaction_string);

    private final int nameStringId;
    private final int signStringId;

    TransactionType(int nameStringId, int signStringId) {
        this.nameStringId = nameStringId;
        this.signStringId = signStringId;
    }

    /**
     * Parses network string to produce a {@link TransactionType}.
     *
     * @param stringRepresentation transaction type in a string form as it is sent in network response
     * @return an instance of corresponding {@link TransactionType}
     */
    public static TransactionType parse(String stringRepresentation) {
        // TextUtils.isEmpty also covers null, so a missing value maps to UNKNOWN.
        if (TextUtils.isEmpty(stringRepresentation))
            return UNKNOWN;

        // Codes arrive as strings. "5" and any unlisted value fall through to UNKNOWN.
        switch (stringRepresentation) {
            case "1":
                return BIKE_RIDE;
            case "2":
                return BALANCE_REPLENISH;
            case "3":
                return DEPOSIT;
            case "4":
                return RENT;
            case "6":
                return PRICING_PLAN;
            default:
                return UNKNOWN;
        }
    }

    public int getNameStringId() {
        return nameStringId;
    }

    public int getSignStringId() {
        return signStringId;
    }

    static class Serializer implements JsonDeserializer<TransactionType> {
        /**
         * Invoked by Gson for each unmarshalled object inside the response.
         *
         * @see TransactionType#parse(String)
         */
        @Override
        public TransactionType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // getAsString also accepts a JSON number, so both 1 and "1" map to BIKE_RIDE.
            return TransactionType.parse(jsonElement.getAsString());
        }
    }
}
