/*
 * Supplies a TransactionDetailActivity with the two fragment injectors it needs, holding one
 * provider for each. The constructor and create only store the providers, and nothing is fetched
 * until injectMembers runs. injectMembers then asks each provider for a value and hands it to
 * DaggerAppCompatActivity_MembersInjector, support-library injector first and framework injector
 * second.
 */
package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TransactionDetailActivity_MembersInjector
    implements MembersInjector<TransactionDetailActivity> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Injector for framework android.app.Fragment instances, kept apart from the support-library
   * injector held above.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      frameworkFragmentInjectorProvider;

  public TransactionDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<TransactionDetailActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          frameworkFragmentInjectorProvider) {
    return new TransactionDetailActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TransactionDetailActivity instance) {
    // The providers are asked anew on each call, so whether the same injector is reused depends on
    // the providers' own scoping.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
  }
}
