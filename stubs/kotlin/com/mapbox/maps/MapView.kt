// Stand-in for the Mapbox Maps SDK v11 com.mapbox.maps.MapView, MapInitOptions, MapOptions and
// ConstrainMode: an empty FrameLayout holding one MapboxMap and the plugins read through it.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An empty FrameLayout that owns one MapboxMap. Each plugin is made on first use and then reused,
 * the lifecycle calls do nothing, and onDestroy only marks the map invalid.
 */
enum class ConstrainMode { HEIGHT_ONLY }

class MapOptions private constructor(val constrainMode: ConstrainMode?) {
    class Builder {
        private var constrainMode: ConstrainMode? = null
        fun constrainMode(constrainMode: ConstrainMode) = apply { this.constrainMode = constrainMode }
        fun build() = MapOptions(constrainMode)
    }
}

class MapInitOptions(
    val context: Context,
    val mapOptions: MapOptions = MapOptions.Builder().build(),
    val cameraOptions: CameraOptions? = null,
    val textureView: Boolean = false
)

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @get:JvmName("mapboxMapInstance")
    val mapboxMap = MapboxMap()
    internal val plugins = HashMap<Class<*>, Any>()

    constructor(context: Context, mapInitOptions: MapInitOptions) : this(context, null as AttributeSet?) {
        mapInitOptions.cameraOptions?.let { mapboxMap.setCamera(it) }
    }

    fun getMapboxMap() = mapboxMap

    fun onStart() {}

    fun onStop() {}

    fun onLowMemory() {}

    fun onDestroy() {
        mapboxMap.destroy()
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> plugin(type: Class<T>, create: () -> T): T = plugins.getOrPut(type, create) as T
}
