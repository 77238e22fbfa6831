/*
 * Provides the private SharedPreferences file from the Context bound through CoreComponent's
 * builder.
 */
package com.zenraren.luckybike.core.di

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

@Module
object CoreServicesModule {

    @JvmStatic
    @Provides
    @Reusable
    fun provideSharedPreferences(context: Context): SharedPreferences
    {

        // The !! throws if the platform returns null.
        return context.getSharedPreferences("save_name", Context.MODE_PRIVATE)!!;

    }


}
