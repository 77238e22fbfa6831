package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.widget.EditText;

import com.zenraren.luckybike.R;

import org.joda.time.LocalDateTime;

import ru.cloudpayments.sdk.CardFactory;

public final class Validators {
    private static final int MIN_PHONE_SIZE = 10;
    private static final int MAX_PHONE_SIZE = 11;

    private Validators() {
        // единственный конструктор для статик-класса
    }

    public static boolean isCardInputValid(@NonNull EditText cardNumberField,
                                           @NonNull EditText expiryMonthField,
                                           @NonNull EditText expiryYearField,
                                           @NonNull EditText cardSecurityCodeField,
                                           @NonNull EditText cardholdersNameField) {
        // Spaces are removed so that grouped input like "1234 5678 ..." is checked as one run of
        // digits.
        String cardNumber = cardNumberField.getText().toString().trim();
        if (cardNumber.contains(" ")) {
            cardNumber = (cardNumber.replaceAll(" ", ""));
        }
        if (!isCardNumberValid(cardNumber)) {
            showEditTextErrorMessage(cardNumberField, R.string.card_validation_error);
            return false;
        }

        // The first field that fails gets the error message and ends the check with false, so
        // later fields stay unmarked.
        String expiryMonth = expiryMonthField.getText().toString();
        if (!isExpiryMonthValid(expiryMonth)) {
            showEditTextErrorMessage(expiryMonthField, R.string.card_validation_error);
            return false;
        }

        String expiryYear = expiryYearField.getText().toString();
        if (!isExpiryYearValid(expiryYear)) {
            showEditTextErrorMessage(expiryYearField, R.string.card_validation_error);
            return false;
        }

        String securityCode = cardSecurityCodeField.getText().toString().trim();
        if (!isCardsSecurityCodeValid(securityCode)) {
            showEditTextErrorMessage(cardSecurityCodeField, R.string.card_validation_error);
            return false;
        }

        String cardholdersName = cardholdersNameField.getText().toString().trim();
        if (!isCardholdersNameValid(cardholdersName)) {
            showEditTextErrorMessage(cardholdersNameField, R.string.card_validation_error);
            return false;
        }

        return true;
    }

    /**
     * @param cardNumber string card number in plain format
     * @return true if card number is valid
     */
    public static boolean isCardNumberValid(@NonNull String cardNumber) {
        // The number must contain digits only, already free of spaces.
        return CardFactory.create(cardNumber).isValidNumber();
    }

    /**
     * @param cardholdersName string value of cardholder` name
     * @return true if name is not empty
     */
    public static boolean isCardholdersNameValid(@NonNull String cardholdersName) {
        return !cardholdersName.isEmpty();
    }

    public static boolean isCardsSecurityCodeValid(@NonNull String cardsSecurityCode) {
        //Код безопасности (CVV)
        if (!isOnlyInteger(cardsSecurityCode)) {
            return false;
        }
        return !cardsSecurityCode.isEmpty();
    }

    /**
     * @param email string value of email
     * @return true if mail is valid by regex
     */
    public static boolean isEmailValid(@NonNull String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Exactly two digits between 01 and 12, so "7" fails and "07" passes.
     */
    public static boolean isExpiryMonthValid(@NonNull String expiryMonth) {
        if (!isOnlyInteger(expiryMonth)) return false;

        int mm = Integer.parseInt(expiryMonth);
        return mm >= 1 && mm <= 12 && expiryMonth.length() == 2;
    }

    /**
     * Exactly two digits, not below the last two digits of the current year. Only the year is
     * compared with today, not the month.
     */
    public static boolean isExpiryYearValid(@NonNull String expiryYear) {
        if (!isOnlyInteger(expiryYear)) return false;

        int yy = Integer.parseInt(expiryYear);
        int currentYear = LocalDateTime.now().getYear();
        // currentYear - 2000 turns the four-digit current year into the same two-digit form as the
        // input.
        return yy < 100 && yy >= currentYear - 2000 && expiryYear.length() == 2;
    }

    /**
     * @param value string value with input
     * @param field layout that accept input
     * @return false if string is empty, also set error message to layout
     */
    public static boolean isNotEmptyElseShowError(@NonNull String value,
                                                  @NonNull TextInputLayout field) {
        if (value.isEmpty()) {
            setError(field, R.string.error_empty_field);
            return false;
        }

        return true;
    }

    private static boolean isOnlyInteger(@NonNull String value) {
        // Needs at least one digit. Signs, spaces and separators fail.
        return value.matches("\\d+");
    }

    /**
     * @param password string with new password
     * @param confirmPassword string used to confirm password
     * @param field layout that accept confirmPassword input
     * @return false if passwords don't match, also set error message to layout
     */
    public static boolean isValidConfirmPasswordElseShowError(@NonNull String password,
                                                              @NonNull String confirmPassword,
                                                              @NonNull TextInputLayout field) {
        // Exact, case-sensitive match.
        if (!password.equals(confirmPassword)) {
            setError(field, R.string.register_password_not_match);
            return false;
        }

        return true;
    }

    /**
     * @param value string value with user email
     * @param field layout that accept input
     * @return false if email is invalid, also set error message to layout
     */
    public static boolean isValidEmailElseShowError(@NonNull String value,
                                                    @NonNull TextInputLayout field) {
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            setError(field, R.string.register_invalid_email);
            return false;
        }

        return true;
    }

    /**
     * @param value string value with user password
     * @param field layout that accept input
     * @return false if length of string less then 6 characters, also set error message to layout
     */
    public static boolean isValidPasswordElseShowError(@NonNull String value,
                                                       @NonNull TextInputLayout field) {
        // Counts characters, so "12345" fails and "123456" passes.
        if (value.length() < 6) {
            setError(field, R.string.register_password_min_size);
            return false;
        }

        return true;
    }

    public static boolean isValidPhoneElseShowError(@NonNull String value,
                                                    @NonNull TextInputLayout field) {
        boolean isValidPattern = Patterns.PHONE.matcher(value).matches();
        // The 10 to 11 limit counts every character, including any '+', spaces or dashes that the
        // phone pattern accepts.
        boolean isValidPhone = !(value.length() < MIN_PHONE_SIZE || value.length() > MAX_PHONE_SIZE);
        if (isValidPattern && isValidPhone) return true;

        setError(field, R.string.phone_incorrectness);
        return false;
    }

    /**
     * Puts the message on the TextInputLayout, which shows it below the field.
     */
    private static void setError(@NonNull TextInputLayout field, @StringRes int resId) {
        field.setError(field.getContext().getString(resId));
    }

    /**
     * Puts the message on the EditText itself.
     */
    private static void showEditTextErrorMessage(@NonNull EditText field, @StringRes int resId) {
        field.setError(field.getContext().getString(resId));
    }
}
