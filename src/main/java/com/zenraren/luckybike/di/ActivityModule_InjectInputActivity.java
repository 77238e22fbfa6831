package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.googlemap.activity.InputActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects InputActivity.
 */
@Module(subcomponents = ActivityModule_InjectInputActivity.InputActivitySubcomponent.class)
public abstract class ActivityModule_InjectInputActivity {
    private ActivityModule_InjectInputActivity() {}

    /**
     * Keyed by InputActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(InputActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(InputActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface InputActivitySubcomponent extends AndroidInjector<InputActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InputActivity> {}
    }
}
