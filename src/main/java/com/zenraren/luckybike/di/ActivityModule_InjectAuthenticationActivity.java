/*
 * Lets the Android injector reach an injector for AuthenticationActivity. The abstract bind method
 * places the subcomponent's Builder in the factory map under the activity's class, and that
 * Builder creates the subcomponent that performs the injection.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.AuthenticationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects AuthenticationActivity.
 */
@Module(subcomponents = ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent.class)
public abstract class ActivityModule_InjectAuthenticationActivity {
    /**
     * The private constructor keeps the module from being instantiated; its one method is abstract
     * and only declares a binding.
     */
    private ActivityModule_InjectAuthenticationActivity() {}

    /**
     * Keyed by AuthenticationActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(AuthenticationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuthenticationActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AuthenticationActivity> {}
    }
}
