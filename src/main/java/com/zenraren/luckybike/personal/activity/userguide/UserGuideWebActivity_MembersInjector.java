/*
 * Fills the fragment-injector members that UserGuideWebActivity inherits from
 * DaggerAppCompatActivity. It holds one provider for support-library fragments and one for
 * framework fragments. On every call, injectMembers asks each provider for a value and stores it
 * through DaggerAppCompatActivity_MembersInjector.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserGuideWebActivity_MembersInjector implements MembersInjector<UserGuideWebActivity> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      frameworkFragmentInjectorProvider;

  public UserGuideWebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<UserGuideWebActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
    return new UserGuideWebActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(UserGuideWebActivity instance) {
    // The support fragment injector is set before the framework one, and each comes from a new
    // get() on every injection.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
