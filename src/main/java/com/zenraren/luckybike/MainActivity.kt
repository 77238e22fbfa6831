/*
 * Hosts the city selector as the first fragment in R.id.container and sets up the shared title
 * bar. Back presses from the system or from the left title icon go to the current fragment first.
 */
package com.zenraren.luckybike

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenraren.luckybike.cityselector.ui.CitySelectorFragment
import com.zenraren.luckybike.core.arch.BackNavigationCallback

import dagger.android.support.DaggerAppCompatActivity

class MainActivity : DaggerAppCompatActivity() {

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // Fragments that are not a BackNavigationCallback get default back handling. For a
        // callback fragment, a result of true lets the activity go back, and false means the
        // fragment handled it and nothing more happens.
        if (fragment !is BackNavigationCallback || fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_layout)

        findViewById<View>(R.id.titleRightImageIv).visibility = View.GONE
        findViewById<TextView>(R.id.titleTv)
                .text = getString(R.string.menu_change_city)

        // A recreated activity gets its fragment back from the saved state, so it is added only once.
        if (savedInstanceState == null) supportFragmentManager
                .beginTransaction()
                .add(R.id.container, CitySelectorFragment())
                .commit()

        // This goes through the same routing as the system back button.
        findViewById<View>(R.id.titleLeftImageIv).setOnClickListener { onBackPressed() }
    }
}
