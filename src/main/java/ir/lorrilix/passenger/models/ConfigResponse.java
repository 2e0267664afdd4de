/*
 * Maps the app configuration reply: an "appoption" block of feature switches, social media
 * entries, theme colours and update details, plus a client map and raw "taxi_data" and
 * "travel_data" objects kept as Gson JsonObject values. Fields with initializers keep those
 * defaults when the reply leaves their key out, so getAppOption(), getTaxiData() and
 * getTravelData() then return objects rather than null. The feature switches are plain booleans
 * and read false when absent.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigResponse{

	@Expose
	@SerializedName("appoption")
	private AppOptions appOption = new AppOptions();
	@Expose
	@SerializedName("client_map")
	private ClientMap clientMap;
	/**
	 * Kept as an untyped JsonObject; callers pick out members by key.
	 */
	@Expose
	@SerializedName("taxi_data")
	private JsonObject taxiData = new JsonObject();
	@Expose
	@SerializedName("result")
	private boolean success;
	@Expose
	@SerializedName("travel_data")
	private JsonObject travelData = new JsonObject();

	public AppOptions getAppOption() {
		return appOption;
	}

	public JsonObject getTaxiData() {
		return taxiData;
	}

	public JsonObject getTravelData() {
		return travelData;
	}

	public class UpdateInfo{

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

	}

	/**
	 * Feature switches and settings from "appoption". The getters expose the switches under
	 * customer-prefixed names; for example, isCustomerSosRequest() reads the
	 * "customer_sos_request" key.
	 */
	public class AppOptions{

		@Expose
		@SerializedName("checkupdate")
		private UpdateInfo checkUpdate = new UpdateInfo();
		@Expose
		@SerializedName("has_over_load")
		private boolean overLoad;
		@Expose
		@SerializedName("customer_notification_inbox")
		private boolean notificationInbox;
		@Expose
		@SerializedName("social_media")
		private ArrayList<SocialMedia> socialMedia = new ArrayList<>();
		@Expose
		@SerializedName("colors")
		private ThemeColors colors = new ThemeColors();
		@Expose
		@SerializedName("call_dispatcher")
		private boolean callDispatcher;
		@Expose
		@SerializedName("customer_cancellation_reason")
		private boolean cancellationReason;
		@Expose
		@SerializedName("customer_sos_request")
		private boolean sosRequest;
		@Expose
		@SerializedName("reservation")
		private boolean reservation;

		/**
		 * Returns the list with a raw type; its elements are SocialMedia entries.
		 */
		public ArrayList getSocialMedia() {
			return socialMedia;
		}

		public boolean isCallDispatcher() {
			return callDispatcher;
		}

		public boolean isCustomerCancellationReason() {
			return cancellationReason;
		}

		public boolean isCustomerNotificationInbox() {
			return notificationInbox;
		}

		public boolean isReservation() {
			return reservation;
		}

		public boolean isCustomerSosRequest() {
			return sosRequest;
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
}
