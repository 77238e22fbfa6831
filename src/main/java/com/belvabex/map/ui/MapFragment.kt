/*
 * Shows a map of parking points around the device. When the map finishes loading, the fragment
 * sets up clustering, a parking marker icon and item clicks, checks location permission, and
 * centers the camera on the last known location, which it also passes to the injected view model
 * to load parking lots. The permission flag is state shared by updateMapUI, getDeviceLocation and
 * zoomToUserLocation, and both setup calls run again once a permission result arrives. The MapView
 * methods draw lots as polygons or cluster points, clear the map and toggle a progress view.
 * Location updates registered with the view model's listener are removed when the view is
 * destroyed.
 */
package com.belvabex.map.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.belvabex.map.R
import com.belvabex.map.presentation.ClusterManager
import com.belvabex.map.presentation.MapViewModel
import com.belvabex.map.presentation.model.ParkingPointVO

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import com.zenraren.luckybike.core.ImageUtils
import com.zenraren.luckybike.core.PermissionUtils

class MapFragment : DaggerFragment(), MapView {

    private companion object {
        /**
         * Only this code is matched in onRequestPermissionsResult; a result for any other code
         * leaves the permission flag unchanged.
         */
        const val LOCATION_ACCESS_PERMISSION_REQUEST = 1984
        /**
         * Passed as minDistance to requestLocationUpdates, so the listener hears about moves of at
         * least 100 m.
         */
        const val LOCATION_UPDATE_DISTANCE_METERS = 100f
        /**
         * Passed as minTime, so updates from each provider come no more than every 500 ms.
         */
        const val LOCATION_UPDATE_DELAY_MILLIS = 500L
        /**
         * Shared by both camera moves, so a map load and a button tap end at the same zoom.
         */
        const val DEFAULT_MAP_ZOOM: Float = 15f
    }

    /**
     * These stay null until onMapReady runs; later uses go through ?. so calls made before the map
     * is ready do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationManager: LocationManager? = null
    private var clusterManager: ClusterManager<ClusterItem>? = null

    /**
     * False until onMapReady checks it; afterwards only a permission result changes it.
     */
    private var isLocationPermissionGranted = false

    @Inject
    lateinit var viewModel: MapViewModel

