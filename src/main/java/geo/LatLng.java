package geo;

/**
 * A map position. Callers read it as latitude/longitude and as lat/lng; both pairs hold the same
 * values.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;
    public final double lat;
    public final double lng;

    public LatLng(double latitude, double longitude) {
        this.latitude = this.lat = latitude;
        this.longitude = this.lng = longitude;
    }
}
