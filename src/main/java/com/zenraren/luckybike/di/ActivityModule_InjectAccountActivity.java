package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.account.AccountActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects AccountActivity.
 */
@Module(subcomponents = ActivityModule_InjectAccountActivity.AccountActivitySubcomponent.class)
public abstract class ActivityModule_InjectAccountActivity {
    private ActivityModule_InjectAccountActivity() {}

    /**
     * Keyed by AccountActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(AccountActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AccountActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AccountActivity> {}
    }
}
