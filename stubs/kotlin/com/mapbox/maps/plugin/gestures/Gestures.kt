// Stand-in for the Mapbox Maps SDK v11 gestures plugin (com.mapbox.maps.plugin.gestures): keeps the
// gesture switches; no touch handling.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView

/**
 * Keeps the gesture switches without handling touches: OnMoveListener is never called, and the
 * settings builder sets only rotation and pitch.
 */
interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor() {
    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var rotateEnabled = true
    var pitchEnabled = true

    fun updateSettings(block: GesturesSettings.Builder.() -> Unit) {
        GesturesSettings.Builder(this).block()
    }
}

class GesturesSettings {
    class Builder internal constructor(private val plugin: GesturesPlugin) {
        fun setRotateEnabled(enabled: Boolean) = apply { plugin.rotateEnabled = enabled }
        fun setPitchEnabled(enabled: Boolean) = apply { plugin.pitchEnabled = enabled }
    }
}

val MapView.gestures: GesturesPlugin
    get() = plugin(GesturesPlugin::class.java) { GesturesPlugin() }
