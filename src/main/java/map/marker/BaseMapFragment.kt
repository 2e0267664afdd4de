/*
 * Hosts a Mapbox map inside a fragment and exposes it through the MapControllerBase operations.
 * onCreateView builds the MapView with a fixed starting camera, and onViewCreated loads the style
 * named in the app preferences. Only after that style has loaded are the location puck, the point
 * annotation manager and the MapHelper created. Nearly every map operation forwards to
 * markerController, so calls made before the style loads, or after the view is destroyed, do
 * nothing and return null or a default. Camera animation lifecycle events are turned into
 * MapEventListener callbacks on the host.
 */
package map.marker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.map.helper.MapHelper
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ConstrainMode
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import geo.LatLng
import mapmodel.MarkerOptions
import ir.lorrilix.passenger.activities.PermissionActivity
import ir.lorrilix.passenger.application.App
import maps.MapControllerBase
import maps.MapEventListener
import base.ActivityFragment

/**
 * Generic over the host activity type A, which must be a PermissionActivity; the companion create
 * binds it to PermissionActivity itself.
 */
open class BaseMapFragment<A : PermissionActivity> : ActivityFragment<A>(), MapControllerBase, OnMoveListener,
    CameraAnimationsLifecycleListener {

    /* ===================== Callbacks & Core State ===================== */
    var callback: MapEventListener? = null
    /**
     * Set in onViewCreated from the MapView and stays null if that step never ran.
     */
    var mapboxMap: MapboxMap? = null
    var mapView: MapView? = null
    /**
     * Created only in createAnnotationManager once the style has loaded; MarkerMapFragment and
     * MarkerAnimatorListener push annotation updates through it.
     */
    var annotationManager: PointAnnotationManager? = null
    /**
     * Assigned in onStyleLoaded, null before then and again after onDestroyView, which is why
     * every forwarding method uses a safe call.
     */
    var markerController: MapHelper? = null

    /**
     * Both default to 0.0 and are handed to MapHelper when the style loads, so values assigned
     * after that point do not reach the helper.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /* ===================== Lifecycle Methods ===================== */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is taken from the context only when the host implements MapEventListener;
        // otherwise it is left as it was.
        if (context is MapEventListener) {
            callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val context = inflater.context
        // Constrains the camera on the height axis only.
        val mapOptions = MapOptions.Builder()
            .constrainMode(ConstrainMode.HEIGHT_ONLY)
            .build()

        // The map opens on a fixed point at zoom 15; Point.fromLngLat takes longitude first.
        val cameraOptions = CameraOptions.Builder()
            .center(Point.fromLngLat(53.634150, 28.944133))
            .zoom(15.0)
            .build()

        // textureView = true makes the MapView render into a TextureView rather than a
        // SurfaceView.
        val mapInitOptions = MapInitOptions(
            context,
            mapOptions,
            cameraOptions = cameraOptions,
            textureView = true
        )

        mapView = MapView(context, mapInitOptions)
        // The map view itself is the fragment's root view; it cannot be null here because it was
        // assigned on the line above.
        return mapView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = context
        // onAttach does not run again when the view is recreated, and onDestroyView clears
        // callback, so the host is checked again here.
        if (callback == null && host is MapEventListener) {
            callback = host
        }
        // An exception here is printed and dropped, which can leave mapboxMap set but with no
        // style, helper or annotation manager.
        try {
            mapView?.let { map ->
                mapboxMap = map.mapboxMap
                mapboxMap?.let {
                    val mapStyle = App.getInstance().prefs.mapStyle
                    // Loading is asynchronous, and setup continues in onStyleLoaded when the style
                    // is ready.
                    it.loadStyle(mapStyle) { style -> onStyleLoaded(this, style) }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Forwarded so the MapView starts and stops with the fragment.
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed with the view, and markerController.release runs before its
        // reference is dropped.
        mapView?.let { map ->
            map.camera.removeCameraAnimationsLifecycleListener(this)
            map.onDestroy()
            mapView = null
        }
        markerController?.release()
        callback = null
        markerController = null
        annotationManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
        markerController = null
        // mapView is usually already null after onDestroyView, so this acts only if the view was
        // never torn down.
        mapView?.onDestroy()
        mapView = null
        annotationManager = null
    }

    /* ===================== Map Operations API ===================== */

    override fun moveCameraTo(latLng: LatLng) {
        // LatLng is converted to a GeoJSON Point in longitude-then-latitude order.
        markerController?.moveCameraTo(Point.fromLngLat(latLng.longitude, latLng.latitude))
    }

    override fun centerMapOn(latLng: LatLng, zoomLevel: Int) {
        markerController?.jumpAndFlyTo(Point.fromLngLat(latLng.longitude, latLng.latitude), zoomLevel)
    }

    override fun clearAll() {
        markerController?.clearMarkers()
    }

    /**
     * False until MapHelper exists and reports a valid map, so it is false before the style has
     * loaded.
     */
    override fun isMapReady(): Boolean = markerController?.getMap()?.isValid() ?: false

    override fun addMarker(markerOptions: MarkerOptions, res: Int): MarkerOptions? =
        markerController?.addMarker(markerOptions, res)

    override fun addMarkerWithBitmap(markerOptions: MarkerOptions, markerImage: Bitmap): MarkerOptions? =
        markerController?.addMarkerWithBitmap(markerOptions, markerImage)

    override fun removeMarkerView(marker: Any) {
        // The marker must be a PointAnnotation; any other type throws ClassCastException.
        markerController?.removeMarker(marker as PointAnnotation)
    }

    override fun setGesturesEnabled(enabled: Boolean) {
        // Uses mapView directly rather than markerController, so it does not wait for the style to
        // load, but it does nothing after onDestroyView.
        mapView?.let { map ->
            map.gestures.apply {
                scrollEnabled = enabled
                pinchToZoomEnabled = enabled
                rotateEnabled = enabled
                pitchEnabled = enabled
            }
        }
    }

    override fun resetMap() {
        markerController?.addCameraListener()
    }

    override fun getCenter(): LatLng? =  markerController?.getCameraCenter()

    /**
     * Falls back to 17 when markerController is null.
     */
    override fun getZoomLevel(): Float =  markerController?.getZoom()?.toFloat() ?: 17f

    override fun drawRoute(points: MutableList<LatLng>, duration: Int, cameraUpdateDuration: Int) {
        markerController?.fitCameraToPoints(points, duration, cameraUpdateDuration)
    }

    override fun stopAnimation() {
         markerController?.noop()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        markerController?.setPadding(left, top, right, bottom)
    }

    override fun notifyActivityBack() {
        // If getHostActivity returns null, the back notification is dropped.
        getHostActivity()?.onFragmentBack()
    }

    /* ===================== Map Setup & Event Callbacks ===================== */
    private fun onStyleLoaded(fragment: BaseMapFragment<*>, style: Style) {
        // Order matters: the annotation manager must exist before MapHelper is built, because
        // MapHelper receives it as a constructor argument and would otherwise get null.
        fragment.enableLocationComponent()
        fragment.createAnnotationManager()

        fragment.markerController = MapHelper(
            fragment,
            fragment.annotationManager,
            fragment.mapboxMap,
            fragment.mapView,
            fragment.resources,
            fragment.latitude,
            fragment.longitude
        )

        // The style-loaded and map-loaded callbacks fire back to back, and onMapReady follows
        // through notifyMapReady, which adds its own checks.
        if (fragment.callback != null) {
            fragment.callback?.onMapStyleLoaded()
            fragment.callback?.onMapLoaded()
        }

        fragment.notifyMapReady()
    }

    open fun notifyMapReady() {
        // Skipped when isClosing reports true or no callback is set.
        if (isClosing() || callback == null) return
        callback?.onMapReady()
    }

    fun enableLocationComponent() {
        // Without location permission the puck stays off, and nothing in this class retries later.
        if (!PermissionsManager.areLocationPermissionsGranted(requireContext())) return

        mapView?.let { map ->
            map.location.apply {
                enabled = true
            }

            map.location.apply {
                locationPuck = LocationPuck2D()
            }

            map.location.apply {
                pulsingEnabled = true
            }
        }
    }

    fun createAnnotationManager() {
        // Stays null if the view is gone when the style finishes loading.
        annotationManager = mapView?.let { map ->
            map.annotations.createPointAnnotationManager()
        }
    }

    /* ===================== Camera & Interaction Callbacks ===================== */
    override fun onMoveBegin(detector: MoveGestureDetector) = Unit

    /**
     * Returning false leaves the move gesture unconsumed, so the map keeps handling it.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean = false

    override fun onMoveEnd(detector: MoveGestureDetector) = Unit

    override fun onViewportChanged(width: Int, height: Int) {
        markerController?.panCameraBy(width, height)
    }

    fun onCameraIdle() {
        callback?.onCameraIdle()
    }

    fun onCameraMoveCanceled() {
        callback?.onCameraMoveCanceled()
    }

    fun notifyAnimationStart() {
        callback?.onCameraMoveStarted()
    }

    /* ===================== Animation Listener Methods ===================== */
    override fun onAnimatorStarting(
        animatorType: CameraAnimatorType,
        animator: ValueAnimator,
        uniqueId: String?
    ) {
        // Camera animator start maps to onCameraMoveStarted, end maps to onCameraIdle, and both
        // cancel and interrupt map to onCameraMoveCanceled.
        notifyAnimationStart()
    }

    override fun onAnimatorEnding(
        animatorType: CameraAnimatorType,
        animator: ValueAnimator,
        uniqueId: String?
    ) {
        onCameraIdle()
    }

    override fun onAnimatorCancelling(
        animatorType: CameraAnimatorType,
        animator: ValueAnimator,
        uniqueId: String?
    ) {
        onCameraMoveCanceled()
    }

    override fun onAnimatorInterrupting(
        runningAnimatorType: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningUniqueId: String?,
        nextAnimator: ValueAnimator,
        nextUniqueId: String?
    ) {
        onCameraMoveCanceled()
    }

    /* ===================== Companion Factory ===================== */
    companion object {
        /**
         * The context argument is not used; each call returns a new fragment.
         */
        @JvmStatic
        fun create(context: Context?): BaseMapFragment<*> = BaseMapFragment<PermissionActivity>()
    }
}
