/*
 * Dagger module that lets dagger.android inject WelcomeActivity. The @Binds @IntoMap method puts
 * the subcomponent's Builder into the map of injector factories under the WelcomeActivity class
 * key. The subcomponent then supplies the activity's bindings from WelcomeActivityModule.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.splash.WelcomeActivity;
import com.zenraren.luckybike.splash.WelcomeActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class ActivityModule_InjectWelcomeActivity {
    private ActivityModule_InjectWelcomeActivity() {}

    /**
     * The Builder is bound as the activity's AndroidInjector.Factory, so asking the map for
     * WelcomeActivity builds this subcomponent.
     */
    @Binds
    @IntoMap
    @ActivityKey(WelcomeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Builder builder);

    @Subcomponent(modules = WelcomeActivityModule.class)
    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
    }
}
