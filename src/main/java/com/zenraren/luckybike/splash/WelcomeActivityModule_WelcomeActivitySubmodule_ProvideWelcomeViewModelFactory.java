/*
 * Supplies a WelcomeViewModel by taking one object from each of four providers (view, bike API,
 * user API, shared preferences) and passing them, in that order, to
 * WelcomeActivitySubmodule.provideWelcomeViewModel. get() asks every provider again on each call,
 * so whether repeated calls share objects depends on how those providers are scoped. Because the
 * provides method is not marked nullable, a null result is turned into a NullPointerException with
 * a fixed message instead of being handed on. The static create method builds the factory from
 * providers, and the static proxy runs the same call and null check on objects the caller already
 * holds.
 */
package com.zenraren.luckybike.splash;

import android.content.SharedPreferences;

import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The four provider fields are set once in the constructor and only read in get(), so one factory
 * can serve many requests.
 */
public final class WelcomeActivityModule_WelcomeActivitySubmodule_ProvideWelcomeViewModelFactory implements Factory<WelcomeViewModel> {
  private final Provider<WelcomeView> viewProvider;

  private final Provider<BikeApi> bikeApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WelcomeActivityModule_WelcomeActivitySubmodule_ProvideWelcomeViewModelFactory(
      Provider<WelcomeView> viewProvider, Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.bikeApiProvider = bikeApiProvider;
    this.userApiProvider = userApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return Preconditions.checkNotNull(
        WelcomeActivityModule.WelcomeActivitySubmodule.provideWelcomeViewModel(
            viewProvider.get(),
            bikeApiProvider.get(),
            userApiProvider.get(),
            sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeActivityModule_WelcomeActivitySubmodule_ProvideWelcomeViewModelFactory create(
      Provider<WelcomeView> viewProvider, Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WelcomeActivityModule_WelcomeActivitySubmodule_ProvideWelcomeViewModelFactory(
        viewProvider, bikeApiProvider, userApiProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link WelcomeActivityModule.WelcomeActivitySubmodule#provideWelcomeViewModel(WelcomeView, BikeApi, UserApi, SharedPreferences)}. */
  public static WelcomeViewModel proxyProvideWelcomeViewModel(
      WelcomeView view,
      BikeApi bikeApi,
      UserApi userApi,
      SharedPreferences sharedPreferences) {
    // Takes ready-made dependencies, skipping the providers, but keeps the same null check so both
    // paths fail the same way.
    return Preconditions.checkNotNull(
        WelcomeActivityModule.WelcomeActivitySubmodule.provideWelcomeViewModel(
            view, bikeApi, userApi, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
