/*
 * Base for map screens that keeps one map controller, Google or marker-based as the map provider
 * preference chooses, in a fragment tagged "map", and pins origin, destination and second
 * destination on it. Chosen points pass through onDestinationSelected into locationParams as
 * string coordinates, and showDestinationRoute reads them back to draw the route, so a source must
 * be chosen before a destination. Most helpers call ensureMapFragment first and do nothing when no
 * controller exists. Fused location updates start in onResume and stop in onPause and onStop, and
 * each fix goes to onLocationChanged.
 */
package ir.lorrilix.passenger.activities;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import dialogs.PermissionDialog;

import googlemap.GoogleMapFragment;

import ir.lorrilix.passenger.utils.AppUtils;

import app.resources.DrawableResources;
import app.resources.ViewIds;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.LocationAnalytics;
import ir.lorrilix.passenger.utils.TripInfo;
import ir.lorrilix.passenger.utils.BusEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import maps.MapEventListener;

import geo.LatLng;
import map.MapOverlay;

import map.marker.MarkerMapFragment;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.Router;

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;

import view.MapView2;

/**
 * Extends PermissionActivity, whose onCreate asks for location permissions before this class
 * builds its location client and callback.
 */
public abstract class BaseMapActivity extends PermissionActivity implements LocationListener, MapEventListener {

    /**
     * Pin handles, where null means no pin is shown; the add methods create a pin only while the
     * handle is null.
     */
    public mapmodel.MarkerOptions originMarker;
    public mapmodel.MarkerOptions destinationMarker;
    public LocationRequest locationRequest;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Built lazily by onPermissionRationale and reused on later calls.
     */
    public PermissionDialog locationDialog = null;
    public mapmodel.MarkerOptions secondDestinationMarker;
    /**
     * Created in onCreate; updateLocationSession needs it to be non-null.
     */
    public LocationAnalytics analyticsHelper;
    /**
     * Default to 0 and are copied into locationParams as customer_lat and customer_lan each time a
     * source is chosen.
     */
    public double customerLat = 0;
    public double customerLng = 0;
    /**
     * A second-destination latitude of 0 means there is no second stop; clearSecondDestination
     * sets both back to 0 and the name to empty.
     */
    public double secondDestinationLat = 0;
    public double secondDestinationLng = 0;
    public String secondDestinationName = "";

