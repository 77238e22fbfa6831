/*
 * Fills the injected fields of a CitySelectorFragment from three providers. injectMembers first
 * sets the child-fragment injector through the DaggerFragment members injector, then the shared
 * preferences, then the view model, taking one value from each provider per call. The static
 * inject methods write the package-visible fields directly, so they can also be used on their own
 * with ready instances.
 */
package com.zenraren.luckybike.cityselector.ui;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.zenraren.luckybike.cityselector.CitySelectorViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CitySelectorFragment_MembersInjector implements MembersInjector<CitySelectorFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CitySelectorViewModel> viewModelProvider;

  public CitySelectorFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CitySelectorViewModel> viewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(CitySelectorFragment instance) {
    // The child injector goes in first because it is the base DaggerFragment field; the fragment's
    // own fields follow.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The provider is asked on every injection, so if it builds fresh objects, each fragment
    // instance gets its own view model.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<CitySelectorFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CitySelectorViewModel> viewModelProvider) {
    return new CitySelectorFragment_MembersInjector(childFragmentInjectorProvider, sharedPreferencesProvider, viewModelProvider);
  }

  public static void injectSharedPreferences(CitySelectorFragment instance,
      SharedPreferences sharedPreferences) {
    // Plain field assignment with no null check, so whatever is passed, null included, is stored.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectViewModel(CitySelectorFragment instance,
      CitySelectorViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
