/*
 * Fetches parking points around a coordinate, maps each to ParkingPointVO and hands the list to
 * MapView, toggling a loading indicator around the request. Each request's subscription is kept in
 * compositeDisposable until onCleared clears it.
 */
package com.belvabex.map.presentation

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import com.google.maps.android.clustering.ClusterItem
import com.belvabex.map.presentation.mapper.ParkingPointVOMapper
import com.belvabex.map.ui.MapView
import com.zenraren.luckybike.core.BikeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MapViewModel @Inject constructor(
    private val view: MapView,
    private val bikeApi: BikeApi,
    private val parkingPointVOMapper: ParkingPointVOMapper,
    private val sharedPreferences: SharedPreferences
) : ViewModel(), com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ClusterItem> {
  /**
   * clear() disposes held subscriptions yet stays usable, so later loads still work.
   */
  private val compositeDisposable: CompositeDisposable = CompositeDisposable()

  val locationListener: android.location.LocationListener = object : android.location.LocationListener {
    override fun onLocationChanged(location: Location?) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onProviderDisabled(provider: String?) {
    }
  }

  /**
   * Returning false marks the click as not consumed.
   */
  override fun onClusterItemClick(clusterItem: ClusterItem): Boolean {
    return false
  }

  fun loadParkingLots(latitude: Double, longitude: Double) {
    // The token comes from the "token" preference, or an empty string when none is stored. The
    // request runs on the io scheduler; because observeOn precedes map, the mapping and every view
    // call run on the main thread, except showLoading, which runs on the thread that calls this
    // method. hideLoading fires after either success or error.
    val disposable =
        bikeApi.getParkingPoints(token = sharedPreferences.getString("token", ""), latitude = latitude, longitude = longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { parkingList -> parkingList.map { parkingPointVOMapper.transform(it) } }
            .doOnSubscribe { view.showLoading() }
            .doAfterTerminate { view.hideLoading() }
            .subscribe({
              // Clearing first removes earlier results before the new list is drawn; both render
              // calls receive the same list.
              view.clear()
              view.renderParkings(it)
              view.renderPoints(it)
            },{
            })

    // Held so onCleared can stop a request still in flight.
    compositeDisposable.add(disposable)
  }

  // Injected, not made by a ViewModel provider: MapFragment calls this when its view is destroyed.
  public override fun onCleared() {
    super.onCleared()
    // Disposing here stops pending requests from calling the fragment after its view is gone.
    compositeDisposable.clear()
  }
}
