package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.NavigationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects NavigationActivity.
 */
@Module(subcomponents = ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent.class)
public abstract class ActivityModule_InjectNavigationActivity {
    private ActivityModule_InjectNavigationActivity() {}

    /**
     * Keyed by NavigationActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(NavigationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(NavigationActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface NavigationActivitySubcomponent extends AndroidInjector<NavigationActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NavigationActivity> {}
    }
}
