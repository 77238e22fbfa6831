/*
 * Fetches the city list for the picker and saves the user's chosen city through the remote APIs,
 * reporting progress, results and errors to the injected view. Both requests read the stored
 * token, run on the IO scheduler and deliver results on the main thread. Loading is shown on
 * subscribe and hidden after success or error. Both subscriptions go into one CompositeDisposable,
 * which onCleared empties.
 */
package com.zenraren.luckybike.cityselector

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences

import com.zenraren.luckybike.cityselector.ui.CitySelectorView
import com.zenraren.luckybike.core.BikeApi
import com.zenraren.luckybike.core.UserApi
import com.zenraren.luckybike.personal.UserHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CitySelectorViewModel @Inject constructor(
        private val view: CitySelectorView,
        private val bikeApi: BikeApi,
        private val userApi: UserApi,
        private val cityVOMapper: CityVOMapper,
        private val sharedPreferences: SharedPreferences
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    fun loadCityList() {
        val disposable = bikeApi.getCityList(token = sharedPreferences.getString("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { list ->
                    val user = UserHolder.getUser()
                    // The current user's city id, if there is one, decides which item starts
                    // checked; with no user or no city, every item stays unchecked.
                    val cityId: Long? = user?.userInfo?.cityId
                    // Only cities explicitly marked as non-test are shown
                    list.filter {
                        it.test == false
                    }.map {
                        val vo = cityVOMapper.transform(it)
                        // Example: with cityId 3, the mapped item with id 3 gets isSelected true
                        // and all others keep the mapper's false.
                        if (cityId != null && vo.id == cityId) {
                            vo.isSelected = true
                        }
                        vo
                    }
                }
                .doOnSubscribe { view.showLoading() }
                .doAfterTerminate { view.hideLoading() }
                .subscribe({
                    view.showCityList(it)
                }, {
                    view.showError()
                })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun selectCity(cityId: Long) {
        val token = sharedPreferences.getString("token", "")
        // andThen fetches the user info only after setting the city completes, so a failure in
        // either call goes to showError and skips the update.
        val disposable = bikeApi.setUserCity(token = token, cityId = cityId)
                .andThen(
                        userApi.getUserInfo(token = token)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading() }
                .doAfterTerminate { view.hideLoading() }
                .subscribe ({
                    // The holder is updated before the view is told, so a later loadCityList marks
                    // the newly chosen city.
                    UserHolder.setUser(it)
                    view.showCitySelected(cityId)
                }, {
                    view.showError()
                })
        compositeDisposable.add(disposable)
    }
}
