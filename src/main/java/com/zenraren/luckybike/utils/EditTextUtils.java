/*
 * Wires an EditText to a TextInputLayout so that the layout's error message is removed whenever
 * the field's text changes.
 */
package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * The error shown on the layout disappears as soon as the user edits the text.
     */
    public static void addClearErrorTextWatcher(@NonNull EditText editText, @NonNull final TextInputLayout layout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change runs this, including setText called from code, so an error must
                // be set after the field is filled in or it is cleared at once.
                layout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
