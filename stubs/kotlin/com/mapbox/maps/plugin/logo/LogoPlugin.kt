// Stand-in for the Mapbox Maps SDK v11 logo plugin (com.mapbox.maps.plugin.logo).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled = true
}

val MapView.logo: LogoPlugin
    get() = plugin(LogoPlugin::class.java) { LogoPlugin() }
