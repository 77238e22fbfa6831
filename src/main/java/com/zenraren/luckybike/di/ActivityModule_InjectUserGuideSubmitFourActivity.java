/*
 * Lets dagger.android inject UserGuideSubmitFourActivity: its subcomponent builder is stored under
 * that activity's class in the multibound factory map, which is used only when this module belongs
 * to a parent component.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitFourActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UserGuideSubmitFourActivity.
 */
@Module(subcomponents = ActivityModule_InjectUserGuideSubmitFourActivity.UserGuideSubmitFourActivitySubcomponent.class)
public abstract class ActivityModule_InjectUserGuideSubmitFourActivity {
    /**
     * Never called, because the module exposes only an abstract binding for Dagger.
     */
    private ActivityModule_InjectUserGuideSubmitFourActivity() {}

    /**
     * Keyed by UserGuideSubmitFourActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserGuideSubmitFourActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserGuideSubmitFourActivitySubcomponent.Builder builder);

    /**
     * Each injection of the activity builds a new instance of this, with the parent's bindings
     * available.
     */
    @Subcomponent
    public interface UserGuideSubmitFourActivitySubcomponent extends AndroidInjector<UserGuideSubmitFourActivity> {

        /**
         * Acts as the bound factory: create seeds the given activity, then builds the subcomponent
         * whose inject fills it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserGuideSubmitFourActivity> {}
    }
}
