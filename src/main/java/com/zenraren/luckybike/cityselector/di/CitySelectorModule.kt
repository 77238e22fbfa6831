/*
 * Wires the city selector screen into Dagger. A fragment injector is generated for
 * CitySelectorFragment, and that fragment is bound as the CitySelectorView. The nested object
 * supplies a mapper and a view model built from that view, the two APIs and shared preferences.
 */
package com.zenraren.luckybike.cityselector.di

import android.content.SharedPreferences
import com.zenraren.luckybike.cityselector.CitySelectorViewModel
import com.zenraren.luckybike.cityselector.CityVOMapper
import com.zenraren.luckybike.cityselector.ui.CitySelectorFragment
import com.zenraren.luckybike.cityselector.ui.CitySelectorView
import com.zenraren.luckybike.core.BikeApi
import com.zenraren.luckybike.core.UserApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
interface CitySelectorModule {

    @ContributesAndroidInjector
    fun injectCitySelectorFragment(): CitySelectorFragment

    /**
     * Any request for CitySelectorView is met with the CitySelectorFragment instance in the graph.
     */
    @Binds
    fun bindCitySelectorView(fragment: CitySelectorFragment): CitySelectorView

    @Module
    object CitySelectorFragmentModule {

        @JvmStatic
        @Provides
        fun provideCityVOMapper() = CityVOMapper()

        @JvmStatic
        @Provides
        fun provideCitySelectorViewModel(
                view: CitySelectorView, bikeApi: BikeApi, userApi: UserApi, cityVOMapper: CityVOMapper,
                sharedPreferences: SharedPreferences
        ) = CitySelectorViewModel(view, bikeApi, userApi, cityVOMapper, sharedPreferences)
    }

}
