package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.googlemap.activity.TripDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects TripDetailActivity.
 */
@Module(subcomponents = ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent.class)
public abstract class ActivityModule_InjectTripDetailActivity {
    private ActivityModule_InjectTripDetailActivity() {}

    /**
     * Keyed by TripDetailActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TripDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TripDetailActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface TripDetailActivitySubcomponent extends AndroidInjector<TripDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TripDetailActivity> {}
    }
}
