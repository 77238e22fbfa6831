/*
 * Dagger members injector for PhoneConfirmationActivity. It holds providers for the support and
 * framework fragment injectors. When injectMembers runs, it takes one value from each provider and
 * hands it to DaggerAppCompatActivity_MembersInjector, which sets it on the activity. Only these
 * two base-class members are set.
 */
package com.zenraren.luckybike.personal.activity.phoneconfirmation;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PhoneConfirmationActivity_MembersInjector implements MembersInjector<PhoneConfirmationActivity> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider;

  public PhoneConfirmationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
      this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
      this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor from the two providers.
   */
  public static MembersInjector<PhoneConfirmationActivity> create(
          Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
      return new PhoneConfirmationActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PhoneConfirmationActivity instance) {
      // Each call takes a fresh get() from both providers, support fragments first, then framework
      // fragments.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
