/*
 * Dagger component that builds the HTTP client, the APIs and the preferences from its network and
 * services modules. The builder must receive a Context before build(), because the preferences
 * provider needs it.
 */
package com.zenraren.luckybike.core.di

import android.content.Context
import android.content.SharedPreferences

import com.zenraren.luckybike.core.BikeApi
import com.zenraren.luckybike.core.UserApi

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

@Component(
    modules = [
        AndroidInjectionModule::class,
        CoreNetworkModule::class,
        CoreServicesModule::class
    ]
)

interface CoreComponent {

    /**
     * These three bindings are the only ones that code outside the component can read.
     */
    val preferences: SharedPreferences
    val userApi: UserApi
    val bikeApi: BikeApi


    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        fun build(): CoreComponent
    }
}
