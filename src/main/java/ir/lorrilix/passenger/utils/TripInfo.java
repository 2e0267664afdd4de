package ir.lorrilix.passenger.utils;

/**
 * A travel and its driver as the map screen shows them; MainActivity.parseTravelInfo fills it.
 */
public class TripInfo {
    public String travelId;
    public String cost;
    public int discount;
    public int hurryCount;
    public boolean paid;
    public boolean arrived;
    public double sourceLat;
    public double sourceLng;
    public double destinationLat;
    public double destinationLng;
    public String paymentType;
    public String carPlateType;
    public String carCode;
    public String carDescription;
    public String driverAvatar;
    public String driverName;
    public String driverPhone;
    public int arriveMinutes = -1;
}
