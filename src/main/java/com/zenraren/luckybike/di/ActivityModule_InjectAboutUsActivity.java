package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.AboutUsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects AboutUsActivity.
 */
@Module(subcomponents = ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent.class)
public abstract class ActivityModule_InjectAboutUsActivity {
    private ActivityModule_InjectAboutUsActivity() {}

    /**
     * Keyed by AboutUsActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(AboutUsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AboutUsActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AboutUsActivitySubcomponent extends AndroidInjector<AboutUsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AboutUsActivity> {}
    }
}