    /**
     * Precondition: source_lat and source_lan are already in locationParams, stored by
     * showSourcePosition, or Double.parseDouble gets null and throws NullPointerException. The
     * String.valueOf and parseDouble round trip keeps the exact double value.
     */
    private void showDestinationRoute(double dest_lat, double dest_lng) {
        locationParams.put("destination_lat", String.valueOf(dest_lat));
        locationParams.put("destination_lan", String.valueOf(dest_lng));
        if (mapController != null) {
            mapController.stopAnimation();
        }
        // Adds a pin only when no destination handle exists, so an older destination pin stays in
        // place until it is removed.
        addDestinationMarker(dest_lat, dest_lng);
        // 160 and 200 reach drawRoute as its zoom and padding arguments.
        showRoute(160, 200, new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))));

        setMapInteractive(true);
    }

    /**
     * Choosing a source wipes every pin and every stored key, including any destination and second
     * destination, so a route has to be chosen again afterwards.
     */
    private void showSourcePosition(double src_lat, double src_lng) {


        clearAllPins();
        locationParams.clear();
        // clearAllPins has just nulled originMarker, so a new origin pin is made; when no
        // controller could be found, the old handle stays and no pin is added.
        setOriginLocation(src_lat, src_lng);
        locationParams.put("source_lat", String.valueOf(src_lat));
        locationParams.put("source_lan", String.valueOf(src_lng));
        locationParams.put("customer_lat", String.valueOf(customerLat));
        locationParams.put("customer_lan", String.valueOf(customerLng));

        if (isMapReady()) {
            // Keeps the current zoom, truncated to an int; for example 15.7 becomes 15.
            centerMapOn(new LatLng(src_lat, src_lng), (int) mapController.getZoomLevel());
        }
        setCameraOffset(-50, -50);
    }


    public boolean isGoogleServicesAvailable() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Recovers the controller from the fragment tagged "map" when the field is null, such as after
     * the fragment manager restores fragments on recreation. The cast follows the current provider
     * preference.
     */
    public boolean ensureMapFragment() {
        if (mapController == null && getSupportFragmentManager().findFragmentByTag("map") != null) {
            if (App.getInstance().getPrefs().getMapProvider().equalsIgnoreCase("google")) {
                mapController = (GoogleMapFragment) getSupportFragmentManager().findFragmentByTag("map");

            } else {
                mapController = (MarkerMapFragment) getSupportFragmentManager().findFragmentByTag("map");

            }
        }

        // True once a controller exists, even if its map is not ready yet; isMapReady checks
        // readiness on top of this.
        return mapController != null;
    }

    public boolean isMapReady() {
        if (ensureMapFragment()) {
            return mapController.isMapReady();
        }
        return false;
    }

    /**
     * Zoom levels below 12 count as zoomed out: 11.5 does, 12 does not.
     */
    public boolean isZoomedOut() {
        return ensureMapFragment() && mapController.getZoomLevel() < 12;
    }

    /**
     * Positive-button handler of locationDialog. If a location permission is still missing it
     * falls back to the settings dialog; otherwise it runs PermissionActivity's
     * requestAppPermissions directly, skipping any override.
     */
    public final void retryPermissionRequest(View view) {
        locationDialog.dismiss();
        if (!hasAllPermissions(permissions)) {
            showPermissionDialog();
        } else {
            super.requestAppPermissions();
        }
    }

    public void trackEvent(String message) {

        // Shows the message through App.showMessage, with this activity as its context.
        App.getInstance().showMessage(message, this);
    }

    public void animateCameraTo(LatLng latLng) {
        if (ensureMapFragment()) mapController.animateCamera(latLng);
    }

    /**
     * Like several helpers below, this checks the mapController field directly and does not call
     * ensureMapFragment, so it does nothing until the controller has been set.
     */
    public void setCameraOffset(int x, int y) {
        if (mapController != null)
            mapController.onViewportChanged(x, y);
    }

    /**
     * Moves the overlay from the given start point, turned to the bearing, which bearingBetween
     * can supply.
     */
    public void moveMarkerSmoothly(MapOverlay m, double fromLat,
                                   double fromLng, float bearing) {
        if (ensureMapFragment()) mapController.animateMarker(m, fromLat, fromLng, bearing);
    }


    /**
     * Status 2 removes the destination pin and its stored keys, leaving the source in place;
     * gestures are enabled for every status.
     */
    public void onRouteStatusChanged(int status) {
        if (status == 2) {
            setMapInteractive(true);
            removeDestinationMarker();
            locationParams.remove("destination_lat");
            locationParams.remove("destination_lan");
        }
        setMapInteractive(true);
    }


    /**
     * Mode 0 sets the source, which clears everything before it; mode 1 sets the destination; any
     * other mode is ignored.
     */
    public void onDestinationSelected(int mode, double lat, double lng) {
        switch (mode) {
            case 0:
                showSourcePosition(lat, lng);
                break;
            case 1:
                showDestinationRoute(lat, lng);
                break;
            default:
                break;
        }
    }

    /**
     * Exceptions from any step are swallowed, so a failure part way through leaves the later steps
     * undone.
     */
    public void resetMap() {
        try {
            if (locationParams != null) {
                locationParams.clear();
            }
            clearAllPins();
            resetCamera();
            setMapInteractive(true);
        } catch (Exception ignored) {

        }
    }

    public void clearPendingMarkers() {
        removeAllMarkers();
    }

    /**
     * Clears the trip pins, the pending markers and the camera state together, unlike
     * clearPendingMarkers, which removes only the pending markers.
     */
    public void clearMapContent() {
        clearAllPins();
        removeAllMarkers();
        resetCamera();
    }

    /**
     * With send_request true, the point is stored and pinned, which is skipped when lat is 0; with
     * false, the second stop is removed whatever lat and lng are.
     */
    public void updateSecondDestination(boolean send_request, double lat, double lng) {

        if (send_request) {
            setSecondDestination(lat, lng);

        } else {

            clearSecondDestination();
        }
    }




    /**
     * Takes source and destination from tripInfo but the second stop from this activity's fields;
     * a secondDestinationLat of 0 means no second pin and a two-point route.
     */
    public void showTripOnMap(TripInfo tripInfo) {

        // Same padding that resetCamera restores.
        setMapPadding(0, 160, 0, 160);
        // Origin and destination pins are added only when absent, so pins already on the map keep
        // their earlier positions.
        setOriginLocation(tripInfo.sourceLat, tripInfo.sourceLng);
        addDestinationMarker(tripInfo.destinationLat, tripInfo.destinationLng);
        setSecondDestination(secondDestinationLat, secondDestinationLng);
        LatLng s = new LatLng(tripInfo.sourceLat, tripInfo.sourceLng);
        LatLng d = new LatLng(tripInfo.destinationLat, tripInfo.destinationLng);
        if (secondDestinationLat != 0) {

            // Points go to drawRoute in the order source, destination, second stop.
            showRoute(110, 160, s, d, new LatLng(secondDestinationLat, secondDestinationLng));
        } else {
            // The varargs array here holds a null third element, which drawRoute receives in its
            // list.
            showRoute(110, 160, s, d, null);

        }
        setMapInteractive(true);

    }

    public final void clearAllPins() {
        removeOriginMarker();
        removeDestinationMarker();
        clearSecondDestination();
    }

    /**
     * Map items are Conductor controllers in the mapMarkers router, looked up by the tag given in
     * addMapItem.
     */
    public void removeMapItem(String id) {
        if (mapMarkers != null && mapMarkers.getControllerWithTag(id) != null) {
            mapMarkers.popController(mapMarkers.getControllerWithTag(id));
        }
    }

    /**
     * The handle is nulled only when a controller was found; otherwise it stays set and
     * addDestinationMarker will not add a new pin.
     */
    public final void removeDestinationMarker() {
        if (destinationMarker != null && ensureMapFragment()) {
            mapController.removeMarkerView(destinationMarker.marker);
            destinationMarker = null;
        }

    }

    /**
     * Requires mapController to be set whenever secondDestinationMarker is non-null, since this
     * method does not call ensureMapFragment.
     */
    public final void clearSecondDestination() {
        if (secondDestinationMarker != null) {
            mapController.removeMarkerView(secondDestinationMarker.marker);
            secondDestinationMarker = null;
        }
        if (locationParams.containsKey("second_destination_lat")) {
            locationParams.remove("second_destination_lat");
        }
        if (locationParams.containsKey("second_destination_lan")) {
            locationParams.remove("second_destination_lan");
        }
        // 0 is the value setSecondDestination and showTripOnMap read as no second stop.
        secondDestinationLat = 0;
        secondDestinationLng = 0;
        secondDestinationName = "";
    }

    public final void removeOriginMarker() {
        if (originMarker != null && ensureMapFragment()) {
            mapController.removeMarkerView(originMarker.marker);
            originMarker = null;
        }
    }

    public void removeMarker(MapOverlay m) {
        if (ensureMapFragment()) mapController.removeMarker(m);
    }

    /**
     * Removes the view of every pending overlay and then empties the list. With no controller the
     * list is left untouched, and an exception part way through leaves it partly processed.
     */
    public void removeAllMarkers() {
        try {

            if (mapController != null) {
                for (int i = 0; i < pendingMarkers.size(); i++) {
                    mapController.removeMarkerView(pendingMarkers.get(i).getMarker());

                }
                pendingMarkers.clear();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Calls the controller's own resetMap; it does not touch locationParams or the pin handles.
     */
    public void startMapLoading() {
        if (mapController != null) {
            mapController.resetMap();
        }
    }

    public void setMapInteractive(boolean enabled) {
        if (mapController != null)
            mapController.setGesturesEnabled(enabled);
    }

    /**
     * Shows one reused retry dialog; its positive button runs retryPermissionRequest.
     */
    @Override
    public void onPermissionRationale() {
        super.onPermissionRationale();
        if (locationDialog != null) {
            locationDialog.show();
        } else {
            locationDialog = new PermissionDialog
                    .Builder(BaseMapActivity.this, AppUtils.getString(StringResourceIds.permissionRequest), AppUtils.getString(StringResourceIds.permissionRequest3)).setCancelable(false).setPositiveButton(AppUtils.getString(StringResourceIds.yes2)).setPositiveListener(this::retryPermissionRequest).create();
            locationDialog.show();

        }
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        if (mapController != null) {
            mapController.setPadding(left, top, right, bottom);
        }
    }


    /**
     * Without Play services a bus event asks for a dialog and no map is created; with them, the
     * map is created only when a provider preference is stored.
     */
    public void checkGooglePlayServices() {
        if (!isGoogleServicesAvailable()) {
            EventBus.getDefault().post(new BusEvent("show_google_play_service_dialog"));
        } else {
            if (App.getInstance().getPrefs().getMapProvider() != null) {
                initMapFragment();
            }
        }
    }

    /**
     * Synchronized so that two calls cannot both add a fragment. A new fragment is added only when
     * neither the field nor a tagged fragment exists; otherwise the field is read again from the
     * tagged fragment.
     */
    public final synchronized void initMapFragment() {

        if (mapController == null && getSupportFragmentManager().findFragmentByTag("map") == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (App.getInstance().getPrefs().getMapProvider().equalsIgnoreCase("google")) {
                mapController = GoogleMapFragment.newInstance();
                ft.add(ViewIds.map_controller_host, (Fragment) mapController, "map");

            } else {
                mapController = MarkerMapFragment.create2(BaseMapActivity.this);
                ft.add(ViewIds.map_controller_host, (Fragment) mapController, "map");

            }
            // A commit after state has been saved throws IllegalStateException, so the commit is
            // skipped then; mapController is still set, but its fragment is not attached.
            if (getSupportFragmentManager().isDestroyed() || getSupportFragmentManager().isStateSaved()) {

            } else {
                ft.commit();
            }

        } else {
            if (App.getInstance().getPrefs().getMapProvider().equalsIgnoreCase("google")) {
                mapController = (GoogleMapFragment) getSupportFragmentManager().findFragmentByTag("map");

            } else {
                mapController = (MarkerMapFragment) getSupportFragmentManager().findFragmentByTag("map");

            }
        }
    }

    public void showToast(String mes) {
        EventBus.getDefault().post(new BusEvent(
                "show_toast", mes));
    }

    /**
     * Compares the stored key with the preferences' cityId + "_" + serviceId, not with the
     * arguments. For city 5 and service 3 the key is "5_3", so the session is tracked once and
     * later calls with the same preferences do nothing.
     */
    public void updateLocationSession(String citId, String serId) {
        if (!App.getInstance().getPrefs().getLastLocationKey().equalsIgnoreCase(App.getInstance().getPrefs().getCityId() + "_" + App.getInstance().getPrefs().getServiceId())) {
            analyticsHelper.trackSession(citId, serId);
            App.getInstance().getPrefs().setLastLocationKey(App.getInstance().getPrefs().getCityId() + "_" + App.getInstance().getPrefs().getServiceId());
        }
    }

    /**
     * Needs locationRequest from createLocationRequest; while it is null, nothing happens.
     */
    public void startLocationUpdates() {
        if (locationRequest != null) {

            // Either fine or coarse permission is enough; only when both are missing are
            // permissions requested instead.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                requestAppPermissions();
                return;
            }

            // Results come on the main thread, so onLocationChanged may update views.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Safe to call repeatedly; it is called from both onPause and onStop, and errors are
     * swallowed.
     */
    public void stopLocationUpdates() {
        try {
            if (fusedLocationClient != null && locationCallback != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception ignored) {

        }
    }

    public final void addDestinationMarker(double lat, double lng) {
        if (destinationMarker == null) {
            destinationMarker = addMarker(new mapmodel.MarkerOptions("DESTINATION", lat, lng), DrawableResources.pin_destination);

        }
    }

    public void centerMapOn(LatLng point, int zoom) {
        if (mapController != null)
            mapController.centerOn(point, zoom);
    }

    /**
     * Points keep their argument order in the list passed to drawRoute.
     */
    public void showRoute(int zoom, int padding, LatLng... points) {
        if (mapController != null) {
            mapController.drawRoute(Arrays.asList(points),
                    zoom, padding);
        }
    }

    /**
     * Returns null when no controller exists, and callers store that null as the pin handle.
     */
    public mapmodel.MarkerOptions addMarker(mapmodel.MarkerOptions marker, int pinResId) {
        if (ensureMapFragment()) {
            return mapController.createMarker(marker, pinResId);
        }
        return null;
    }

    public mapmodel.MarkerOptions addMarkerWithBitmap(mapmodel.MarkerOptions marker, Bitmap bmp) {
        if (ensureMapFragment()) {
            return mapController.createMarkerWithBitmap(marker, bmp);

        }
        return null;
    }


    /**
     * Acts only for a nonzero lat; a latitude of 0 means no second destination.
     */
    public final void setSecondDestination(double lat, double lng) {
        // Remove old second destination pin if exists
        if (lat != 0) {


            if (locationParams.containsKey("second_destination_lat")) {
                locationParams.remove("second_destination_lat");
            }
            if (locationParams.containsKey("second_destination_lan")) {
                locationParams.remove("second_destination_lan");
            }

            // Stored as strings, as the other coordinate keys are.
            locationParams.put("second_destination_lat", String.valueOf(lat));
            locationParams.put("second_destination_lan", String.valueOf(lng));


            // The old pin is removed only when a controller is found; otherwise its handle is
            // overwritten by the new marker below.
            if (secondDestinationMarker != null) {
                if (ensureMapFragment()) {

                    mapController.removeMarkerView(secondDestinationMarker.marker);
                    secondDestinationMarker = null;
                }
            }
            // Add new destination pin with different icon for second destination
            secondDestinationMarker = addMarker(
                    new mapmodel.MarkerOptions("SECOND_DESTINATION", lat, lng),
                    DrawableResources.pin_destination_second
            );
        }
    }

    public final void setOriginLocation(double lat, double lng) {
        if (originMarker == null) {
            originMarker = addMarker(new mapmodel.MarkerOptions("ORIGIN", lat, lng), DrawableResources.pin_home);
        }
    }

    /**
     * The overlay is recorded only while a controller exists, so removeAllMarkers can remove its
     * view later.
     */
    public void addPendingMarker(MapOverlay marker) {
        try {
            if (mapController != null)
                pendingMarkers.add(marker);
        } catch (Exception ex) {
        }
    }

    /**
     * Restores the 160 px top and bottom padding that showTripOnMap also uses, then clears the
     * map.
     */
    public void resetCamera() {
        if (mapController != null) {
            mapController.setPadding(0, 160, 0, 160);
            mapController.clearAll();
        }
    }

    /**
     * Balanced-power fixes every 7000 ms, with the fastest interval also 7000 ms, so updates come
     * at most about every 7 seconds.
     */
    public void createLocationRequest() {
        LocationRequest.Builder builder =
                new LocationRequest.Builder(
                        Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                        7000
                )
                        .setMinUpdateIntervalMillis(7000);

        locationRequest = builder.build();

    }

    public boolean checkInternetConnection() {
        // Both the device network and App.socketConnected must be up; either one missing shows a
        // toast and returns false.
        if (!AndroidUtils.isNetworkConnected(this) || !App.socketConnected) {
            showToast(AppUtils.getString(StringResourceIds.err_internet_no_connection));
            return false;
        }
        return true;
    }

    public boolean isMapLoaded() {
        // A false result also shows a short toast asking the user to wait for the map.
        if (mapLoaded)
            return true;
        else {
            AndroidUtils.showShortToast(AppUtils.getString(StringResourceIds.waitingLoadMap));
            return false;
        }
    }

    public boolean hasMapItem(String id) {
        if (mapMarkers != null) {
            return mapMarkers.getControllerWithTag(id) != null;
        }
        return false;
    }

    /**
     * The first press shows a hint and sets the flag; the second press sends the task to the
     * background and clears the flag.
     */
    public void handleBackPress() {
        if (backPressedOnce) {
            backPressedOnce = false;
            moveTaskToBack(true);
        } else {
            showToast(AppUtils.getString(StringResourceIds.back_message_txt));
            backPressedOnce = true;
        }
    }


    /**
     * Treats latitude and longitude as flat axes and returns degrees clockwise from north. From
     * (0,0): to (1,1) gives 45, to (-1,1) gives 90-45+90=135, to (-1,-1) gives 225, and to (1,-1)
     * gives 315. Due north, (1,0), falls into the last branch and gives 90-0+270=360, not 0.
     */
    public float bearingBetween(double startLat, double startLng,
                                double endLat, double endLng) {
        double dx = Math.abs(startLat - endLat);
        double dy = Math.abs(startLng - endLng);

        // Equal latitudes give 90 or 270 by longitude, or 0 when both points match.
        if (dx == 0) return dy == 0 ? 0 : (startLng < endLng ? 90 : 270);

        if (startLat < endLat && startLng < endLng) {
            return (float) Math.toDegrees(Math.atan(dy / dx));
        } else if (startLat >= endLat && startLng < endLng) {
            return (float) (90 - Math.toDegrees(Math.atan(dy / dx)) + 90);
        } else if (startLat >= endLat && startLng >= endLng) {
            return (float) (Math.toDegrees(Math.atan(dy / dx)) + 180);
        } else if (startLat < endLat && startLng >= endLng) {
            return (float) (90 - Math.toDegrees(Math.atan(dy / dx)) + 270);
        }
        return -1;

    }

    /**
     * If the setting cannot be read, locationMode stays 0, which equals LOCATION_MODE_OFF, so the
     * result is false.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Returns the map centre rather than a device fix; mapController must be non-null.
     */
    public LatLng getCurrentLocation() {
        return mapController.getCenter() != null ? mapController.getCenter() :
                null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second onCreate call from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this);

        // A result can hold several fixes, and each one is forwarded to onLocationChanged in
        // order.
        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    Log.d("Location", "Lat: " + location.getLatitude()
                            + ", Lng: " + location.getLongitude());
                    onLocationChanged(location);
                }
            }

        };
        analyticsHelper = new LocationAnalytics(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregistering in onDestroy matches the registration in onCreate.
        App.goOffline();
        App.clearBusy();
        App.markNotReady();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates stop whenever the activity leaves the foreground, and onResume starts them
        // again.
        stopLocationUpdates();
        App.goOffline();
        App.setBusy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from starting updates are swallowed, so a failure leaves updates off without
        // a crash.
        try {
            startLocationUpdates();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLocationUpdates();

    }

    /**
     * Pushes only while the router holds no controller, so one map item shows at a time, and
     * never a second item with this id. mapMarkers must be non-null.
     */
    public void addMapItem(Controller controller, String uid) {
        if (!mapMarkers.hasRootController() && !hasMapItem(uid)) {
            // Fade handlers on both push and pop, so removing an item fades as well.
            mapMarkers.pushController(RouterTransaction.with(controller)
                    .pushChangeHandler(new FadeChangeHandler())
                    .popChangeHandler(new FadeChangeHandler())
                    .tag(uid));
        }
    }


    /**
     * 20% of the screen height, truncated: on a 2000 px screen this gives 400.
     */
    public int getMapPaddingHeight() {
        int h = getResources().getDisplayMetrics().heightPixels;
        return (int) (h * 0.20);
    }

    public boolean isDeliveryOrder(ServiceCategory category) {

        // category must be non-null and its type non-null; the match is case-sensitive.
        return category.getType().equals("delivery");
    }



    /**
     * Coordinates as strings under source_lat/source_lan, destination_lat/destination_lan,
     * customer_lat/customer_lan and second_destination_lat/second_destination_lan.
     */
    public HashMap<String, String> locationParams = new HashMap<>();
    public boolean backPressedOnce = false;
    public LocationCallback locationCallback;
    /**
     * Set by initMapFragment or recovered by ensureMapFragment; null until then.
     */
    public MapView2 mapController;
    /**
     * Overlays whose views removeAllMarkers removes together.
     */
    public List<MapOverlay> pendingMarkers = new ArrayList<>();
    /**
     * Read by isMapLoaded to gate actions until the map has loaded.
     */
    public boolean mapLoaded;
    /**
     * Conductor router holding map items keyed by tag; addMapItem requires it to be non-null.
     */
    public Router mapMarkers;
    public Router cabMarkers;
}
