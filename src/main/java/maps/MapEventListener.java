package maps;

/**
 * Map lifecycle and camera events a map fragment reports to its screen.
 */
public interface MapEventListener {
    void onMapReady();

    void onMapLoaded();

    void onCameraIdle();

    void onCameraMoveCanceled();

    default void onMapStyleLoaded() {
    }

    default void onCameraMoveStarted() {
    }

    default void onMapViewInit() {
    }
}
