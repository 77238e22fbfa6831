/*
 * Runs the startup sequence. It first confirms the server responds, then loads the user into
 * UserHolder if a token is stored, and finally tells the view which screen to show. The work runs
 * on the IO scheduler and results arrive on the main thread. An error in either step calls
 * showNetworkError instead.
 */
package com.zenraren.luckybike.splash

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences

import com.zenraren.luckybike.core.BikeApi
import com.zenraren.luckybike.core.UserApi
import com.zenraren.luckybike.core.models.user.UserDO
import com.zenraren.luckybike.personal.UserHolder

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WelcomeViewModel @Inject constructor(
        private val view: WelcomeView,
        private val bikeApi: BikeApi,
        private val userApi: UserApi,
        sharedPreferences: SharedPreferences
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Read once at construction, so checkServer and selectNextScreen both decide on the same
     * value.
     */
    private val token = sharedPreferences.getString("token", "")

    fun checkServer() {
        val checkServerCompletable = bikeApi.checkServer()
        // The user info is only loaded when a usable token is stored
        val saveUserSingle = if (token.isNotBlank() && token != "null") {
            // If getUserInfo returns null, the chain still completes with Unit, so the subscriber
            // must check for UserDO before storing it.
            userApi.getUserInfo(token = token) ?: Single.just(Unit)
        } else {
            Single.just(Unit)
        }

        // andThen starts the user request only after the server check completes. If the check
        // fails, the user request is never made.
        val disposable = checkServerCompletable.andThen(saveUserSingle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    if (user is UserDO)
                        UserHolder.setUser(user)
                    selectNextScreen()
                }, {
                    view.showNetworkError()
                })
        compositeDisposable.add(disposable)
    }

    private fun selectNextScreen() {
        // This mirrors the test in checkServer. A blank token or the literal text "null" goes to
        // login, while any other token goes to the map.
        if (token.isBlank() || token == "null") {
            view.showLogin()
        } else {
            view.showLegacyMap()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the pending chain stops callbacks from reaching an activity that is gone.
        compositeDisposable.clear()
    }
}
