/*
 * Holds one process-wide mutable Context, which stays null until something assigns it.
 */
package com.zenraren.luckybike.core.di

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ContextProvider {
    var context: Context? = null
}
