/*
 * Combines text watching and input filtering with checks on the entered value.
 */
package com.zenraren.luckybike;

import android.text.InputFilter;
import android.text.TextWatcher;

public interface Validator extends TextWatcher, InputFilter {
    String getValue();

    boolean hasFullLength();

    boolean isValid();
}
