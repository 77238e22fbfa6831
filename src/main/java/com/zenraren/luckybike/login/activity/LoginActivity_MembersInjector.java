/*
 * Injects a LoginActivity's dependencies from three providers. injectMembers asks each provider
 * for a value at call time, assigns the support and framework fragment injectors through the
 * DaggerAppCompatActivity helpers, and then sets UserApi through injectUserApi.
 */
package com.zenraren.luckybike.login.activity;

import android.app.Fragment;

import com.zenraren.luckybike.core.UserApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call fetches fresh results from
   * them.
   */
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<UserApi> userApiProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
              supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider,
      Provider<UserApi> userApiProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.userApiProvider = userApiProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with these three providers.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
              supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider,
      Provider<UserApi> userApiProvider) {
    return new LoginActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, userApiProvider);
  }

  /**
   * Assignment order is support fragment injector, then framework fragment injector, then userApi.
   * Each value is taken from its provider during this call.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectUserApi(instance, userApiProvider.get());
  }

  /**
   * Writes the public userApi field directly and can be called on its own to set just that field.
   */
  public static void injectUserApi(LoginActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
