package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.AddCardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects AddCardActivity.
 */
@Module(subcomponents = ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent.class)
public abstract class ActivityModule_InjectAddCardActivity {
    private ActivityModule_InjectAddCardActivity() {}

    /**
     * Keyed by AddCardActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(AddCardActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddCardActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AddCardActivitySubcomponent extends AndroidInjector<AddCardActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddCardActivity> {}
    }
}
