/*
 * Moves one map overlay's annotation toward a target coordinate on each frame of a ValueAnimator.
 * The start position is captured from the overlay when the listener is built. On every frame the
 * position is interpolated from that start to the target by the animated fraction, written to both
 * the annotation and the overlay, and pushed through the fragment's annotation manager. On the
 * final frame the listener detaches itself and clears the overlay's handler and runnable.
 */
package map.marker

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import map.MapOverlay

/**
 * Listener for per-frame marker movement animation.
 */
class MarkerAnimatorListener(
    private val markerModel: MapOverlay,
    private val rotation: Double,
    private val lat: Double,
    private val lng: Double,
    private val fragment: MarkerMapFragment
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Captured at construction, so the interpolation keeps a fixed origin even though the
     * overlay's latitude and longitude are overwritten every frame.
     */
    private val startLat: Double = markerModel.latitude
    private val startLng: Double = markerModel.longitude

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        try {
            // The fraction after the interpolator is applied, from 0 to 1.
            val v = valueAnimator.animatedFraction
            // Apply rotation only once at the start
            if (!markerModel.rotationApplied) {
                (markerModel.annotation as PointAnnotation?)?.iconRotate = rotation
                // animateMarkerMove resets this flag, so each new run sets the rotation on its
                // first frame only.
                markerModel.rotationApplied = true
            }

            val nextPosition = markerModel.getInterpolate(v, startLat, startLng, lat, lng)
            val newPoint = Point.fromLngLat(nextPosition.longitude, nextPosition.latitude)
            (markerModel.annotation as PointAnnotation?)?.geometry = newPoint
            markerModel.latitude = newPoint.latitude()
            markerModel.longitude = newPoint.longitude()

            (markerModel.annotation as PointAnnotation?)?.iconAnchor = IconAnchor.CENTER
            (markerModel.annotation as PointAnnotation?)?.let { fragment.annotationManager?.update(it) }

            // Reaching fraction 1 ends the run, and the listener removes itself so it does not
            // fire again.
            if (v >= 1.0f) {
                valueAnimator.removeUpdateListener(this)
                // Clean up references once the loop is complete
                if (markerModel.handler != null && markerModel.runnable != null) {
                    markerModel.handler?.removeCallbacks(markerModel.runnable!!)
                }
                // stop loop and clean resources
                if (markerModel.handler != null) markerModel.handler = null
                if (markerModel.runnable != null) markerModel.runnable = null
            }
        } catch (e: Exception) {
            // swallow
        }
    }

}
