package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects MainActivity.
 */
@Module(subcomponents = ActivityModule_InjectMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_InjectMainActivity {
    private ActivityModule_InjectMainActivity() {}

    /**
     * Keyed by MainActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
