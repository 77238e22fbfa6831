package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UserGuideActivity.
 */
@Module(subcomponents = ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent.class)
public abstract class ActivityModule_InjectUserGuideActivity {
    private ActivityModule_InjectUserGuideActivity() {}

    /**
     * Keyed by UserGuideActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserGuideActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserGuideActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface UserGuideActivitySubcomponent extends AndroidInjector<UserGuideActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserGuideActivity> {}
    }
}
