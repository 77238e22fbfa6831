/*
 * Adds PersonalInformationActivity to dagger.android's map of activity injector factories, so that
 * activity can be member-injected once this module is installed in a parent component.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.PersonalInformationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects PersonalInformationActivity.
 */
@Module(subcomponents = ActivityModule_InjectPersonalInformationActivity.PersonalInformationActivitySubcomponent.class)
public abstract class ActivityModule_InjectPersonalInformationActivity {
    /**
     * Never instantiated, because Dagger reads the abstract binding from the class itself.
     */
    private ActivityModule_InjectPersonalInformationActivity() {}

    /**
     * Keyed by PersonalInformationActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(PersonalInformationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PersonalInformationActivitySubcomponent.Builder builder);

    /**
     * Each injection builds a fresh instance of this subcomponent, which can use every binding of
     * its parent component.
     */
    @Subcomponent
    public interface PersonalInformationActivitySubcomponent extends AndroidInjector<PersonalInformationActivity> {

        /**
         * As an AndroidInjector.Builder it is also an AndroidInjector.Factory: create seeds the
         * activity instance, then builds the subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PersonalInformationActivity> {}
    }
}
