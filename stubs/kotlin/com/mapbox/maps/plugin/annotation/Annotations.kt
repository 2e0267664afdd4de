// Stand-in for the Mapbox Maps SDK v11 annotation plugin entry (com.mapbox.maps.plugin.annotation).
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

class AnnotationPlugin internal constructor()

val MapView.annotations: AnnotationPlugin
    get() = plugin(AnnotationPlugin::class.java) { AnnotationPlugin() }
