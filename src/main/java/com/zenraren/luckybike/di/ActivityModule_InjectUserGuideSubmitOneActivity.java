/*
 * Adds UserGuideSubmitOneActivity to the map of injector factories that dagger.android searches by
 * activity class when an activity requests injection. A second binding under the same key would
 * fail Dagger's build.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitOneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UserGuideSubmitOneActivity.
 */
@Module(subcomponents = ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent.class)
public abstract class ActivityModule_InjectUserGuideSubmitOneActivity {
    /**
     * Stops instantiation; Dagger handles this abstract module without an instance.
     */
    private ActivityModule_InjectUserGuideSubmitOneActivity() {}

    /**
     * Keyed by UserGuideSubmitOneActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserGuideSubmitOneActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserGuideSubmitOneActivitySubcomponent.Builder builder);

    /**
     * Built fresh per injection, sharing access to the parent component's bindings.
     */
    @Subcomponent
    public interface UserGuideSubmitOneActivitySubcomponent extends AndroidInjector<UserGuideSubmitOneActivity> {

        /**
         * Generated by Dagger: create takes the activity, seeds it as a binding, then builds and
         * returns this subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserGuideSubmitOneActivity> {}
    }
}
