/*
 * Wraps a Mapbox map view, its map and its point-annotation manager to place image markers, move
 * and pad the camera, and register the controller for camera-animation events. The constructor
 * applies gesture, ornament, location-puck and zoom-bound settings and sets the first camera
 * position, so the map should be ready when it is built. Marker methods register a style image
 * under the marker's tag and then create an annotation with that tag as its icon.
 * addCameraListener and removeCameraListener share the cameraListening flag. After release every
 * held reference is null, so later calls that go through these references do nothing.
 */
package app.map.helper

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.util.TypedValue
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import ir.lorrilix.passenger.application.App
import map.marker.BaseMapFragment
import maps.MapControllerBase
import controller.MapControllerImpl
import geo.LatLng
import mapmodel.MarkerOptions

class MapHelper(
    private var controller: MapControllerBase?,
    private var annotationManager: PointAnnotationManager?,
    private var mapboxMap: MapboxMap?,
    private var mapView:MapView?,
    private val resources: Resources,
    latitude: Double,
    longitude: Double
) {
    /**
     * True only after addCameraListener has registered the controller and no successful removal
     * has happened since.
     */
    private var cameraListening = false

    init {
        applySettings(latitude, longitude)
    }


    /**
     * Registers the drawable under options.tag only when the style has no image with that tag, so
     * a later call with the same tag but a different drawable keeps showing the first image. The
     * created annotation is stored back on options and is null when the manager is null.
     */
    fun addMarker(options: MarkerOptions, image: Int): MarkerOptions {
        mapboxMap?.style?.let {
            if (it.getStyleImage(options.tag) == null) {
                it.addImage(
                    options.tag,
                    BitmapFactory.decodeResource(this.resources, (image))
                )
            }
        }
        // fromLngLat takes longitude first, so the order here is the reverse of the marker's
        // latitude and longitude fields.
        val animationPosition = Point.fromLngLat(options.longitude, options.latitude)

        val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
            .withPoint(animationPosition)
            .withIconImage(options.tag)
            .withIconAnchor(options.anchor)
            .withIconSize(1.0)

        options.annotation = annotationManager?.create(pointAnnotationOptions)
        return options
    }

    /**
     * Same flow as addMarker, but takes an already decoded bitmap, so several markers can share
     * one image by reusing a tag.
     */
    fun addMarkerWithBitmap(options: MarkerOptions, markerImg: Bitmap): MarkerOptions {
        mapboxMap?.style?.let {
            if (it.getStyleImage(options.tag) == null) {
                it.addImage(
                    options.tag,
                    markerImg
                )
            }
        }
        val animationPosition = Point.fromLngLat(options.longitude, options.latitude)

        val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
            .withPoint(animationPosition)
            .withIconImage(options.tag)
            .withIconAnchor(options.anchor)
            .withIconSize(1.0)

        options.annotation = annotationManager?.create(pointAnnotationOptions)
        return options
    }



    fun clearMarkers() {
        annotationManager?.deleteAll()
    }


    fun removeCameraListener() {
        try {
            if (controller is MapControllerImpl) {
                mapView?.let { it.camera?.removeCameraAnimationsLifecycleListener(controller as CameraAnimationsLifecycleListener) }
            } else {
                mapView?.let { it.camera?.removeCameraAnimationsLifecycleListener(controller as BaseMapFragment<*>) }
            }
        cameraListening = false
        }catch (e:Exception){

        }
    }

    /**
     * The result is truncated by toInt; for example 160 dp at density 2.0 gives 320 px, and 1 dp
     * at density 1.5 gives 1.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    fun getMap(): MapboxMap? {
        return mapboxMap
    }

    /**
     * Falls back to latitude 0.0, longitude 0.0 when no map is held.
     */
    fun getCameraCenter(): LatLng {
        return mapboxMap?.cameraState?.center?.let {
            LatLng(it.latitude(), it.longitude())
        } ?: LatLng(
            0.0,
            0.0
        )
    }

    fun getZoom(): Double {
        // Returns 17.0 when no map is held, the same zoom that moveCameraTo uses.
        return mapboxMap?.cameraState?.zoom ?: 17.0
    }

    /**
     * Eases to the point over 300 ms and always resets the zoom to 17, whatever it was before. A
     * null point does nothing.
     */
    fun moveCameraTo(location: Point?) {
        if (location != null) {
            mapboxMap?.let { map ->
                val cameraOptions = CameraOptions.Builder().center(location).zoom(17.0).build()
                val animationOptions = MapAnimationOptions.Builder().duration(300).build()
                map.easeTo(cameraOptions, animationOptions)
            }
        }
    }

    // Offsets are applied in steps of 1e-5 degrees
    fun panCameraBy(longitude: Int, latitude: Int) {
        // Only the center changes, so zoom, bearing and padding stay as they are. For example,
        // longitude 100 moves the center east by 0.001 degrees.
        mapboxMap?.let { map ->
            val currentMapCenter = map.cameraState.center
            val newTargetLatLng = Point.fromLngLat(
                currentMapCenter.longitude() + longitude * 1.0e-5,
                currentMapCenter.latitude() + latitude * 1.0e-5
            )

            val cameraOptions = CameraOptions.Builder().center(newTargetLatLng).build()
            val animationOptions = MapAnimationOptions.Builder().duration(300).build()
            map.easeTo(cameraOptions, animationOptions)
        }
    }

    /**
     * Drops every map reference; afterwards marker, camera and listener calls find null and skip
     * their work.
     */
    fun release() {
        mapView = null
        mapboxMap = null
        annotationManager = null
        controller = null
    }


    fun removeMarker(marker: PointAnnotation?) {
        marker?.let { annotationManager?.delete(it) }
    }

    /**
     * Removing first means a successful removal resets cameraListening, so the controller is
     * registered once instead of being added a second time.
     */
    fun addCameraListener() {
        removeCameraListener()
        if (!cameraListening) {
            if (controller is MapControllerImpl) {
                mapView?.let{ it.camera?.addCameraAnimationsLifecycleListener(controller as CameraAnimationsLifecycleListener) }
            } else {
                mapView?.let{ it.camera?.addCameraAnimationsLifecycleListener(controller as BaseMapFragment<*>) }
            }
            cameraListening = true
        }
    }

    /**
     * Reads the map from mapView rather than from the mapboxMap field, and limits zoom to the
     * range 7 to 22.
     */
    fun applySettings(
        latitude: Double,
        longitude: Double
    ) {

        mapView?.gestures?.updateSettings {
            this.setRotateEnabled(true)
            this.setPitchEnabled(false)
        }
        mapView?.scalebar?.enabled = false
        mapView?.attribution?.enabled = false
        mapView?.logo?.enabled = false
        mapView?.location?.apply {
            locationPuck = createDefault2DPuck(false)
            enabled = true
            puckBearingEnabled = false
        }
        val map = mapView?.getMapboxMap()
        map?.setBounds(CameraBoundsOptions.Builder().minZoom(7.00).maxZoom(22.0).build())

        var cityLatitude = 28.944133
        var cityLongitude = 53.63415
        // Only cityLat is null-checked; cityLan is converted as soon as cityLat is present.
        if (App.getInstance().prefs.cityLat != null) {
            cityLatitude = App.getInstance().prefs.cityLat.toDouble()
            cityLongitude = App.getInstance().prefs.cityLan.toDouble()
        }
        var lat = latitude
        var lng = longitude
        // A latitude of exactly 0.0 means no position was given, so both coordinates are replaced
        // by the city values even when the longitude is nonzero.
        if (lat == 0.0) {
            lat = cityLatitude
            lng = cityLongitude
        }

        // EdgeInsets takes top, left, bottom, right, so this pads 160 dp on the left and right
        // only.
        map?.setCamera(
            CameraOptions.Builder()
                .center(
                    Point.fromLngLat(
                        lng,
                        lat
                    )
                )
                .padding( EdgeInsets(0.0, dpToPx(160).toDouble(), 0.0, dpToPx(160).toDouble()))
                .zoom(18.0)
                .build()
        )
    }

    /**
     * The dp arguments are reordered into EdgeInsets' top, left, bottom, right order. Only padding
     * is set, so center and zoom stay unchanged.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mapboxMap?.let { map ->
            val cameraOptions = CameraOptions.Builder()
                .padding(
                    EdgeInsets(
                        dpToPx(top).toDouble(),
                        dpToPx(left).toDouble(),
                        dpToPx(bottom).toDouble(),
                        dpToPx(right).toDouble()
                    )
                )
                .build()
            map.setCamera(cameraOptions)
        }
    }


    fun noop() {

    }

    /**
     * The camera is first set at once to the target and zoom, and then flyTo runs for 300 ms with
     * the same center and zoom. A null point does nothing.
     */
    fun jumpAndFlyTo(location: Point?, zoomLevel: Int) {
        val zoom = zoomLevel.toDouble()
        if (location != null) {
            mapboxMap?.let { map ->
                // Jump to the location first
                val cameraOptions = CameraOptions.Builder()
                    .center(location)
                    .zoom(zoom)
                    .build()
                map.setCamera(cameraOptions)

                // Now fly to the desired location
                val flyOptions = CameraOptions.Builder()
                    .center(location)
                    .zoom(zoom)
                    .build()

                val animationOptions = MapAnimationOptions.Builder().duration(300).build()
                map.flyTo(flyOptions, animationOptions)
            }
        }
    }

    /**
     * topPadding and bottomPadding are used as raw pixels, while setPadding converts its arguments
     * from dp.
     */
    fun fitCameraToPoints(points: List<LatLng>, topPadding: Int, bottomPadding: Int) {
        if (points.isNotEmpty() && mapboxMap != null) {
            val mapboxPoints = points.filterNotNull().map { Point.fromLngLat(it.longitude, it.latitude) }
            if (mapboxPoints.isEmpty()) return

            // Each side gets 20 percent of the screen width; for example, a 1080 px wide screen
            // gives 216 px left and right.
            val horizontalPadding = (resources.displayMetrics.widthPixels* .20).toInt()

            // The first point is only a starting center at zoom 10; cameraForCoordinates computes
            // the final center and zoom that fit all points inside the padding.
            val myLocation = mapboxPoints.firstOrNull() ?: return
            var edgeInset = EdgeInsets(
                topPadding.toDouble(),
                horizontalPadding.toDouble(),
                bottomPadding.toDouble(),
                horizontalPadding.toDouble()
            )

            // Getting camera and handling null case
            val cameraOptions = CameraOptions.Builder()
                .center(myLocation)
                .zoom(10.0)
                .padding(edgeInset)
                .build()

            mapboxMap?.cameraForCoordinates(
                mapboxPoints,
                cameraOptions, // camera options
                null, // new padding incase you are changing it
                null,
                null
            ) { cameraValue ->
                if (cameraValue.center == null) {
                    // When the computed camera has no center, the overload that takes the points
                    // and padding is tried instead, and its result is applied at once without
                    // animation.
                    val cameraForCoordinates = this.getMap()?.cameraForCoordinates(
                        mapboxPoints,
                        edgeInset
                    )
                    cameraForCoordinates?.let {
                        this.getMap()?.setCamera(cameraForCoordinates)
                    }
                } else {
                    // A camera with a center is eased to over 700 ms, more slowly than the 300 ms
                    // moves elsewhere in this class.
                    this.getMap()?.let {
                        val animationOptions = MapAnimationOptions.Builder().duration(700).build()
                        it.easeTo(
                            cameraValue,
                            animationOptions
                        )
                    }
                }

            }
        } else {
            // Reached when the list is empty or no map is held; the camera is not touched.
            Log.w("Mapbox", "Points are empty or map is null.")
        }
    }


}
