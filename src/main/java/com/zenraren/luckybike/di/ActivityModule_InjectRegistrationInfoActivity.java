/*
 * Makes RegistrationInfoActivity injectable through dagger.android by adding its subcomponent
 * builder to the map of injector factories keyed by activity class.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.RegistrationInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects RegistrationInfoActivity.
 */
@Module(subcomponents = ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent.class)
public abstract class ActivityModule_InjectRegistrationInfoActivity {
    /**
     * Prevents creating instances; Dagger only processes the annotations.
     */
    private ActivityModule_InjectRegistrationInfoActivity() {}

    /**
     * Keyed by RegistrationInfoActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RegistrationInfoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RegistrationInfoActivitySubcomponent.Builder builder);

    /**
     * A new instance is made for each injection and inherits all bindings of the parent component.
     */
    @Subcomponent
    public interface RegistrationInfoActivitySubcomponent extends AndroidInjector<RegistrationInfoActivity> {

        /**
         * Seeds the activity on create, then builds the subcomponent, so the activity itself can
         * be injected into its own dependencies.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegistrationInfoActivity> {}
    }
}
