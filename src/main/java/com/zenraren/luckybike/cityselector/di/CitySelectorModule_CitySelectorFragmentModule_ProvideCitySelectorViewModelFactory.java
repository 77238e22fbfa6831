/*
 * Produces a CitySelectorViewModel by calling provideCitySelectorViewModel on
 * CitySelectorModule.CitySelectorFragmentModule, not the constructor, using the same five
 * dependencies as the constructor-based factory. get() pulls one value from each provider and
 * hands them to the static proxy method. That proxy method also lets callers holding plain
 * instances reach the module method without providers. A null result from the module method is
 * rejected before anyone receives it.
 */
package com.zenraren.luckybike.cityselector.di;

import android.content.SharedPreferences;

import com.zenraren.luckybike.cityselector.CitySelectorViewModel;
import com.zenraren.luckybike.cityselector.CityVOMapper;
import com.zenraren.luckybike.cityselector.ui.CitySelectorView;
import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CitySelectorModule_CitySelectorFragmentModule_ProvideCitySelectorViewModelFactory implements Factory<CitySelectorViewModel> {
  private final Provider<CitySelectorView> viewProvider;

  private final Provider<BikeApi> bikeApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<CityVOMapper> cityVOMapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CitySelectorModule_CitySelectorFragmentModule_ProvideCitySelectorViewModelFactory(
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
    // The provider values must line up with the module method's parameter order: view, bike API,
    // user API, mapper, preferences.
    return proxyProvideCitySelectorViewModel(viewProvider.get(), bikeApiProvider.get(), userApiProvider.get(), cityVOMapperProvider.get(), sharedPreferencesProvider.get());
  }

  public static CitySelectorModule_CitySelectorFragmentModule_ProvideCitySelectorViewModelFactory create(Provider<CitySelectorView> viewProvider, Provider<BikeApi> bikeApiProvider, Provider<UserApi> userApiProvider, Provider<CityVOMapper> cityVOMapperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CitySelectorModule_CitySelectorFragmentModule_ProvideCitySelectorViewModelFactory(viewProvider, bikeApiProvider, userApiProvider, cityVOMapperProvider, sharedPreferencesProvider);
  }

  /**
   * Wraps the module call in Dagger's null check. A module method that returns null fails here
   * with the quoted message instead of passing null on to the caller.
   */
  public static CitySelectorViewModel proxyProvideCitySelectorViewModel(CitySelectorView view, BikeApi bikeApi, UserApi userApi, CityVOMapper cityVOMapper, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(CitySelectorModule.CitySelectorFragmentModule.provideCitySelectorViewModel(view, bikeApi, userApi, cityVOMapper, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
