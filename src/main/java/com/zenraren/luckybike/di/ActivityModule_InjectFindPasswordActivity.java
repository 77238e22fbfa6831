package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.FindPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects FindPasswordActivity.
 */
@Module(subcomponents = ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent.class)
public abstract class ActivityModule_InjectFindPasswordActivity {
    private ActivityModule_InjectFindPasswordActivity() {}

    /**
     * Keyed by FindPasswordActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(FindPasswordActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FindPasswordActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface FindPasswordActivitySubcomponent extends AndroidInjector<FindPasswordActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FindPasswordActivity> {}
    }
}
