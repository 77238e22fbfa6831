package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.googlemap.activity.UnLockActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects UnLockActivity.
 */
@Module(subcomponents = ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent.class)
public abstract class ActivityModule_InjectUnLockActivity {
    private ActivityModule_InjectUnLockActivity() {}

    /**
     * Keyed by UnLockActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(UnLockActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UnLockActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface UnLockActivitySubcomponent extends AndroidInjector<UnLockActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UnLockActivity> {}
    }
}
