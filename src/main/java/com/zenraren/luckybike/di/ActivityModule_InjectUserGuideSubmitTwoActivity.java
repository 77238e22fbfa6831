/*
 * Registers UserGuideSubmitTwoActivity's injector factory in the class-keyed map that
 * dagger.android uses to inject activities. Another module binding the same key into this map
 * would fail Dagger's build.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitTwoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UserGuideSubmitTwoActivity.
 */
@Module(subcomponents = ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent.class)
public abstract class ActivityModule_InjectUserGuideSubmitTwoActivity {
    /**
     * Blocks instantiation, as this abstract module needs no instance.
     */
    private ActivityModule_InjectUserGuideSubmitTwoActivity() {}

    /**
     * Keyed by UserGuideSubmitTwoActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserGuideSubmitTwoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserGuideSubmitTwoActivitySubcomponent.Builder builder);

    /**
     * Created once per injection, with access to the parent component's bindings.
     */
    @Subcomponent
    public interface UserGuideSubmitTwoActivitySubcomponent extends AndroidInjector<UserGuideSubmitTwoActivity> {

        /**
         * Its generated create seeds the given activity and builds this subcomponent, which then
         * injects that activity.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserGuideSubmitTwoActivity> {}
    }
}
