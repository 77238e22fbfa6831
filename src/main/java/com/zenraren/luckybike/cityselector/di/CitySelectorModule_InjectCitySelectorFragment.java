/*
 * Registers an injector for CitySelectorFragment. The fragment class is the map key, and the
 * subcomponent's builder is bound as the factory that creates the injector which fills the
 * fragment's fields.
 */
package com.zenraren.luckybike.cityselector.di;

import android.support.v4.app.Fragment;

import com.zenraren.luckybike.cityselector.ui.CitySelectorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent.class
)
public abstract class CitySelectorModule_InjectCitySelectorFragment {
  /**
   * The private constructor on this abstract class means it cannot be instantiated; it only
   * carries bindings.
   */
  private CitySelectorModule_InjectCitySelectorFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(CitySelectorFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CitySelectorFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CitySelectorFragmentSubcomponent extends AndroidInjector<CitySelectorFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CitySelectorFragment> {
    }
  }
}
