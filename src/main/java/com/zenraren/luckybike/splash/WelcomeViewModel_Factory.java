/*
 * Builds a WelcomeViewModel by calling its constructor with the view, bike API, user API and
 * shared preferences taken from four providers. Unlike the module-based factory, it needs no null
 * check, because a constructor cannot return null.
 */
package com.zenraren.luckybike.splash;

import android.content.SharedPreferences;

import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<WelcomeView> viewProvider;

  private final Provider<BikeApi> bikeApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WelcomeViewModel_Factory(
      Provider<WelcomeView> viewProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.bikeApiProvider = bikeApiProvider;
    this.userApiProvider = userApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call creates a new WelcomeViewModel and asks every provider again, so instances are never
   * shared by this factory.
   */
  @Override
  public WelcomeViewModel get() {
    return new WelcomeViewModel(
        viewProvider.get(),
        bikeApiProvider.get(),
        userApiProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<WelcomeView> viewProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WelcomeViewModel_Factory(
        viewProvider, bikeApiProvider, userApiProvider, sharedPreferencesProvider);
  }
}
