package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UserGuideWebActivity.
 */
@Module(subcomponents = ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent.class)
public abstract class ActivityModule_InjectUserGuideWebActivity {
    private ActivityModule_InjectUserGuideWebActivity() {}

    /**
     * Keyed by UserGuideWebActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserGuideWebActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserGuideWebActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface UserGuideWebActivitySubcomponent extends AndroidInjector<UserGuideWebActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserGuideWebActivity> {}
    }
}
