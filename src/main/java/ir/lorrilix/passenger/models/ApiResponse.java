/*
 * Maps the JSON envelope of a server reply: a "result" flag, a "message" string and a "data"
 * object. The data object carries theme colours, update-check details, a travel id, the city, map
 * settings, an ad image and a few customer flags. Gson fills the fields through their
 * @SerializedName keys, and the nested types are inner classes read as part of the same reply.
 * Callers reach the values through getData() and the getters on AppData and UpdateCheck.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse{

	@Expose
	@SerializedName("result")
	private boolean success;
	@Expose
	@SerializedName("data")
	private AppData data = new AppData();
	@Expose
	@SerializedName("message")
	private String message;

	public AppData getData() {
		return data;
	}

	/**
	 * Update-check block; all four values are strings, including "result", unlike the boolean
	 * "result" of the outer reply.
	 */
	public class UpdateCheck{

		@Expose
		@SerializedName("result")
		private String result;
		@Expose
		@SerializedName("message")
		private String message;
		@Expose
		@SerializedName("url")
		private String url;
		@Expose
		@SerializedName("package_name")
		private String packageName;

		public String getMessage() {
			return message;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getResult() {
			return result;
		}

		public String getUrl() {
			return url;
		}
	}

	public class ThemeColors{

		@Expose
		@SerializedName("primary")
		private String primary;
		@Expose
		@SerializedName("secondary_text_color")
		private String secondaryTextColor;
		@Expose
		@SerializedName("secondary")
		private String secondary;
		@Expose
		@SerializedName("primary_text_color")
		private String primaryTextColor;
	}

	public class AppData{

		@Expose
		@SerializedName("colors")
		private ThemeColors colors = new ThemeColors();
		@Expose
		@SerializedName("checkupdate")
		private UpdateCheck checkUpdate = new UpdateCheck();
		@Expose
		@SerializedName("travel_id")
		private String travelId;
		@Expose
		@SerializedName("city")
		private CityInfo city;
		@Expose
		@SerializedName("multicity")
		private boolean multicity = false;
		@Expose
		@SerializedName("client_map")
		private ClientMap clientMap;
		@Expose
		@SerializedName("ad_gif")
		private String adGif;
		@Expose
		@SerializedName("someone_else")
		private boolean someoneElse;
		@Expose
		@SerializedName("new_customer_message")
		private boolean newCustomerMessage;

		public String getAdGif() {
			return adGif;
		}

		public CityInfo getCity() {
			return city;
		}

		public ClientMap getClientMap() {
			return clientMap;
		}

		public String getTravelId() {
			return travelId;
		}

		public UpdateCheck getCheckUpdate() {
			return checkUpdate;
		}

		public boolean isMulticity() {
			return multicity;
		}

		public boolean isNewCustomerMessage() {
			return newCustomerMessage;
		}

		public boolean isSomeoneElse() {
			return someoneElse;
		}
	}
}
