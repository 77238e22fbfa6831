package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.MyBalanceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects MyBalanceActivity.
 */
@Module(subcomponents = ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent.class)
public abstract class ActivityModule_InjectMyBalanceActivity {
    private ActivityModule_InjectMyBalanceActivity() {}

    /**
     * Keyed by MyBalanceActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MyBalanceActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MyBalanceActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface MyBalanceActivitySubcomponent extends AndroidInjector<MyBalanceActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyBalanceActivity> {}
    }
}
