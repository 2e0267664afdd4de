// Stand-in for the Mapbox Maps SDK v11 com.mapbox.maps.MapboxMap and Style: it renders nothing but
// keeps the style, the camera and its bounds; styles load on the next main-loop pass.
package com.mapbox.maps

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin

/**
 * Draws nothing. loadStyle sets the style on a later main-looper pass and calls back only if the
 * map was not destroyed meanwhile. The camera is a stored value whose zoom setCamera clamps to the
 * bounds. cameraForCoordinates centres on the points' bounding box but keeps the zoom instead of
 * fitting it, and it throws on an empty list.
 */
class Style(val styleUri: String) {
    private val images = HashMap<String, Bitmap>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }
}

class MapboxMap internal constructor() {
    var style: Style? = null
        private set
    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0)
        private set
    private var bounds: CameraBoundsOptions? = null
    private var valid = true
    internal val cameraPlugin = CameraAnimationsPlugin(this)

    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        Handler(Looper.getMainLooper()).post {
            if (valid) {
                val loaded = Style(style)
                this.style = loaded
                onStyleLoaded?.onStyleLoaded(loaded)
            }
        }
    }

    fun isValid() = valid

    internal fun destroy() {
        valid = false
    }

    fun setBounds(options: CameraBoundsOptions) {
        bounds = options
        setCamera(CameraOptions.Builder().build())
    }

    fun setCamera(options: CameraOptions) {
        var zoom = options.zoom ?: cameraState.zoom
        bounds?.minZoom?.let { zoom = maxOf(zoom, it) }
        bounds?.maxZoom?.let { zoom = minOf(zoom, it) }
        cameraState = CameraState(options.center ?: cameraState.center, options.padding ?: cameraState.padding, zoom)
    }

    /** The camera centred on the points' bounding box, at the given camera's zoom. */
    fun cameraForCoordinates(
        coordinates: List<Point>, camera: CameraOptions, coordinatesPadding: EdgeInsets?,
        maxZoom: Double?, offset: Any?, result: (CameraOptions) -> Unit
    ) {
        val around = cameraForCoordinates(coordinates, camera.padding ?: cameraState.padding)
        result(CameraOptions.Builder().center(around.center).padding(around.padding)
            .zoom(minOf(camera.zoom ?: cameraState.zoom, maxZoom ?: Double.MAX_VALUE)).build())
    }

    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        val center = Point.fromLngLat(
            (coordinates.minOf { it.longitude() } + coordinates.maxOf { it.longitude() }) / 2,
            (coordinates.minOf { it.latitude() } + coordinates.maxOf { it.latitude() }) / 2
        )
        return CameraOptions.Builder().center(center).padding(padding).zoom(cameraState.zoom).build()
    }
}
