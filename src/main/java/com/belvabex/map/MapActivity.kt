/*
 * Shows the map screen: the layout is inflated, MapFragment is added once into the container, and
 * a title-bar icon from the shared core layout acts as the back button.
 */
package com.belvabex.map

import android.os.Bundle
import android.view.View
import com.belvabex.map.ui.MapFragment
import dagger.android.support.DaggerAppCompatActivity

class MapActivity : DaggerAppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main_layout)

    // Only on first creation; after recreation the fragment manager restores the existing
    // fragment, so adding again would stack a duplicate.
    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
        .add(R.id.container, MapFragment())
        .commit()

    findViewById<View>(com.zenraren.luckybike.core.R.id.titleLeftImageIv).setOnClickListener { onBackPressed() }
  }
}
