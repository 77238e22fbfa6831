/*
 * Gets CoreComponent by casting ContextProvider's Context, and throws if it is unset or the wrong
 * type.
 */
package com.zenraren.luckybike.core.di

object CoreInjector {
    fun get(): CoreComponent {
        return (ContextProvider.context as CoreComponentProvider).getCoreComponent()
    }
}
