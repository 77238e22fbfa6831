/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenraren.luckybike.utils;

public class SocialAuthUtils {
}
