/*
 * Builds a CitySelectorViewModel on demand from five providers: the view, the bike API, the user
 * API, the city mapper and the shared preferences. Each get() call asks every provider for a value
 * and passes them to the constructor in that fixed order. Whether the parts are shared between
 * view models therefore depends only on the providers handed in.
 */
package com.zenraren.luckybike.cityselector;

import android.content.SharedPreferences;

import com.zenraren.luckybike.cityselector.ui.CitySelectorView;
import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitySelectorViewModel_Factory implements Factory<CitySelectorViewModel> {
  private final Provider<CitySelectorView> viewProvider;

  private final Provider<BikeApi> bikeApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<CityVOMapper> cityVOMapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CitySelectorViewModel_Factory(
      Provider<CitySelectorView> viewProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<CityVOMapper> cityVOMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.bikeApiProvider = bikeApiProvider;
    this.userApiProvider = userApiProvider;
    this.cityVOMapperProvider = cityVOMapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CitySelectorViewModel get() {
    // Each call builds a new view model and nothing is cached here, so one shared instance needs a
    // caching provider wrapped around this factory.
    return new CitySelectorViewModel(
        viewProvider.get(),
        bikeApiProvider.get(),
        userApiProvider.get(),
        cityVOMapperProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Works the same as the constructor. The providers are stored as given, with no null check, so a
   * null provider only fails when get() runs.
   */
  public static CitySelectorViewModel_Factory create(Provider<CitySelectorView> viewProvider, Provider<BikeApi> bikeApiProvider, Provider<UserApi> userApiProvider, Provider<CityVOMapper> cityVOMapperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CitySelectorViewModel_Factory(viewProvider, bikeApiProvider, userApiProvider, cityVOMapperProvider, sharedPreferencesProvider);
  }
}
