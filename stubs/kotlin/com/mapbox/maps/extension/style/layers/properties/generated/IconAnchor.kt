// Stand-in for the Mapbox Maps SDK v11 style property IconAnchor (values used by the app only).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor { CENTER, BOTTOM }
