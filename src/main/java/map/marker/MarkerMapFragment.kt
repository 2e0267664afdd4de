/*
 * Adds overlay movement on top of BaseMapFragment: rotating, repositioning, animating and removing
 * the PointAnnotation held by a MapOverlay. animateMarker cancels any pending start for the
 * overlay and posts a new runnable on a fresh Handler. That runnable builds an 8-second
 * ValueAnimator driven by MarkerAnimatorListener. Each of the four overrides swallows any
 * exception, so a missing annotation manager or a non-PointAnnotation annotation makes the call do
 * nothing.
 */
package map.marker

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import map.MapOverlay
import ir.lorrilix.passenger.activities.MainActivity
import view.MapView2

class MarkerMapFragment : BaseMapFragment<MainActivity>(), MapView2 {

    companion object{
        @JvmStatic
        fun create2(context: Context): MarkerMapFragment {
            return MarkerMapFragment()
        }

        // Runs an 8 second animation that moves the marker toward the target position.
        private fun animateMarkerMove(
            markerModel: MapOverlay, rotation: Double, lat: Double, lng: Double, fragment: MarkerMapFragment
        ) {
            // Each run replaces the overlay's previous animator with a new one.
            markerModel.animator = ValueAnimator.ofFloat(0f, 1f)

            // The run lasts 8000 ms with accelerate-decelerate timing, so the marker starts
            // slowly, is fastest midway and eases into the target.
            markerModel.animator?.duration = 8000
            // Reset so that MarkerAnimatorListener applies the rotation on this run's first frame.
            markerModel.rotationApplied = false
            markerModel.animator?.interpolator = AccelerateDecelerateInterpolator()

            markerModel.animator?.addUpdateListener(
                MarkerAnimatorListener(
                    markerModel, rotation, lat, lng, fragment
                )
            )
            markerModel.animator?.start()

        }
    }

    override fun moveCamera(markerModel: MapOverlay, rotation: Double) {
        try {
            (markerModel.annotation as PointAnnotation).iconRotate = rotation
            annotationManager?.update(markerModel.annotation as PointAnnotation)
        } catch (e: Exception) {

        }
    }

    override fun animateMarker(markerModel: MapOverlay, lat: Double, lng: Double, rotation: Double) {
        try {
            // Cancels a start that was posted but has not run yet, then drops both references so a
            // new Handler and Runnable are built below.
            if (markerModel.runnable != null) markerModel.handler?.removeCallbacks(markerModel.runnable!!)
            if(markerModel.handler!=null) markerModel.handler =null
            if(markerModel.runnable!=null) markerModel.runnable =null

            // Detaches the previous MarkerAnimatorListener so an earlier run stops writing
            // positions into the same annotation.
            markerModel.animator?.removeAllUpdateListeners()

            markerModel.runnable = Runnable {
                animateMarkerMove(
                    markerModel, rotation, lat, lng, this
                )
            }
            // Handler() with no Looper binds to the calling thread's looper, so this must be
            // called on a thread that has one, such as the main thread.
            if (markerModel.handler == null) markerModel.handler = Handler()
            markerModel.handler?.post(markerModel.runnable!!)
        } catch (e: Exception) {

        }
    }

    override fun removeMarker(markerModel: MapOverlay) {
        try {
            // The annotation is removed from the map before the overlay's own remove runs.
            markerController?.removeMarker(markerModel.annotation as PointAnnotation)
            markerModel.remove()

        } catch (e: Exception) {
        }
    }

    override fun showPosition(markerModel: MapOverlay, lat: Double, lng: Double) {
        try {
            // Jumps without animation: the overlay and its annotation both get the new point, with
            // lng passed first to Point.fromLngLat.
            markerModel.updateLatLng(lat, lng)
            (markerModel.annotation as PointAnnotation).geometry = Point.fromLngLat(lng, lat)
            // annotationManager!! throws before the style has loaded, and the catch turns that
            // into a no-op.
            annotationManager!!.update(markerModel.annotation as PointAnnotation)

        } catch (ex: Exception) {

        }
    }
}
