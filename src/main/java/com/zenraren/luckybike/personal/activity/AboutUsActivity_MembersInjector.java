/*
 * Injects an AboutUsActivity by handing it the support and framework fragment injectors it
 * inherits from DaggerAppCompatActivity; no other fields are set. Each injection calls get on both
 * providers and passes the results to the static setters of
 * DaggerAppCompatActivity_MembersInjector. The constructor and create take the support provider
 * first and the framework provider second.
 */
package com.zenraren.luckybike.personal.activity;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {

    private final Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
            supportFragmentInjectorProvider;

    public AboutUsActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
                    supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {

        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    }

    /**
     * A static factory that does the same as the constructor and returns the injector as its
     * interface type.
     */
    public static MembersInjector<AboutUsActivity> create(
            Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
                    supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {

        return new AboutUsActivity_MembersInjector(
                supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
    }

    /**
     * Sets the support fragment injector before the framework one. Each get returns whatever the
     * provider supplies, new or shared.
     */
    @Override
    public void injectMembers(AboutUsActivity instance) {

        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, this.supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, this.frameworkFragmentInjectorProvider.get());
    }
}
