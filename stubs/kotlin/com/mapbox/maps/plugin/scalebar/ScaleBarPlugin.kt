// Stand-in for the Mapbox Maps SDK v11 scalebar plugin (com.mapbox.maps.plugin.scalebar).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugin(ScaleBarPlugin::class.java) { ScaleBarPlugin() }
