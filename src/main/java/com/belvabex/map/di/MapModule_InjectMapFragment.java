package com.belvabex.map.di;

import android.support.v4.app.Fragment;

import com.belvabex.map.ui.MapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects MapFragment; the subcomponent carries the
 * MapSingletone scope.
 */
@Module(subcomponents = MapModule_InjectMapFragment.MapFragmentSubcomponent.class)
public abstract class MapModule_InjectMapFragment {
    private MapModule_InjectMapFragment() {}

    /**
     * Keyed by MapFragment so the Android injector can find this factory by the fragment's class.
     */
    @Binds
    @IntoMap
    @FragmentKey(MapFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MapFragmentSubcomponent.Builder builder);

    @Subcomponent
    @MapSingletone
    public interface MapFragmentSubcomponent extends AndroidInjector<MapFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MapFragment> {}
    }
}
