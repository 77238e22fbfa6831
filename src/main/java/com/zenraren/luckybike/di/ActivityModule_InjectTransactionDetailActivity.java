/*
 * Contributes TransactionDetailActivity's injector factory to dagger.android's class-keyed map, so
 * the activity gets its fields filled when it requests injection. A duplicate key from another
 * module fails the Dagger build.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;

import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder injects TransactionDetailActivity.
 */
@Module(subcomponents = ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent.class)
public abstract class ActivityModule_InjectTransactionDetailActivity {
    /**
     * Unused by design, because Dagger needs no instance of this abstract module.
     */
    private ActivityModule_InjectTransactionDetailActivity() {}

    /**
     * Keyed by TransactionDetailActivity so the Android injector can find this factory by the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(TransactionDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TransactionDetailActivitySubcomponent.Builder builder);

    /**
     * Made anew for each injection and sees every binding of the parent component.
     */
    @Subcomponent
    public interface TransactionDetailActivitySubcomponent extends AndroidInjector<TransactionDetailActivity> {

        /**
         * Its create method seeds the activity, then builds this subcomponent; Dagger writes the
         * implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TransactionDetailActivity> {}
    }
}
