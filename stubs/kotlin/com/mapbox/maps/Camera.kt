// Stand-in for the Mapbox Maps SDK v11 camera types (com.mapbox.maps): CameraOptions, CameraState,
// EdgeInsets, CameraBoundsOptions. Plain values, called members only.
package com.mapbox.maps

import com.mapbox.geojson.Point

/**
 * Plain camera values: each builder leaves unset fields null, and MapboxMap.setCamera keeps the
 * current value for each null one.
 */
class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double)

class CameraOptions private constructor(val center: Point?, val padding: EdgeInsets?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, padding, zoom)
    }
}

class CameraBoundsOptions private constructor(val minZoom: Double?, val maxZoom: Double?) {
    class Builder {
        private var minZoom: Double? = null
        private var maxZoom: Double? = null
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun build() = CameraBoundsOptions(minZoom, maxZoom)
    }
}
