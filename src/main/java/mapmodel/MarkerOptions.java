package mapmodel;

import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

/**
 * A pin to put on the map: its image tag, position and anchor. Once added, marker holds the map's
 * own annotation for it.
 */
public class MarkerOptions {
    public String tag;
    public double lat;
    public double lng;
    public IconAnchor anchor = IconAnchor.BOTTOM;
    public Object marker;

    public MarkerOptions(String tag, double lat, double lng) {
        this.tag = tag;
        this.lat = lat;
        this.lng = lng;
    }

    public double getLatitude() {
        return lat;
    }

    public void setLatitude(double latitude) {
        lat = latitude;
    }

    public double getLongitude() {
        return lng;
    }

    public void setLongitude(double longitude) {
        lng = longitude;
    }

    public Object getAnnotation() {
        return marker;
    }

    public void setAnnotation(Object annotation) {
        marker = annotation;
    }

    public Object getMarker() {
        return marker;
    }
}
