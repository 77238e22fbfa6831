/*
 * Puts a factory for PhoneConfirmationActivity into the class-keyed map that dagger.android
 * consults when that activity asks to be injected. Another module binding the same key into that
 * map would fail Dagger's build as a duplicate key.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.phoneconfirmation.PhoneConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects PhoneConfirmationActivity.
 */
@Module(subcomponents = ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent.class)
public abstract class ActivityModule_InjectPhoneConfirmationActivity {
    /**
     * Blocks instantiation, because the module holds only an abstract binding.
     */
    private ActivityModule_InjectPhoneConfirmationActivity() {}

    /**
     * Keyed by PhoneConfirmationActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(PhoneConfirmationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PhoneConfirmationActivitySubcomponent.Builder builder);

    /**
     * One instance is created per injection, with access to the parent component's bindings.
     */
    @Subcomponent
    public interface PhoneConfirmationActivitySubcomponent extends AndroidInjector<PhoneConfirmationActivity> {

        /**
         * Dagger generates the concrete builder; the activity passed to create becomes a binding
         * inside the subcomponent before build runs.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PhoneConfirmationActivity> {}
    }
}
