/*
 * Splash screen that goes full screen, initializes ShareSDK and, when a network is available, asks
 * WelcomeViewModel to check the server. The view model answers through WelcomeView, either opening
 * the map or intro screen or reporting a server failure. With no network, a dialog is shown and no
 * check runs.
 */
package com.zenraren.luckybike.splash

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import cn.sharesdk.framework.ShareSDK

import com.zenraren.luckybike.R
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity
import com.zenraren.luckybike.login.intro.IntroActivity
import com.zenraren.luckybike.utils.CommonUtils

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class WelcomeActivity : DaggerAppCompatActivity(), WelcomeView {

    /**
     * DaggerAppCompatActivity fills this in during super.onCreate, so it is ready before
     * checkServer is called below.
     */
    @Inject lateinit var viewModel: WelcomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ShareSDK.initSDK(this)
        if(CommonUtils.isNetwork(this)){
            viewModel.checkServer()
        }else{
            CommonUtils.networkDialog(this,true);
        }

    }

    override fun showLegacyMap() {
        startActivity(Intent(this, LegacyMainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back does not return to it.
        this.finish()
    }

    override fun showLogin() {
        startActivity(Intent(this, IntroActivity::class.java))
        this.finish()
    }

    override fun showNetworkError() {

        // The error can arrive after the activity has started finishing, and a dialog should not
        // be shown on a finishing activity.
        if(!this.isFinishing){
            CommonUtils.networkDialog(this,R.string.error_server_unavailable,true);
        }
    }
}
