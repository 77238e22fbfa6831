package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects LegacyMainActivity.
 */
@Module(subcomponents = ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent.class)
public abstract class ActivityModule_InjectLegacyMainActivity {
    private ActivityModule_InjectLegacyMainActivity() {}

    /**
     * Keyed by LegacyMainActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(LegacyMainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LegacyMainActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface LegacyMainActivitySubcomponent extends AndroidInjector<LegacyMainActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LegacyMainActivity> {}
    }
}
