/*
 * Makes UserGuideSubmitThreeActivity injectable by storing its subcomponent builder in
 * dagger.android's factory map under the activity's class, an entry that appears only once a
 * parent component installs this module.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitThreeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UserGuideSubmitThreeActivity.
 */
@Module(subcomponents = ActivityModule_InjectUserGuideSubmitThreeActivity.UserGuideSubmitThreeActivitySubcomponent.class)
public abstract class ActivityModule_InjectUserGuideSubmitThreeActivity {
    /**
     * Never instantiated, because Dagger reads only the abstract binding declared here.
     */
    private ActivityModule_InjectUserGuideSubmitThreeActivity() {}

    /**
     * Keyed by UserGuideSubmitThreeActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserGuideSubmitThreeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserGuideSubmitThreeActivitySubcomponent.Builder builder);

    /**
     * A new instance is created for each injection, and it can reach all bindings of its parent.
     */
    @Subcomponent
    public interface UserGuideSubmitThreeActivitySubcomponent extends AndroidInjector<UserGuideSubmitThreeActivity> {

        /**
         * Serves as the bound factory: create seeds the activity, then builds the subcomponent
         * whose inject call fills it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserGuideSubmitThreeActivity> {}
    }
}
