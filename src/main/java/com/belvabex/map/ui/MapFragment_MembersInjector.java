/*
 * Sets the injected fields of a MapFragment. injectMembers takes a fresh value from each of its
 * two providers: it passes the child-fragment injector to the DaggerFragment helper, then assigns
 * the view model directly.
 */
package com.belvabex.map.ui;

import android.support.v4.app.Fragment;

import com.belvabex.map.presentation.MapViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<MapViewModel> viewModelProvider;

  public MapFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MapViewModel> viewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // The child-fragment injector field belongs to the DaggerFragment base, so that base's helper
    // sets it; get() is called again on every injection.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<MapFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<MapViewModel> viewModelProvider) {
    return new MapFragment_MembersInjector(childFragmentInjectorProvider, viewModelProvider);
  }

  /**
   * Being static, this can set the view model without building an injector. It writes the field
   * directly, so viewModel must stay visible to this package.
   */
  public static void injectViewModel(MapFragment instance, MapViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
