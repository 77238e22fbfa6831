/*
 * Injects a LegacyMainActivity: first the two fragment injectors needed by its
 * DaggerAppCompatActivity base, then its bikeApi and sharedPreferences fields. Each of the four
 * providers is asked for a value once per injectMembers call, in that order. The static inject
 * methods assign the fields directly, so those fields must be visible from this package and are
 * set only when injection runs.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.app.Fragment;
import android.content.SharedPreferences;

import com.zenraren.luckybike.core.BikeApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LegacyMainActivity_MembersInjector implements MembersInjector<LegacyMainActivity> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      frameworkFragmentInjectorProvider;

  /**
   * Supplies the BikeApi that is written into instance.bikeApi on each injection.
   */
  private final Provider<BikeApi> bikeApiProvider;

  /**
   * Supplies the SharedPreferences that is written into instance.sharedPreferences on each
   * injection.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LegacyMainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.bikeApiProvider = bikeApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor; the four providers are kept in the order the
   * constructor takes them.
   */
  public static MembersInjector<LegacyMainActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider,
      Provider<BikeApi> bikeApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LegacyMainActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        bikeApiProvider,
        sharedPreferencesProvider);
  }

  /**
   * Plain field assignment with no null check, so a null from the provider leaves bikeApi null.
   */
  public static void injectBikeApi(LegacyMainActivity instance, BikeApi bikeApi) {
    instance.bikeApi = bikeApi;
  }

  /**
   * Plain field assignment, like injectBikeApi; it can also be called directly to set the
   * preferences on an existing instance.
   */
  public static void injectSharedPreferences(
      LegacyMainActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @Override
  public void injectMembers(LegacyMainActivity instance) {
    // The parent's fragment injectors are set before this class's own fields, matching the
    // base-then-subclass order.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectBikeApi(instance, bikeApiProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }
}
