/*
 * Tests how MarkerMapFragment moves a car marker held as a Mapbox point annotation. setUp gives
 * the fragment a manager over a fresh MapView and places a MapOverlay with its annotation at
 * 35.70, 51.40. One test queues two moves, runs the main looper and checks that only the later
 * move lands. The other removes the manager and checks that showPosition still updates the
 * overlay's coordinates.
 */
package map.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.AnnotationsKt;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import map.MapOverlay;

@RunWith(RobolectricTestRunner.class)
public class MarkerMapFragmentTest {
    private MarkerMapFragment fragment;
    private PointAnnotationManager manager;
    private MapOverlay car;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        fragment = MarkerMapFragment.create2(context);
        manager = PointAnnotationsKt.createPointAnnotationManager(AnnotationsKt.getAnnotations(new MapView(context)));
        fragment.setAnnotationManager(manager);
        car = new MapOverlay("car", 35.70, 51.40);
        // Point.fromLngLat takes longitude first, so 51.40, 35.70 is the same place as the
        // overlay's 35.70, 51.40.
        car.setAnnotation(manager.create(new PointAnnotationOptions().withPoint(Point.fromLngLat(51.40, 35.70)).withIconImage("car")));
    }

    @Test
    public void carGlidesToItsLatestPositionTurnedToItsBearing() {
        fragment.animateMarker(car, 35.80, 51.50, 45);
        // a newer position before the move starts replaces it
        fragment.animateMarker(car, 35.71, 51.42, 90);
        // Nine seconds of main-looper time let every posted animation step run, so the final state
        // can be asserted.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);

        PointAnnotation annotation = (PointAnnotation) car.getAnnotation();
        assertEquals(35.71, annotation.getGeometry().latitude(), 1e-9);
        assertEquals(51.42, annotation.getGeometry().longitude(), 1e-9);
        assertEquals(35.71, car.lat, 1e-9);
        assertEquals(51.42, car.lng, 1e-9);
        // The rotation is the later call's bearing, 90, not the first call's 45.
        assertEquals(90.0, annotation.getIconRotate(), 0);
        // Once the move has finished, the overlay no longer holds its animation handler or
        // runnable.
        assertNull(car.handler);
        assertNull(car.runnable);
    }

    @Test
    public void withoutAnnotationManagerTheCarKeepsItsNewPositionOnly() {
        fragment.setAnnotationManager(null);
        fragment.showPosition(car, 35.75, 51.45);

        assertEquals(35.75, car.lat, 1e-9);
        assertEquals(51.45, car.lng, 1e-9);
    }
}
