/*
 * Root Dagger graph for the application. It injects LuckyBikeApplication, takes shared bindings
 * from the CoreComponent it depends on, and installs the activity injectors plus the map and city
 * selector modules under singleton scope.
 */
package com.zenraren.luckybike.di

import android.content.Context

import com.belvabex.map.di.MapModule
import com.zenraren.luckybike.LuckyBikeApplication
import com.zenraren.luckybike.cityselector.di.CitySelectorModule
import com.zenraren.luckybike.core.di.CoreComponent

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import javax.inject.Singleton

@[Singleton Component(
        dependencies = [CoreComponent::class],
        modules = [AndroidInjectionModule::class, ActivityModule::class, MapModule::class, CitySelectorModule::class]
)]
interface ApplicationComponent : AndroidInjector<LuckyBikeApplication> {

    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<LuckyBikeApplication>() {

        /**
         * This must be called before build(), since Dagger refuses to build without the
         * CoreComponent dependency.
         */
        abstract fun core(coreComponent: CoreComponent): Builder
        /**
         * Puts the given Context into the graph so any binding can request it.
         */
        @BindsInstance abstract fun context(context: Context): Builder

    }
}
