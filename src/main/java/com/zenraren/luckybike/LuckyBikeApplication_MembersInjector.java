/*
 * Assigns the Activity and Fragment dispatching injectors to a LuckyBikeApplication's fields. The
 * object holds two providers. injectMembers takes one value from each, Activity first and then
 * Fragment, and passes it to the matching static setter. Callers that already have the values can
 * call those setters directly.
 */
package com.zenraren.luckybike;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LuckyBikeApplication_MembersInjector implements MembersInjector<LuckyBikeApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public LuckyBikeApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Works like the constructor but returns the object typed as MembersInjector.
   */
  public static MembersInjector<LuckyBikeApplication> create(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new LuckyBikeApplication_MembersInjector(activityInjectorProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(LuckyBikeApplication instance) {
    // Each call asks the provider again, so a provider that builds fresh values gives each
    // injected application its own injector.
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package, and any value
   * already there is overwritten.
   */
  public static void injectActivityInjector(LuckyBikeApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectFragmentInjector(LuckyBikeApplication instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
