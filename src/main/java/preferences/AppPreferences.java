/*
 * Keeps the passenger's session, profile, city, credit and travel values in one private
 * SharedPreferences file. Every setter ends in putString, putInt or putBoolean, each committing
 * with apply, and every getter reads its key with its own default; the many alias methods only
 * forward to one getter or setter per key. clear wipes the whole file, clearTravel only the
 * current travel's id and state.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.lorrilix.passenger.models.CityInfo;

/**
 * Session and settings store over SharedPreferences. Where callers write a value under one name
 * and read it under another, both names use one key.
 */
public class AppPreferences {
    public static final String TOKEN = "token";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String CURRENT_ID = "current_id";
    public static final String PHONE = "phone";
    public static final String LANGUAGE = "language";
    public static final String TRAVEL_ID = "travel_id";
    public static final String LAST_TRAVEL_ID = "last_travel_id";
    public static final String TRAVEL_STATE = "travel_state";
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_LAT = "city_lat";
    public static final String CITY_LNG = "city_lng";
    public static final String CREDIT = "credit";
    public static final String INVITE_CODE = "invite_code";
    public static final String SUPPORT_PHONE = "support_phone";
    public static final String ONLINE = "online";

    /**
     * Public, so callers can read or edit keys directly, around these methods.
     */
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; every instance opens the same named file, so
        // all instances share one store.
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // following get sees the value even before the write ends.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key, the token and city included, so isLoggedIn turns false afterwards.
        preferences.edit().clear().apply();
    }

    public void clearTravel() {
        // LAST_TRAVEL_ID stays, so getTripHistory keeps the last travel after the current one is
        // cleared.
        preferences.edit().remove(TRAVEL_ID).remove(TRAVEL_STATE).apply();
    }

    // session

    public String getToken() {
        // Null when no token was stored; setCellPhone is what writes this key.
        return getString(TOKEN, null);
    }

    /** Sign-up passes the token here (RegisterView's argument order). */
    public void setCellPhone(String value) {
        putString(TOKEN, value);
    }

    public String getCustomerId() {
        return getString(CUSTOMER_ID, null);
    }

    /** Sign-up passes the customer id here. */
    public void setCardNumber(String value) {
        putString(CUSTOMER_ID, value);
    }

    public int getCurrentId() {
        // 0 when never set.
        return preferences.getInt(CURRENT_ID, 0);
    }

    /** Sign-up passes current_notify_id here. */
    public void setCardValue(int value) {
        // Stored under the current id key, which getCurrentId reads back.
        putInt(CURRENT_ID, value);
    }

    public boolean isLoggedIn() {
        // Only the exact status 2 counts as logged in; a missing value reads as 0 and so as logged
        // out.
        return preferences.getInt("user_status", 0) == 2;
    }

    public void setUserStatus(int value) {
        putInt("user_status", value);
    }

    public void setPhone(String value) {
        putString(PHONE, value);
    }

    public String getPhone() {
        return getString(PHONE, null);
    }

    /**
     * getMobile, getPhoneNumber, getCallerNumber and getUsername all return this same phone value.
     */
    public String getMobile() {
        return getPhone();
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    public String getCallerNumber() {
        return getPhone();
    }

    public String getUsername() {
        return getPhone();
    }

    /** Sign-up passes the address here. */
    public void setPhoneNumber(String value) {
        // Stored under address, a key apart from the phone key that getPhoneNumber reads.
        putString("address", value);
    }

    public String getFirstName() {
        return getString("first_name", null);
    }

    public void setFirstName(String value) {
        putString("first_name", value);
    }

    public void setName(String value) {
        // setName and setFirstName write the same first_name key.
        setFirstName(value);
    }

    public String getLastName() {
        return getString("last_name", null);
    }

    public void setLastName(String value) {
        putString("last_name", value);
    }

    public String getEmail() {
        return getString("email", null);
    }

    public void setEmail(String value) {
        putString("email", value);
    }

    /** Sign-up passes the e-mail here. */
    public void setNationalId(String value) {
        // Lands in the email key, so getEmail returns it.
        setEmail(value);
    }

    public String getGender() {
        // Defaults to an empty string rather than null, so callers can compare it without a null
        // check.
        return getString("gender", "");
    }

    public void setGender(String value) {
        putString("gender", value);
    }

    public String getInviteCode() {
        return getString(INVITE_CODE, null);
    }

    public void setInviteCode(String value) {
        putString(INVITE_CODE, value);
    }

    /** Sign-up passes the invite code here. */
    public void setToken(String value) {
        // Writes the invite code key, not TOKEN; getToken reads what setCellPhone stores.
        setInviteCode(value);
    }

    public String getSupportPhone() {
        return getString(SUPPORT_PHONE, null);
    }

    public void setSupportPhone(String value) {
        putString(SUPPORT_PHONE, value);
    }

    public void setSupportNumber(String value) {
        setSupportPhone(value);
    }

    /** Sign-up passes the support phone here. */
    public void setTel(String value) {
        // setSupportPhone, setSupportNumber and setTel all write the one key that getSupportPhone
        // reads.
        setSupportPhone(value);
    }

    public String getTermsUrl() {
        return getString("terms_link", "");
    }

    public void setTermsLink(String value) {
        putString("terms_link", value);
    }

    public String getPushId() {
        return getString("push_id", null);
    }

    public void setPushId(String value) {
        putString("push_id", value);
    }

    public String getLanguage() {
        // Falls back to fa_IR until a language is stored.
        return getString(LANGUAGE, "fa_IR");
    }

    public void setLanguage(String value) {
        putString(LANGUAGE, value);
    }

    public void setIntroSeen(boolean value) {
        putBoolean("intro_seen", value);
    }

    public void setStartFlag(boolean value) {
        putBoolean("start_flag", value);
    }

    public void setRestoreFlag(boolean value) {
        putBoolean("restore_flag", value);
    }

    public boolean isAppOpen() {
        // Reads the same online flag that setOnline writes; false when never set.
        return preferences.getBoolean(ONLINE, false);
    }

    public void setOnline(boolean value) {
        putBoolean(ONLINE, value);
    }

    // credit

    public int getCredit() {
        // 0 when no credit was stored; getWalletCredit and getCreditBalance return this same
        // value.
        return preferences.getInt(CREDIT, 0);
    }

    public int getWalletCredit() {
        return getCredit();
    }

    public int getCreditBalance() {
        return getCredit();
    }

    public void setCredit(int value) {
        putInt(CREDIT, value);
    }

    public void setWalletCredit(int value) {
        setCredit(value);
    }

    public void setWalletBalance(int value) {
        setCredit(value);
    }

    /** Sign-up passes the wallet here. */
    public void setZipCode(int value) {
        // Goes to the credit key, so getCredit returns the sign-up wallet until a later set
        // overwrites it.
        setCredit(value);
    }

    // invite

    public String getTitle() {
        return getString("share_title", null);
    }

    public void setTitle(String value) {
        putString("share_title", value);
    }

    public String getShareText() {
        // Read under share_text, the key that setMessage writes.
        return getString("share_text", null);
    }

    public void setMessage(String value) {
        putString("share_text", value);
    }

    // city

    public String getCityId() {
        return getString(CITY_ID, null);
    }

    public void setCityId(String value) {
        putString(CITY_ID, value);
    }

    public void saveCityId(String value) {
        setCityId(value);
    }

    public String getCityName() {
        return getString(CITY_NAME, null);
    }

    public String getCity() {
        return getCityName();
    }

    public String getSelectedCity() {
        return getCityName();
    }

    public void setCityName(String value) {
        putString(CITY_NAME, value);
    }

    public void saveCityName(String value) {
        setCityName(value);
    }

    public boolean isCitySelected() {
        // False until setCitySelected stores true; no other setter here touches this key.
        return preferences.getBoolean("city_selected", false);
    }

    public void setCitySelected(boolean value) {
        putBoolean("city_selected", value);
    }

    public String getLatitude() {
        return getString(CITY_LAT, null);
    }

    public String getCustomerLat() {
        return getLatitude();
    }

    public void setCityLat(String value) {
        // setCityLat, setCityLatitude and saveCityInfo all write this key, which getLatitude,
        // getCustomerLat and getCityLat read.
        putString(CITY_LAT, value);
    }

    public void setCityLatitude(String value) {
        setCityLat(value);
    }

    /** The city's centroid, given as [longitude, latitude]. */
    public void saveCityInfo(CityInfo city) {
        // Index 1 is the latitude and index 0 the longitude: a centroid of [51.4, 35.7] stores
        // city_lat "35.7" and city_lng "51.4", each kept in its string form.
        setCityLat("" + city.getCentroid().get(1));
        setCityLng("" + city.getCentroid().get(0));
    }

    public String getLongitude() {
        return getString(CITY_LNG, null);
    }

    public String getCustomerLng() {
        return getLongitude();
    }

    public void setCityLng(String value) {
        putString(CITY_LNG, value);
    }

    public void setCityLongitude(String value) {
        setCityLng(value);
    }

    public String getCityLat() {
        return getLatitude();
    }

    /**
     * Returns the stored city longitude, the same value as getLongitude.
     */
    public String getCityLan() {
        return getLongitude();
    }

    public String getMapStyle() {
        return getString("map_style", "mapbox://styles/mapbox/streets-v12");
    }

    public String getMapProvider() {
        // mapbox is the provider used when none is stored.
        return getString("map_provider", "mapbox");
    }

    public boolean isMapResumeEnabled() {
        return preferences.getBoolean("map_resume", false);
    }

    public String getLastLocationKey() {
        // Empty string, not null, when no key was saved.
        return getString("last_location_key", "");
    }

    public void setLastLocationKey(String value) {
        putString("last_location_key", value);
    }

    // travel

    public String getTravelId() {
        // Null when none was stored or clearTravel removed it; getActiveTravelId,
        // getPendingTravelId, getTravel, getActiveTravel and getCurrentTrip all return this value.
        return getString(TRAVEL_ID, null);
    }

    public String getActiveTravelId() {
        return getTravelId();
    }

    public String getPendingTravelId() {
        return getTravelId();
    }

    public String getTravel() {
        return getTravelId();
    }

    public String getActiveTravel() {
        return getTravelId();
    }

    public String getCurrentTrip() {
        return getTravelId();
    }

    public void setTravelId(String value) {
        putString(TRAVEL_ID, value);
    }

    public String getTripHistory() {
        // Reads LAST_TRAVEL_ID, written by setLastTravelId, with an empty string when absent.
        return getString(LAST_TRAVEL_ID, "");
    }

    public void setLastTravelId(String value) {
        putString(LAST_TRAVEL_ID, value);
    }

    public String getTravelState() {
        // Null when absent; getTravelStatus, getTripState and getStatus forward here, and
        // setTravelStatus, setTripStatus and setStatus all write this same key.
        return getString(TRAVEL_STATE, null);
    }

    public String getTravelStatus() {
        return getTravelState();
    }

    public String getTripState() {
        return getTravelState();
    }

    public String getStatus() {
        return getTravelState();
    }

    public void setTravelState(String value) {
        putString(TRAVEL_STATE, value);
    }

    public void setTravelStatus(String value) {
        setTravelState(value);
    }

    public void setTripStatus(String value) {
        setTravelState(value);
    }

    public void setStatus(String value) {
        setTravelState(value);
    }

    public int getServiceId() {
        // Read under service_option, the key that setSelectedOption writes; 0 when unset.
        return preferences.getInt("service_option", 0);
    }

    public void setSelectedOption(int value) {
        putInt("service_option", value);
    }

    public boolean isDeliveryEnabled() {
        return preferences.getBoolean("delivery", false);
    }

    public void setDelivery(boolean value) {
        putBoolean("delivery", value);
    }

    public String getDeliveryInfo() {
        // Null when delivery_info is absent.
        return getString("delivery_info", null);
    }

    public void setExtraDestination(String value) {
        putString("extra_destination", value);
    }

    public boolean hasPendingLocation() {
        return preferences.getBoolean("pending_location", false);
    }

    public boolean isPendingLocationReady() {
        // Same flag as hasPendingLocation, written by setPendingLocation; false by default.
        return hasPendingLocation();
    }

    public void setPendingLocation(boolean value) {
        putBoolean("pending_location", value);
    }

    public boolean isRefreshNeeded() {
        // False until setRefreshNeeded stores true.
        return preferences.getBoolean("refresh_needed", false);
    }

    public void setRefreshNeeded(boolean value) {
        putBoolean("refresh_needed", value);
    }

    public void setFavoritesChanged(boolean value) {
        putBoolean("favorites_changed", value);
    }

    public void setRideSaved(boolean value) {
        putBoolean("ride_saved", value);
    }

    public void setTripActive(boolean value) {
        putBoolean("trip_active", value);
    }

    public String getApkSize() {
        // Read under apk_size, the key that setDownloadSize writes; null until then.
        return getString("apk_size", null);
    }

    public void setDownloadSize(String value) {
        putString("apk_size", value);
    }

    public void savePackageName(String value) {
        putString("package_name", value);
    }
}
