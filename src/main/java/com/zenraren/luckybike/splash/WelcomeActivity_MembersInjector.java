/*
 * Fills the injectable fields of a WelcomeActivity from three providers: the support and framework
 * fragment injectors, then the view model. The two fragment injectors are written by
 * DaggerAppCompatActivity_MembersInjector's own static helpers, and the view model by this class's
 * injectViewModel. Each injectMembers call asks every provider afresh.
 */
package com.zenraren.luckybike.splash;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<WelcomeViewModel> viewModelProvider;

  public WelcomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider,
      Provider<WelcomeViewModel> viewModelProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider,
      Provider<WelcomeViewModel> viewModelProvider) {
    return new WelcomeActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelProvider);
  }

  /**
   * The base activity's fragment injectors are set before the activity's own view model, so
   * inherited fields are ready first.
   */
  @Override
  public void injectMembers(WelcomeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static so the view model field can be set without an injector instance. It writes the field
   * directly, so the activity must keep viewModel visible within this package.
   */
  public static void injectViewModel(WelcomeActivity instance, WelcomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
