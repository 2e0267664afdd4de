// Stand-in for the Mapbox Maps SDK v11 location component plugin
// (com.mapbox.maps.plugin.locationcomponent): keeps its settings; shows no position.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

class LocationComponentPlugin internal constructor() {
    var enabled = false
    var pulsingEnabled = false
    var puckBearingEnabled = true
    var locationPuck: LocationPuck = LocationPuck2D()
}

fun createDefault2DPuck(withBearing: Boolean = false) = LocationPuck2D()

val MapView.location: LocationComponentPlugin
    get() = plugin(LocationComponentPlugin::class.java) { LocationComponentPlugin() }
