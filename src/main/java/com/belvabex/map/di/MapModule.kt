/*
 * Dagger wiring for the map screen: Android injectors for MapActivity and MapFragment in the
 * MapSingletone scope, providers for the view model and both mappers, and a binding that lets
 * MapFragment act as MapView. Through that binding the view model reaches the fragment only via
 * the MapView interface.
 */
package com.belvabex.map.di

import android.content.SharedPreferences
import com.belvabex.map.MapActivity
import com.belvabex.map.presentation.MapViewModel
import com.belvabex.map.presentation.mapper.ClusterItemVOMapper
import com.belvabex.map.presentation.mapper.ParkingPointVOMapper
import com.belvabex.map.ui.MapFragment
import com.belvabex.map.ui.MapView
import com.zenraren.luckybike.core.BikeApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

@Module
interface MapModule {
  /**
   * Each injector gets its own generated subcomponent; the scope annotation marks that
   * subcomponent as the one holding MapSingletone instances.
   */
  @ContributesAndroidInjector
  @MapSingletone
  fun injectMapActivity(): MapActivity

  @ContributesAndroidInjector
  @MapSingletone
  fun injectMapFragment(): MapFragment

  @Module
  object MapFragmentModule {
    @JvmStatic
    @Provides
    @MapSingletone
    fun provideMapViewModel(
        view: MapView,
        bikeApi: BikeApi,
        parkingPointVOMapper: ParkingPointVOMapper,
        sharedPreferences: SharedPreferences
    ): MapViewModel =
        MapViewModel(view, bikeApi, parkingPointVOMapper, sharedPreferences)

    @JvmStatic
    @Provides
    @MapSingletone
    fun provideParkingPointVOMapper(): ParkingPointVOMapper =
        ParkingPointVOMapper()

    @JvmStatic
    @Provides
    @MapSingletone
    fun provideClusterItemVOMapper(): ClusterItemVOMapper =
        ClusterItemVOMapper()

  }

  /**
   * Any request for MapView receives the injected MapFragment itself.
   */
  @Binds
  fun bindMapView(fragment: MapFragment): MapView
}
