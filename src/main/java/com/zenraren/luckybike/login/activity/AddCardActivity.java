package com.zenraren.luckybike.login.activity;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Keeps the injector entry of ActivityModule; no screen opens it.
 */
public class AddCardActivity extends DaggerAppCompatActivity {
}
