/*
 * Sets up the application and its dependency graphs. The core component is built when the object
 * is constructed. onCreate initializes Firebase, analytics, Crashlytics, VK and Storage, then
 * builds the application component on top of the core one. Building it injects the two dispatching
 * injectors that dagger-android uses for activities and support fragments. Those injectors are
 * lateinit, so calling activityInjector or supportFragmentInjector before onCreate finishes
 * throws.
 */
package com.zenraren.luckybike

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment

import com.crashlytics.android.Crashlytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.mob.MobApplication
import com.zenraren.luckybike.core.di.CoreComponent
import com.zenraren.luckybike.core.di.CoreComponentProvider
import com.zenraren.luckybike.core.di.DaggerCoreComponent
import com.zenraren.luckybike.di.DaggerApplicationComponent
import com.vk.sdk.VKSdk

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

class LuckyBikeApplication : MobApplication(), HasActivityInjector, HasSupportFragmentInjector, CoreComponentProvider {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * The tracker is fetched on first read and reused afterwards.
     */
    val defaultTracker: Tracker by lazy {
        Analytics.getInstance().defaultTracker
    }

    /**
     * getCoreComponent and the application component both receive this one instance.
     */
    private val coreComponent: CoreComponent = DaggerCoreComponent.builder()
            .context(this)
            .build()

    override fun getCoreComponent(): CoreComponent = coreComponent

    var isUpdateVersions = true

    override fun onCreate() {
        super.onCreate()
        val context: Context = this

        // All of this setup runs before inject, so anything created during injection starts after
        // it.
        FirebaseApp.initializeApp(context)
        Analytics.getInstance().init(context)
        Fabric.with(context, Crashlytics())

        VKSdk.initialize(context)

        Storage.init(context)

        // inject fills activityInjector and fragmentInjector.
        DaggerApplicationComponent.builder()
                .context(context)
                .core(coreComponent)
                .create(this)
                .inject(this)
    }

    /**
     * Only delegates to super; the override widens visibility to public.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

}
