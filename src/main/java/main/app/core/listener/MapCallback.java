package main.app.core.listener;

/**
 * What a map controller tells its host activity about the map.
 */
public interface MapCallback {

    void onMapInitialized();

    void onMapReady();

    void onMapLoaded();

    void onCameraIdle();

    void onCameraMove();

    void onCameraMoveStarted();
}
