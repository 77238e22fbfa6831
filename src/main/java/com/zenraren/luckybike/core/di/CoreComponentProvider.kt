/*
 * Lets an object hand out the shared CoreComponent, which CoreInjector expects from the stored
 * Context.
 */
package com.zenraren.luckybike.core.di

interface CoreComponentProvider {
    fun getCoreComponent(): CoreComponent
}
