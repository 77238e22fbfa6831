package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects RechargeActivity.
 */
@Module(subcomponents = ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent.class)
public abstract class ActivityModule_InjectRechargeActivity {
    private ActivityModule_InjectRechargeActivity() {}

    /**
     * Keyed by RechargeActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RechargeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RechargeActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface RechargeActivitySubcomponent extends AndroidInjector<RechargeActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RechargeActivity> {}
    }
}
