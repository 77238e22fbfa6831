/*
 * The three outcomes of the splash check, implemented by WelcomeActivity.
 */
package com.zenraren.luckybike.splash

interface WelcomeView {

    fun showLegacyMap()

    fun showLogin()

    fun showNetworkError()
}
