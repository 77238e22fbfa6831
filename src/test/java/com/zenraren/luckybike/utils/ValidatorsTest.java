/*
 * Checks the Validators rules against the TextInputLayouts of the inflated sign-up layout, and the
 * card check against plain EditTexts. Each rule returns whether the input passes and, on failure,
 * sets a string resource as the field's error. The tests read that error back through error().
 */
package com.zenraren.luckybike.utils;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenraren.luckybike.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The input rules sign-up and the card form rest on, on the sign-up screen's own fields. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    private Context context;
    private View form;

    @Before
    public void inflateSignUpForm() {
        // The application context is wrapped in R.style.AppTheme so the layout's design-library
        // widgets inflate with the app's theme.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Inflated with a null parent, so the form is never attached or laid out; only its views
        // and their errors are read.
        form = LayoutInflater.from(context).inflate(R.layout.activity_register_info, null);
    }

    /**
     * The id must belong to a TextInputLayout in activity_register_info; another view type fails
     * the cast.
     */
    private TextInputLayout field(int id) {
        return form.findViewById(id);
    }

    /**
     * Turns the CharSequence error into a String, and gives null when the field shows no error.
     */
    private String error(TextInputLayout field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void signUpFieldsShowTheirErrors() {
        TextInputLayout email = field(R.id.ti_email);
        assertFalse(Validators.isNotEmptyElseShowError("", email));
        assertEquals(context.getString(R.string.error_empty_field), error(email));
        assertFalse(Validators.isValidEmailElseShowError("rider@", email));
        // The email error replaces the empty-field error set just before on the same field.
        assertEquals(context.getString(R.string.register_invalid_email), error(email));

        TextInputLayout password = field(R.id.ti_password);
        // Five characters fail while "123456" below passes, so six is the shortest password these
        // cases accept.
        assertFalse(Validators.isValidPasswordElseShowError("12345", password));
        assertEquals(context.getString(R.string.register_password_min_size), error(password));

        TextInputLayout confirm = field(R.id.ti_password_confirm);
        // The two passwords differ only in the case of one letter, so the match is case-sensitive.
        assertFalse(Validators.isValidConfirmPasswordElseShowError("secret1", "Secret1", confirm));
        assertEquals(context.getString(R.string.register_password_not_match), error(confirm));

        TextInputLayout surname = field(R.id.ti_surname);
        // The chain short-circuits, so all three checks run only while each earlier one passes; a
        // null error afterwards means the passing checks set none.
        assertTrue(Validators.isValidEmailElseShowError("rider@mail.example", surname)
                && Validators.isValidPasswordElseShowError("123456", surname)
                && Validators.isValidConfirmPasswordElseShowError("secret1", "secret1", surname));
        assertNull(error(surname));
    }

    @Test
    public void phoneHasTenToElevenCharacters() {
        // The surname field only hosts the error text, since the rule takes the input as a plain
        // string.
        TextInputLayout phone = field(R.id.ti_surname);
        // Ten and eleven digits pass, while nine and twelve fail; "phone12345" has ten characters
        // and still fails.
        assertTrue(Validators.isValidPhoneElseShowError("9001234567", phone));
        assertTrue(Validators.isValidPhoneElseShowError("79001234567", phone));
        assertFalse(Validators.isValidPhoneElseShowError("900123456", phone));
        assertFalse(Validators.isValidPhoneElseShowError("790012345678", phone));
        assertFalse(Validators.isValidPhoneElseShowError("phone12345", phone));
        // Only the error of the last failing call is checked here.
        assertEquals(context.getString(R.string.phone_incorrectness), error(phone));
    }

    @Test
    public void cardFormMarksOnlyTheFirstBadField() {
        EditText number = new EditText(context);
        EditText month = new EditText(context);
        EditText year = new EditText(context);
        EditText cvv = new EditText(context);
        EditText name = new EditText(context);
        // This number differs only in its last digit from the one accepted at the second check.
        number.setText("4111 1111 1111 1112");
        month.setText("13");
        year.setText("99");
        cvv.setText("123");
        name.setText("RIDER");
        assertFalse(Validators.isCardInputValid(number, month, year, cvv, name));
        assertEquals(context.getString(R.string.card_validation_error), number.getError().toString());
        // The month "13" is rejected later, yet it shows no error here, so checking stops at the
        // first bad field.
        assertNull(month.getError());

        number.setText("4111 1111 1111 1111");
        // The error is cleared by hand, so the null check below proves the validator set no error
        // on the corrected number.
        number.setError(null);
        assertFalse(Validators.isCardInputValid(number, month, year, cvv, name));
        assertNull(number.getError());
        assertEquals(context.getString(R.string.card_validation_error), month.getError().toString());

        month.setText("07");
        month.setError(null);
        // With month "07" and year "99", all five fields pass.
        assertTrue(Validators.isCardInputValid(number, month, year, cvv, name));
    }
}
