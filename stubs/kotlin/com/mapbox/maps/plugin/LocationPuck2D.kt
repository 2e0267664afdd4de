// Stand-in for the Mapbox Maps SDK v11 location pucks (com.mapbox.maps.plugin).
package com.mapbox.maps.plugin

open class LocationPuck

class LocationPuck2D : LocationPuck()
