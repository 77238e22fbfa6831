/*
 * Fills an AuthenticationActivity's injected members from four Providers held since construction.
 * injectMembers first sets the support and framework fragment injectors through
 * DaggerAppCompatActivity_MembersInjector. It then assigns bikeApi and userApi by calling the
 * static helpers, which write the activity's public fields directly. Each Provider's get is called
 * once per injectMembers call, so whether instances are shared depends on the bindings behind the
 * Providers.
 */
package com.zenraren.luckybike.login.activity;

import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<BikeApi> bikeApiProvider;

  private final Provider<UserApi> userApiProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.bikeApiProvider = bikeApiProvider;
    this.userApiProvider = userApiProvider;
  }

  /**
   * Works the same as the constructor and keeps no cache, so every call returns a new injector
   * over the same Providers.
   */
  public static MembersInjector<AuthenticationActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<UserApi> userApiProvider) {

    return new AuthenticationActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        bikeApiProvider,
        userApiProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectBikeApi(instance, bikeApiProvider.get());
    injectUserApi(instance, userApiProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector. The value is assigned as
   * given, with no null check.
   */
  public static void injectBikeApi(AuthenticationActivity instance, BikeApi bikeApi) {
    instance.bikeApi = bikeApi;
  }

  public static void injectUserApi(AuthenticationActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
