package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.userguide.ReportSubmitActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects ReportSubmitActivity.
 */
@Module(subcomponents = ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent.class)
public abstract class ActivityModule_InjectReportSubmitActivity {
    private ActivityModule_InjectReportSubmitActivity() {}

    /**
     * Keyed by ReportSubmitActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ReportSubmitActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ReportSubmitActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ReportSubmitActivitySubcomponent extends AndroidInjector<ReportSubmitActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReportSubmitActivity> {}
    }
}
