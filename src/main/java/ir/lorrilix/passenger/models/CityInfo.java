/*
 * Holds one city: its id, a localized name and a centroid list of numbers, filled from JSON or
 * built locally. The defaultCity flag has no JSON key and is set only through setDefaultCity.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityInfo{
	@Expose
	@SerializedName("centroid")
	private ArrayList<Double> centroid;
	@Expose
	@SerializedName("mname")
	private LocalizedText name;
	@Expose
	@SerializedName("_id")
	private String id;
	public boolean defaultCity;

	public CityInfo(String id, String name, ArrayList centroid) {
		this.id = id;
		this.name = new LocalizedText();
		this.name.setAllTexts(name);
		this.centroid = centroid;
	}

	public ArrayList getCentroid() {
		return centroid;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name.getLocalizedText();
	}

	public boolean isDefaultCity() {
		return defaultCity;
	}

	public void setDefaultCity(boolean defaultCity) {
		this.defaultCity = defaultCity;
	}

	/**
	 * Sets only the id; name stays null, so getName() needs an instance built by the other
	 * constructor or read from JSON.
	 */
	public CityInfo(String id) {
		this.id = id;
	}
}
