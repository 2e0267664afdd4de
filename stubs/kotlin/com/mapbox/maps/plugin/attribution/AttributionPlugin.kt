// Stand-in for the Mapbox Maps SDK v11 attribution plugin (com.mapbox.maps.plugin.attribution).
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true
}

val MapView.attribution: AttributionPlugin
    get() = plugin(AttributionPlugin::class.java) { AttributionPlugin() }
