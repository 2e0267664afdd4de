/*
 * Static helpers that turn JSON text into model objects with Gson, a key lookup through org.json,
 * and a ConfigResponse parser that sends int fields through IntegerTypeAdapter. Each list parser
 * passes a TypeToken of the concrete element type, so Gson builds model objects rather than
 * generic maps, though the returned ArrayList is raw. Every call creates a new Gson instance, and
 * null text yields null.
 */
package ir.lorrilix.passenger.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import ir.lorrilix.passenger.models.CancelReason;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.ConfigResponse;
import ir.lorrilix.passenger.models.Favorite;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.models.RideInfo;
import ir.lorrilix.passenger.models.RideOption;
import ir.lorrilix.passenger.models.Service;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.typeAdapter.IntegerTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Parses a JSON array into Favorite objects.
     */
    public static ArrayList parseFavoriteList(String t) {
        Type type = new TypeToken<ArrayList<Favorite>>() {}.getType();
        return new Gson().fromJson(t , type);
    }

    /**
     * Parses a JSON array into CancelReason objects.
     */
    public static ArrayList parseLocationList(String t) {
        Type type = new TypeToken<ArrayList<CancelReason>>() {}.getType();
        return new Gson().fromJson(t , type);
    }

    /**
     * Parses a JSON object into a RideInfo.
     */
    public static RideInfo parseRideInfo(String t) {
        RideInfo c = new Gson().fromJson(t , new TypeToken<RideInfo>() {}.getType());
        return c;
    }

    /**
     * Parses a JSON array into FavoritePlace objects.
     */
    public static ArrayList parseDriverList(String t) {
        Type type = new TypeToken<ArrayList<FavoritePlace>>() {}.getType();
        return new Gson().fromJson(t , type);
    }

    /**
     * Parses a JSON object into a CityInfo.
     */
    public static CityInfo parseCar(String t) {
        CityInfo c = new Gson().fromJson(t , new TypeToken<CityInfo>() {}.getType());
        return c;
    }

    /**
     * Parses a JSON array into CityInfo objects.
     */
    public static ArrayList parseCarList(String t) {
        Type type = new TypeToken<ArrayList<CityInfo>>() {}.getType();
        return new Gson().fromJson(t , type);
    }

    /**
     * Parses a JSON array into RideOption objects.
     */
    public static ArrayList parseOptionList(String t) {
        Type type = new TypeToken<ArrayList<RideOption>>() {}.getType();
        return new Gson().fromJson(t , type);
    }

    /**
     * Parses a JSON object into a ServiceCategory.
     */
    public static ServiceCategory parseAddress(String t) {
        ServiceCategory c = new Gson().fromJson(t , new TypeToken<ServiceCategory>() {}.getType());
        return c;
    }

    /**
     * Parses a JSON array into Service objects.
     */
    public static ArrayList parseServiceList(String t) {
        Type type = new TypeToken<ArrayList<Service>>() {}.getType();
        return new Gson().fromJson(t , type);
    }

    /**
     * Writes the org.json object back to text and parses that with Gson into cls; the caller must
     * cast the result.
     */
    public static Object fromJsonObject(JSONObject t, Class cls) {
        return new Gson().fromJson(t.toString() , cls);
    }

    /**
     * On malformed JSON or a missing key the exception is printed and "" is returned, so callers
     * cannot tell a missing key from an empty value.
     */
    public static String getJsonString(String jsonSource, String key) {
        try {
            JSONObject jsonObject = new JSONObject(jsonSource);
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An instance method, unlike the rest: it registers IntegerTypeAdapter for both int and
     * Integer, so every such field of ConfigResponse is read through that adapter, then binds the
     * parsed tree to ConfigResponse.
     */
    public Object parseResponse(JSONObject response) {
        Object owner;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
                .create();
        owner = gson.fromJson(new JsonParser().parse(response.toString()),new TypeToken<ConfigResponse>() {}.getType());
        return owner;
    }
}
