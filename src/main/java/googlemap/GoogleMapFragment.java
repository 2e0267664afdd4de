/*
 * Puts a Google MapView behind the MapView2 interface. geo.LatLng values are converted with
 * toGoogle, and the app's marker models keep the Google Marker in their marker field so that later
 * calls can move, rotate or remove it. onCreateView starts the asynchronous map load, and
 * onMapReady stores the GoogleMap and notifies the host activity when it implements
 * MapEventListener. Lifecycle calls are forwarded to the MapView, and onDestroyView drops the map
 * so isMapReady returns false again.
 */
package googlemap;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import app.databinding.GoogleMapViewBinding;
import base.BaseActivity;
import geo.LatLng;
import map.MapOverlay;
import mapmodel.MarkerOptions;
import maps.MapEventListener;
import view.MapView2;

/**
 * The map for the "google" map provider: a Google MapView doing what the Mapbox fragment does.
 * Until the map is ready every call does nothing or returns a default.
 */
public class GoogleMapFragment extends Fragment implements MapView2, OnMapReadyCallback {
    public GoogleMapViewBinding binding;
    /**
     * Null until onMapReady runs and again after onDestroyView; most methods check it before use.
     */
    public GoogleMap map;
    /**
     * Set only in onAttach when the host context implements MapEventListener; otherwise it stays
     * null, and onMapReady and resetMap report nothing.
     */
    public MapEventListener callback;

    public static GoogleMapFragment newInstance() {
        return new GoogleMapFragment();
    }

