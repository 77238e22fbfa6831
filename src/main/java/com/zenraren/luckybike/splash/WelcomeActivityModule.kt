/*
 * Binds the activity as WelcomeView so that WelcomeViewModel can receive it together with BikeApi,
 * UserApi and SharedPreferences from the wider graph.
 */
package com.zenraren.luckybike.splash

import android.content.SharedPreferences

import com.zenraren.luckybike.core.BikeApi
import com.zenraren.luckybike.core.UserApi

import dagger.Binds
import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
interface WelcomeActivityModule {

    /**
     * This works only because the activity's subcomponent supplies the WelcomeActivity instance.
     */
    @Binds fun bindWelcomeView(welcomeActivity: WelcomeActivity): WelcomeView

    @Module
    object WelcomeActivitySubmodule {
        @Provides @JvmStatic
        fun provideWelcomeViewModel(
                view: WelcomeView,
                bikeApi: BikeApi,
                userApi: UserApi,
                sharedPreferences: SharedPreferences
        ) = WelcomeViewModel(view, bikeApi, userApi, sharedPreferences)
    }
}
