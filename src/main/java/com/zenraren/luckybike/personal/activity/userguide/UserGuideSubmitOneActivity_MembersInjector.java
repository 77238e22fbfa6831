/*
 * Dagger MembersInjector for UserGuideSubmitOneActivity that sets its two dagger.android
 * fragment-injector fields. The constructor and create only store the Providers. injectMembers
 * resolves both Providers on each call and passes the results to
 * DaggerAppCompatActivity_MembersInjector, which writes the fields inherited from
 * DaggerAppCompatActivity.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserGuideSubmitOneActivity_MembersInjector
    implements MembersInjector<UserGuideSubmitOneActivity> {
  /**
   * Source of the dispatching injector for android.support.v4 fragments.
   */
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Source of the dispatching injector for platform android.app fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      frameworkFragmentInjectorProvider;

  public UserGuideSubmitOneActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  /**
   * Factory with the same effect as the constructor.
   */
  public static MembersInjector<UserGuideSubmitOneActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          frameworkFragmentInjectorProvider) {
    return new UserGuideSubmitOneActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(UserGuideSubmitOneActivity instance) {
    // Both fields are set in a fixed order, support first; each Provider is queried anew on every
    // injection.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
  }
}
