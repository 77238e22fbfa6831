package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.RegionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects RegionActivity.
 */
@Module(subcomponents = ActivityModule_InjectRegionActivity.RegionActivitySubcomponent.class)
public abstract class ActivityModule_InjectRegionActivity {
    private ActivityModule_InjectRegionActivity() {}

    /**
     * Keyed by RegionActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RegionActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RegionActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface RegionActivitySubcomponent extends AndroidInjector<RegionActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegionActivity> {}
    }
}