    public static GoogleMapFragment create() {
        return new GoogleMapFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MapEventListener) {
            callback = (MapEventListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GoogleMapViewBinding.inflate(inflater, container, false);
        // The MapView needs its own onCreate with the saved state before getMapAsync; the
        // lifecycle methods below forward the remaining calls.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(this);
        return binding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The three events fire back to back in this order, because the Google map has no separate
        // style or load phase here.
        if (callback != null) {
            callback.onMapStyleLoaded();
            callback.onMapLoaded();
            callback.onMapReady();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        binding.mapView.onDestroy();
        map = null;
        super.onDestroyView();
    }

    public static com.google.android.gms.maps.model.LatLng toGoogle(LatLng latLng) {
        return new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Example: 16 dp at density 2.75 gives 44 px; any fraction is truncated by the int cast.
     */
    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void moveCameraTo(LatLng latLng) {
        if (map != null) map.animateCamera(CameraUpdateFactory.newLatLngZoom(toGoogle(latLng), 17));
    }

    @Override
    public void centerMapOn(LatLng latLng, int zoomLevel) {
        if (map != null) map.animateCamera(CameraUpdateFactory.newLatLngZoom(toGoogle(latLng), zoomLevel));
    }

    @Override
    public void clearAll() {
        if (map != null) map.clear();
    }

    @Override
    public boolean isMapReady() {
        return map != null;
    }

    public MarkerOptions addMarker(MarkerOptions markerOptions, BitmapDescriptor icon) {
        if (map != null) {
            // With no map, the marker field is left untouched and the options come back unchanged.
            markerOptions.marker = map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(new com.google.android.gms.maps.model.LatLng(markerOptions.lat, markerOptions.lng))
                    .icon(icon));
        }
        return markerOptions;
    }

    @Override
    public MarkerOptions addMarker(MarkerOptions markerOptions, int res) {
        // The descriptor is built only when a map exists; otherwise null is passed, and addMarker
        // skips it anyway.
        return addMarker(markerOptions, map != null ? BitmapDescriptorFactory.fromResource(res) : null);
    }

    @Override
    public MarkerOptions addMarkerWithBitmap(MarkerOptions markerOptions, Bitmap markerImage) {
        return addMarker(markerOptions, map != null ? BitmapDescriptorFactory.fromBitmap(markerImage) : null);
    }

    @Override
    public void removeMarkerView(Object marker) {
        // Anything that is not a Google Marker, including null, is ignored.
        if (marker instanceof Marker) ((Marker) marker).remove();
    }

    @Override
    public void setGesturesEnabled(boolean enabled) {
        if (map != null) map.getUiSettings().setAllGesturesEnabled(enabled);
    }

    /**
     * Starts passing camera moves to the screen.
     */
    @Override
    public void resetMap() {
        // The listeners are registered only when both map and callback exist; a call made before
        // the map is ready does nothing and has to be repeated later. The move-start reason is
        // dropped.
        if (map != null && callback != null) {
            map.setOnCameraMoveStartedListener(reason -> callback.onCameraMoveStarted());
            map.setOnCameraMoveCanceledListener(callback::onCameraMoveCanceled);
            map.setOnCameraIdleListener(callback::onCameraIdle);
        }
    }

    @Override
    public LatLng getCenter() {
        if (map == null) return null;
        CameraPosition position = map.getCameraPosition();
        return new LatLng(position.target.latitude, position.target.longitude);
    }

    @Override
    public float getZoomLevel() {
        // The fallback of 17 matches the zoom that moveCameraTo uses.
        return map != null ? map.getCameraPosition().zoom : 17f;
    }

    @Override
    public void drawRoute(List<LatLng> points, int topPadding, int bottomPadding) {
        if (map == null) return;
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            // Null points are skipped; if no point remains, build() throws IllegalStateException.
            if (point != null) bounds.include(toGoogle(point));
        }
        // Example: a 1080 px wide screen gives 216 px on each side. topPadding and bottomPadding
        // are used as pixels, whereas setPadding converts its values from dp.
        int side = (int) (getResources().getDisplayMetrics().widthPixels * .20);
        map.setPadding(side, topPadding, side, bottomPadding);
        // The bounds padding is 0 because the map padding set just above already keeps the route
        // clear of the edges.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
    }

    @Override
    public void stopAnimation() {
        if (map != null) map.stopAnimation();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (map != null) map.setPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
    }

    @Override
    public void notifyActivityBack() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).onFragmentBack();
    }

    @Override
    public void onViewportChanged(int width, int height) {
        // The values are pixel offsets for scrollBy, not a new size.
        if (map != null) map.animateCamera(CameraUpdateFactory.scrollBy(width, height));
    }

    @Override
    public void moveCamera(MapOverlay markerModel, double rotation) {
        // Despite its name, this only turns the marker; the camera does not move.
        if (markerModel.marker instanceof Marker) ((Marker) markerModel.marker).setRotation((float) rotation);
    }

    /**
     * Moves the car marker to (lat, lng) over 8 seconds, turned to rotation.
     */
    @Override
    public void animateMarker(MapOverlay markerModel, double lat, double lng, double rotation) {
        if (!(markerModel.marker instanceof Marker)) return;
        Marker marker = (Marker) markerModel.marker;
        // The previous animator is not cancelled, but once its listeners are removed it no longer
        // moves the marker.
        if (markerModel.animator != null) markerModel.animator.removeAllUpdateListeners();
        // The start point is read from the model, which every frame updates, so a new call made
        // mid-animation starts from where the marker currently is.
        double fromLat = markerModel.lat, fromLng = markerModel.lng;
        marker.setRotation((float) rotation);
        markerModel.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(8000);
        markerModel.animator.addUpdateListener(animator -> {
            LatLng next = markerModel.getInterpolate(animator.getAnimatedFraction(), fromLat, fromLng, lat, lng);
            markerModel.updateLatLng(next.latitude, next.longitude);
            marker.setPosition(toGoogle(next));
        });
        markerModel.animator.start();
    }

    @Override
    public void removeMarker(MapOverlay markerModel) {
        // The Google marker is removed first, then the model is told to remove itself.
        removeMarkerView(markerModel.marker);
        markerModel.remove();
    }

    @Override
    public void showPosition(MapOverlay markerModel, double lat, double lng) {
        // The model's position is updated even when it holds no Google marker.
        markerModel.updateLatLng(lat, lng);
        if (markerModel.marker instanceof Marker) ((Marker) markerModel.marker).setPosition(toGoogle(new LatLng(lat, lng)));
    }
}
