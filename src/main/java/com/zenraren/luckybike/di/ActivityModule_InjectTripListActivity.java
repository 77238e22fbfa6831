package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.TripListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects TripListActivity.
 */
@Module(subcomponents = ActivityModule_InjectTripListActivity.TripListActivitySubcomponent.class)
public abstract class ActivityModule_InjectTripListActivity {
    private ActivityModule_InjectTripListActivity() {}

    /**
     * Keyed by TripListActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TripListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TripListActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface TripListActivitySubcomponent extends AndroidInjector<TripListActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TripListActivity> {}
    }
}