    /**
     * Built once per map load and read by the renderer for each single item it draws.
     */
    private var markerIcon: BitmapDescriptor? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_map_layout, container, false)
        (childFragmentManager.findFragmentById(R.id.googleMapFragment) as SupportMapFragment).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(view.context)
                locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                googleMap = map
                clusterManager = ClusterManager<ClusterItem>(view.context!!, map)
                // Passing the cluster manager as the camera-idle listener lets it react whenever
                // the camera stops moving.
                googleMap?.setOnCameraIdleListener(clusterManager)
                // Non-null copy captured by the marker click listener below.
                val manager = clusterManager!!
                manager.setOnClusterItemClickListener(object : com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ClusterItem> {
                    override fun onClusterItemClick(item: ClusterItem): Boolean {
                        return this@MapFragment.showParkingLot(item)
                    }

                })
                // Hands every marker click to the cluster manager, which then calls the item click
                // listener above.
                googleMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker?): Boolean {
                        return manager.onMarkerClick(marker)
                    }
                })

                markerIcon = ImageUtils.bitmapDescriptorFromVector(view.context, R.drawable.ic_parking)
                // Only single items get the parking icon; cluster markers keep the default
                // renderer's look.
                clusterManager!!.renderer = object : DefaultClusterRenderer<ClusterItem>(view.context, map, clusterManager!!) {
                    override fun onBeforeClusterItemRendered(item: ClusterItem?, markerOptions: MarkerOptions?) {
                        markerOptions?.icon(markerIcon)
                    }
                }
                // Both coarse and fine location are checked together, so one flag covers them.
                isLocationPermissionGranted = PermissionUtils.checkPermissions(
                        view.context, listOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION))
                // Either turns on the location layer and updates, or asks for permission when it
                // is missing.
                updateMapUI()


                // Runs at map load if permission is granted, and again when it is granted
                // (onRequestPermissionsResult).
                getDeviceLocation()
                // The custom button stands in for the built-in my-location button disabled in
                // updateMapUI.
                view.findViewById<ImageView>(R.id.imZoomToLocation).setOnClickListener {
                    zoomToUserLocation()
                }
            }

        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes what onMapReady started: the location updates and the requests of the view model.
        locationManager?.removeUpdates(viewModel.locationListener)
        viewModel.onCleared()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            LOCATION_ACCESS_PERMISSION_REQUEST -> {
                // If request is cancelled, the result arrays are empty.
                isLocationPermissionGranted = if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    true
                } else {
                    false
                }
            }
        }
        // Runs for every request code; if permission is still denied, updateMapUI asks for it
        // again.
        updateMapUI()
        getDeviceLocation()
    }

    private fun getDeviceLocation() {
        try {
            if (isLocationPermissionGranted) {
                // lastLocation is a Task; with the activity passed in, the listener is tied to
                // that activity's lifecycle.
                val location = fusedLocationProviderClient?.lastLocation
                location?.addOnCompleteListener(activity as Activity) { task ->
                    if (task.isSuccessful) {
                        // Set the map's camera position to the current location of the device.
                        val lastKnownLocation = task.result
                        // A null result means no cached location, so neither the camera move nor
                        // the parking lot load happens.
                        if (lastKnownLocation != null) {
                            googleMap?.moveCamera(CameraUpdateFactory
                                    .newLatLngZoom(LatLng(lastKnownLocation.latitude,
                                            lastKnownLocation.longitude), DEFAULT_MAP_ZOOM
                                    ))
                            // Parking lots are loaded for the device position only here, not when
                            // the zoom button is tapped.
                            viewModel.loadParkingLots(
                                    lastKnownLocation.latitude,
                                    lastKnownLocation.longitude
                            )

                        }
                    } else {
                        // A failed task gives the same long toast as a SecurityException.
                        Toast.makeText(context, "Не удалось получить права на использование геолокации", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: SecurityException) {
            Toast.makeText(context, "Не удалось получить права на использование геолокации", Toast.LENGTH_LONG).show()

        }
    }

    private fun getLocationPermission() {
        /**
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */

        requestPermissions(listOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                LOCATION_ACCESS_PERMISSION_REQUEST)

    }

    /**
     * Returns the map, or null before onMapReady; apply on a null map skips all settings.
     */
    private fun updateMapUI(): GoogleMap? {
        try {
            return googleMap?.apply {
                // Always off; the fragment's own imZoomToLocation button is used instead.
                uiSettings.isMyLocationButtonEnabled = false
                if (isLocationPermissionGranted) {
                    isMyLocationEnabled = true
                    uiSettings.isZoomControlsEnabled = true

                    // Both the gps and network providers feed the same view model listener;
                    // nothing is registered when locationManager is null.
                    locationManager?.requestLocationUpdates("gps", LOCATION_UPDATE_DELAY_MILLIS,
                            LOCATION_UPDATE_DISTANCE_METERS, viewModel.locationListener)
                    locationManager?.requestLocationUpdates("network", LOCATION_UPDATE_DELAY_MILLIS,
                            LOCATION_UPDATE_DISTANCE_METERS, viewModel.locationListener)

                } else {
                    isMyLocationEnabled = false
                    uiSettings.isZoomControlsEnabled = false
                    // The answer arrives in onRequestPermissionsResult, which calls this method
                    // again.
                    getLocationPermission()
                }
            }
        } catch (e: SecurityException) {
            Toast.makeText(context, "Не удалось получить права на использование геолокации", Toast.LENGTH_LONG).show()
        }
        // Reached after a SecurityException too, returning the same map reference.
        return googleMap
    }

    /**
     * Same lookup as getDeviceLocation, but it only moves the camera and loads nothing.
     */
    private fun zoomToUserLocation() {
        try {
            if (isLocationPermissionGranted) {
                val location = fusedLocationProviderClient?.lastLocation
                location?.addOnCompleteListener(activity as Activity) { task ->
                    if (task.isSuccessful) {
                        // Set the map's camera position to the current location of the device.
                        val lastKnownLocation = task.result
                        if (lastKnownLocation != null) {
                            googleMap?.moveCamera(CameraUpdateFactory
                                    .newLatLngZoom(LatLng(lastKnownLocation.latitude,
                                            lastKnownLocation.longitude), DEFAULT_MAP_ZOOM
                                    ))

                        }
                    } else {
                        Toast.makeText(context, "Не удалось получить права на использование геолокации", Toast.LENGTH_LONG).show()
                        // On failure the built-in location button is also kept off.
                        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        } catch (e: SecurityException) {
            Toast.makeText(context, "Не удалось получить права на использование геолокации", Toast.LENGTH_LONG).show()

        }
    }

    private fun showParkingLot(parkingLot: ClusterItem): Boolean {
        // Treats the clicked item as a ParkingPointVO and shows its details tagged by the
        // fragment's class name; returning true marks the click handled.
        ParkingViewFragment.newInstance(parkingLot as ParkingPointVO, context!!).let { it.show(fragmentManager, it.javaClass.name) }
        return true
    }

    override fun renderParkings(parkingList: List<ParkingPointVO>) {
        clusterManager?.run {
            // Passes one list of points per parking lot to the cluster manager's renderPolygons.
            renderPolygons(parkingList.map { it.latLngs })
        }
    }

    override fun clear() {
        // Removes everything drawn on the map.
        googleMap?.clear()
    }

    override fun renderPoints(pointsList: List<ClusterItem>) {
        clusterManager?.run {
            // Clustering right after adding makes the new points show at once; each call adds to
            // the items already present.
            addItems(pointsList)
            cluster()
        }
    }

    override fun showLoading() {
        // view!! throws if called before onCreateView or after the view is destroyed; a missing
        // progress view is skipped.
        view!!.findViewById<View?>(R.id.progressStateView)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view!!.findViewById<View?>(R.id.progressStateView)?.visibility = View.GONE
    }
}
