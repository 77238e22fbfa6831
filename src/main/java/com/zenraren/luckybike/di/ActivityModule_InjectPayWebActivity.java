package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.payment.PayWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects PayWebActivity.
 */
@Module(subcomponents = ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent.class)
public abstract class ActivityModule_InjectPayWebActivity {
    private ActivityModule_InjectPayWebActivity() {}

    /**
     * Keyed by PayWebActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(PayWebActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PayWebActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PayWebActivitySubcomponent extends AndroidInjector<PayWebActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PayWebActivity> {}
    }
}
