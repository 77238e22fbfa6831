package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects MyDepositActivity.
 */
@Module(subcomponents = ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent.class)
public abstract class ActivityModule_InjectMyDepositActivity {
    private ActivityModule_InjectMyDepositActivity() {}

    /**
     * Keyed by MyDepositActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MyDepositActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MyDepositActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface MyDepositActivitySubcomponent extends AndroidInjector<MyDepositActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyDepositActivity> {}
    }
}
