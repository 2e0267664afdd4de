// Stand-in for the Mapbox Maps SDK v11 point annotations (com.mapbox.maps.plugin.annotation.generated):
// the manager keeps the annotations it created; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

/**
 * Annotations are only kept in the manager's list and never drawn, and update does nothing.
 * Building options without a point throws.
 */
class PointAnnotation internal constructor(
    var geometry: Point, var iconImage: String?, var iconAnchor: IconAnchor?, var iconSize: Double?
) {
    var iconRotate: Double? = null
}

class PointAnnotationOptions {
    private var point: Point? = null
    private var iconImage: String? = null
    private var iconAnchor: IconAnchor? = null
    private var iconSize: Double? = null
    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    fun withIconSize(iconSize: Double) = apply { this.iconSize = iconSize }
    internal fun build() = PointAnnotation(point!!, iconImage, iconAnchor, iconSize)
}

class PointAnnotationManager internal constructor() {
    val annotations = ArrayList<PointAnnotation>()

    fun create(option: PointAnnotationOptions): PointAnnotation = option.build().also { annotations.add(it) }

    fun update(annotation: PointAnnotation) {}

    fun delete(annotation: PointAnnotation) {
        annotations.remove(annotation)
    }

    fun deleteAll() {
        annotations.clear()
    }
}

fun AnnotationPlugin.createPointAnnotationManager() = PointAnnotationManager()
