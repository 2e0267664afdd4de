/*
 * Shows a Mapbox map in a fragment and reports its state to the host activity. onCreateView
 * inflates the binding, and onViewCreated takes its MapView. After the style loads, setupMap
 * configures compass, location and annotations, then builds the MapHelper that the camera methods
 * delegate to. Camera animator callbacks become move started, idle or canceled events for a host
 * implementing MapEventListener. onDestroyView tears this down again.
 */
package app.map

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import geo.LatLng
import ir.lorrilix.passenger.activities.PermissionActivity
import ir.lorrilix.passenger.application.App
import app.databinding.MapBoxViewBinding
import app.map.helper.MapHelper
import maps.MapEventListener
import base.BaseFragment

open class MapFragment : BaseFragment(), OnMoveListener, CameraAnimationsLifecycleListener {
 private var annotationManager: PointAnnotationManager? = null
 private var binding: MapBoxViewBinding? = null
 private var mapController: MapHelper? = null
 private var mapView: MapView? = null
 private var styleUrl: String? = null


 /**
  * Needs onCreateView to have set binding first; without a host activity, binding or map view,
  * nothing is set up.
  */
 override fun onViewCreated(view: View) {
  super.onViewCreated(view)
  try {
   if (getHostActivity() != null) {
    if (binding != null && binding!!.mapViewAlias != null) {
     mapView = binding!!.mapViewAlias
     if (mapView != null) {
      mapView!!.mapboxMap?.let { map->
       // Falls back to the stored style when none was set
       val url = styleUrl ?: App.getInstance().prefs.getMapStyleUrl()
       // Loading is asynchronous, so mapController stays null and the camera methods do nothing
       // until this callback runs setupMap. A null url throws at url!!, and the catch below ends
       // setup.
       map.loadStyle(url!!) {s->
        setupMap(map,s)
       }
      }
      // Runs right after the style request, not after it loads, so onMapViewInit reaches the
      // parent before onMapReady.
      initMapView()
     }
    }
   }
  } catch (e: Exception) {
  }
 }


 private fun setupMap(m: MapboxMap,s: Style) {
  mapView?.let {
    val compassPlugin = it.compass
    compassPlugin?.updateSettings {
     enabled = false
    }
  }
  enableLocationComponent()
  // The annotation manager must exist before MapHelper is built, since the helper receives its
  // current value at construction.
  createAnnotationManager()
  mapController = MapHelper(this,
   annotationManager,
   m,
   mapView,
   resources!!,
   defaultLatitude,
   defaultLongitude)
  // Both events fire back to back, onMapReady first.
  getMapParent()?.onMapReady()
  // Notify map ready
  getMapParent()?.onMapLoaded()
 }

 /**
  * Null when there is no host or it does not implement MapEventListener, which makes each
  * forwarding call a no-op.
  */
 fun getMapParent(): MapEventListener? = getHostActivity() as? MapEventListener


fun onMapMoveStarted() {
 getMapParent()?.onCameraMoveStarted()
}
fun onCameraIdle(){
 getMapParent()?.onCameraIdle()
}
fun onCameraMoveCanceled() {
 getMapParent()?.onCameraMoveCanceled()
}


 private fun createAnnotationManager() {
  annotationManager = mapView?.let { it.annotations?.createPointAnnotationManager() }
 }

 private fun enableLocationComponent() {
  // Without location permission, the location plugin is left untouched.
  if (PermissionsManager.areLocationPermissionsGranted(App.getInstance())) {
   mapView?.let { it.location?.enabled = true }
   mapView?.let {
    val locationComponentPlugin = it.location
    locationComponentPlugin.locationPuck = createDefault2DPuck(false)
   }
   mapView?.let {
    val locationComponentPlugin = it.location
    locationComponentPlugin.pulsingEnabled = true
   }
  }


 }
 /**Map action */

 override fun onActivityStart(activity: Activity) {
  super.onActivityStart(activity)
  mapView?.onStart()
 }

 override fun onActivityStop(activity: Activity) {
  super.onActivityStop(activity)
  mapView?.onStop()
 }

 override fun getCenter() = mapController?.getCameraCenter()

 /**
  * Point.fromLngLat takes longitude first, so latitude 35.7 and longitude 51.4 become a point with
  * coordinates (51.4, 35.7).
  */
 override fun moveCamera(latLng: LatLng, zoom: Int) {
  mapController?.jumpAndFlyTo(Point.fromLngLat(latLng.longitude,latLng.latitude),zoom)
 }

 override fun setCenter(latLng: LatLng) {
  mapController?.moveCameraTo(Point.fromLngLat(latLng.longitude, latLng.latitude))
 }

 /**
  * True only once setupMap has created the helper and its map reports isValid.
  */
 override fun isMapReady(): Boolean {
  val map=mapController?.getMap()
  if(map !=null){
   return map.isValid()
  }
  return false
 }
 /** Map view life cycle*/

 override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
  binding = MapBoxViewBinding.inflate(inflater, container, false)
  return binding!!.root
 }

 /**
  * Fields are cleared after teardown, so later camera calls find null and skip the destroyed map.
  */
 override fun onDestroyView(view: View) {
  super.onDestroyView(view)
  if (mapView != null) {
   mapView!!.onDestroy()
   mapView = null
  }
  if (mapController != null) {
   mapController!!.release()
  }
  mapController = null
  annotationManager = null
 }

 override fun onPause() {
  mapController?.addCameraListener()
 }

 open fun initMapView() {
  if (!shouldSkipMapInit()) {
   if (getMapParent() != null) {
    getMapParent()?.onMapViewInit()
   }

  }
 }

 override fun onHostResume() {
  // The host is cast unconditionally, so it must be a PermissionActivity or this throws
  // ClassCastException.
  getHostActivity()?.let { (it as PermissionActivity).refresh() }
 }

 override fun onMove(detector: MoveGestureDetector): Boolean {
  return false
 }

 override fun onMoveBegin(detector: MoveGestureDetector) {
 }

 override fun onMoveEnd(detector: MoveGestureDetector) {
  }

 /**
  * Cancelling and interrupting an animation both report a canceled move, while ending reports
  * idle.
  */
 override fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, tag: String?) {
                                      onCameraMoveCanceled()
                                     }

 override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, tag: String?) {
                                      onCameraIdle()
                                   }

 override fun onAnimatorInterrupting(
  type: CameraAnimatorType,
  runningAnimator: ValueAnimator,
  runningTag: String?,
  newAnimator: ValueAnimator,
  newTag: String?,
 ) {
  onCameraMoveCanceled()
 }

 override fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, tag: String?) {
  onMapMoveStarted()
 }
}
