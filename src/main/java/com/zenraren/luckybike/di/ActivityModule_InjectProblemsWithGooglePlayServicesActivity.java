/*
 * Registers ProblemsWithGooglePlayServicesActivity with dagger.android, so injecting that activity
 * finds its subcomponent builder by class and uses it to fill the activity's fields. The entry
 * exists only if a parent component lists this module.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.ProblemsWithGooglePlayServicesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects ProblemsWithGooglePlayServicesActivity.
 */
@Module(subcomponents = ActivityModule_InjectProblemsWithGooglePlayServicesActivity.ProblemsWithGooglePlayServicesActivitySubcomponent.class)
public abstract class ActivityModule_InjectProblemsWithGooglePlayServicesActivity {
    /**
     * Keeps the module abstract-only; Dagger never calls this constructor.
     */
    private ActivityModule_InjectProblemsWithGooglePlayServicesActivity() {}

    /**
     * Keyed by ProblemsWithGooglePlayServicesActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ProblemsWithGooglePlayServicesActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ProblemsWithGooglePlayServicesActivitySubcomponent.Builder builder);

    /**
     * Created anew for every injection of the activity and scoped to that one call, while still
     * seeing the parent's bindings.
     */
    @Subcomponent
    public interface ProblemsWithGooglePlayServicesActivitySubcomponent extends AndroidInjector<ProblemsWithGooglePlayServicesActivity> {

        /**
         * Satisfies the factory type bound above: create seeds the activity, then build returns
         * the subcomponent whose inject call fills the activity.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProblemsWithGooglePlayServicesActivity> {}
    }
}
