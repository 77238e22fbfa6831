package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.ResetActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects ResetActivity.
 */
@Module(subcomponents = ActivityModule_InjectResetActivity.ResetActivitySubcomponent.class)
public abstract class ActivityModule_InjectResetActivity {
    private ActivityModule_InjectResetActivity() {}

    /**
     * Keyed by ResetActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ResetActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ResetActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ResetActivitySubcomponent extends AndroidInjector<ResetActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ResetActivity> {}
    }
}
