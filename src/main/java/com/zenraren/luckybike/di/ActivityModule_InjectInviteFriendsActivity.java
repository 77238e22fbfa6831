package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.InviteFriendsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects InviteFriendsActivity.
 */
@Module(subcomponents = ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent.class)
public abstract class ActivityModule_InjectInviteFriendsActivity {
    private ActivityModule_InjectInviteFriendsActivity() {}

    /**
     * Keyed by InviteFriendsActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(InviteFriendsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(InviteFriendsActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface InviteFriendsActivitySubcomponent extends AndroidInjector<InviteFriendsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InviteFriendsActivity> {}
    }
}
