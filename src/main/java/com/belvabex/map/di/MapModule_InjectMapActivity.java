package com.belvabex.map.di;

import android.app.Activity;

import com.belvabex.map.MapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects MapActivity; the subcomponent carries the
 * MapSingletone scope.
 */
@Module(subcomponents = MapModule_InjectMapActivity.MapActivitySubcomponent.class)
public abstract class MapModule_InjectMapActivity {
    private MapModule_InjectMapActivity() {}

    /**
     * Keyed by MapActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MapActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MapActivitySubcomponent.Builder builder);

    @Subcomponent
    @MapSingletone
    public interface MapActivitySubcomponent extends AndroidInjector<MapActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MapActivity> {}
    }
}
