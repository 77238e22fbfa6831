/*
 * Single-method predicate that reports whether a given value of type T matches.
 */
package com.zenraren.luckybike.utils;

public interface Filter<T> {
    boolean matches(T variable);
}
