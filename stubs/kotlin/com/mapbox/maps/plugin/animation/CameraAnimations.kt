// Stand-in for the Mapbox Maps SDK v11 camera animation plugin (com.mapbox.maps.plugin.animation):
// easeTo and flyTo set the camera at once and tell the lifecycle listeners it started, and it ended
// once its duration has passed on the main looper.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * easeTo and flyTo move the camera at once instead of animating. Each call tells every listener it
 * is starting before the move, and that it ended once the duration (300 ms unless set) has passed
 * on the main looper. The ValueAnimator is never started, and interruption or cancelling is never
 * reported.
 */
enum class CameraAnimatorType { CENTER }

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorInterrupting(
        type: CameraAnimatorType, runningAnimator: ValueAnimator, runningAnimatorOwner: String?,
        newAnimator: ValueAnimator, newAnimatorOwner: String?
    )
    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = MapAnimationOptions(duration)
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private val listeners = LinkedHashSet<CameraAnimationsLifecycleListener>()

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        listeners.add(listener)
    }

    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        listeners.remove(listener)
    }

    internal fun animateTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?) {
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationOptions?.duration ?: 300)
        listeners.toList().forEach { it.onAnimatorStarting(CameraAnimatorType.CENTER, animator, null) }
        map.setCamera(cameraOptions)
        Handler(Looper.getMainLooper()).postDelayed({
            listeners.toList().forEach { it.onAnimatorEnding(CameraAnimatorType.CENTER, animator, null) }
        }, animator.duration)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = mapboxMap.cameraPlugin

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    cameraPlugin.animateTo(cameraOptions, animationOptions)

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    cameraPlugin.animateTo(cameraOptions, animationOptions)
