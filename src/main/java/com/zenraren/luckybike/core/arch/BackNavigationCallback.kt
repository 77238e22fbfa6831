/*
 * Declares one back-press hook whose Boolean result goes to the caller.
 */
package com.zenraren.luckybike.core.arch

interface BackNavigationCallback {
    fun onBackPressed(): Boolean
}
