package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.login.activity.MembershipActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects MembershipActivity.
 */
@Module(subcomponents = ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent.class)
public abstract class ActivityModule_InjectMembershipActivity {
    private ActivityModule_InjectMembershipActivity() {}

    /**
     * Keyed by MembershipActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(MembershipActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MembershipActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface MembershipActivitySubcomponent extends AndroidInjector<MembershipActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MembershipActivity> {}
    }
}
