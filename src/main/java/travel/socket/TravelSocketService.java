/*
 * Connects a passenger's travel flow to a socket.io connection in both directions. Outgoing
 * methods build a JSON body from the session's travel id, customer id and token, emit a named
 * event, and pass the server's acknowledgement or timeout to the caller's AckCallback.
 * registerSocketListeners binds incoming events to handlers that read the payload and post
 * BusEvent or ApiResponse objects on the default EventBus. Each bound listener is kept in
 * callbacks under its event name, which lets clear unbind it and reattachListeners bind it again.
 */
package travel.socket;

import callbacks.AckCallback;
import io.socket.client.Ack;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import org.greenrobot.eventbus.EventBus;

import io.sentry.Sentry;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.DriverInfo;
import ir.lorrilix.passenger.models.FinalizeTravelRequest;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.JsonParser2;
import ir.lorrilix.passenger.utils.Logger2;

import java.util.HashMap;

import monitor.ConnectivityMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

public class TravelSocketService    {
    public Socket socket;
    public AppPreferences session;
    /**
     * Maps each event name to the Emitter.Listener this object bound for it; within this class
     * only registerListener adds entries and only clear empties it.
     */
    public HashMap callbacks = new HashMap();



    public TravelSocketService(Socket socket, AppPreferences session) {
        this.socket = socket;
        this.session = session;
    }



    /**
     * Expects args[0] to be a JSONObject whose result holds travel_data and taxi_data; the state
     * comes from travel_data and all three are posted as "travel_started_emit". A missing key ends
     * in the catch, which logs, reports to Sentry and posts nothing.
     */
    public static void onTravelStarted(Object[] args) {
        JSONObject data = (JSONObject) args[0];
        try {
            JSONObject travelData = data.getJSONObject("result").getJSONObject("travel_data");
            JSONObject taxiData = data.getJSONObject("result").getJSONObject("taxi_data");
            String state = travelData.getString("state");
            EventBus.getDefault().post(new BusEvent("travel_started_emit", state, travelData, taxiData, true));
        } catch (JSONException ex) {
            Logger2.logException(TravelSocketService.class.getSimpleName(), "travel_started", ex);
            Sentry.captureException(ex, "travel_started");

        }
    }
    /**
     * Every field is read before anything is posted, so a payload missing wallet or either object
     * posts neither event; otherwise "save_wallet" goes out first, then the state as an
     * ApiResponse.
     */
    public static void onUpdateTravelInfo(Object[] args) {
        JSONObject data = (JSONObject) args[0];
        try {
            JSONObject travelData = data.getJSONObject("result").getJSONObject("travel_data");
            JSONObject taxiData = data.getJSONObject("result").getJSONObject("taxi_data");
            int walletAmount = data.getJSONObject("result").getInt("wallet");

            String state = travelData.getString("state");
            EventBus.getDefault().post(new BusEvent("save_wallet", walletAmount));

            EventBus.getDefault().post(new ApiResponse("call_back_function", state, travelData, taxiData, false));
        } catch (Exception ex) {
            Logger2.logException(TravelSocketService.class.getSimpleName(), "update_travel_info", ex);

            Sentry.captureException(ex, "update_travel_info");

        }
    }

    /**
     * Shared by the taxi-offline and support-cancel handlers, so both server events reach
     * subscribers as this one bus event.
     */
    public final void emitSupportCanceled() {

        EventBus.getDefault().post(new BusEvent("support_canceled_operations"));
    }


    /**
     * Emits without an acknowledgement; if a put throws, the fields set before it are still sent.
     */
    public void sendCustomerSocketId() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", session.getToken());
            data.put("customer_id", session.getCustomerId());
        } catch (JSONException ex) {
        }
        socket.emit("customer_socket_id", data);
    }

    /**
     * Starts from App's buildRequestJson and adds the session fields; the anonymous AckCallback
     * only passes onTimeout and call through, and every emitting method below wraps its callback
     * the same way.
     */
    public void trackTaxi(final AckCallback callback) {
        JSONObject data = App.getInstance().buildRequestJson();
        try {
            data.put("travel_id", session.getTravelId());
            data.put("customer_id", session.getCustomerId());
            data.put("token", session.getToken());
        } catch (JSONException e) {
        }

        socket.emit("track_taxi", data, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });
    }

    /**
     * Unlike trackTaxi, the travel id comes from the argument rather than the session, and the
     * searching_page flag is sent as given.
     */
    public void cancelTravel(String travelId, boolean fromSearchingPage, final AckCallback callback) {
        JSONObject data = App.getInstance().buildRequestJson();
        try {
            data.put("travel_id", travelId);
            data.put("searching_page", fromSearchingPage);
            data.put("customer_id", session.getCustomerId());
            data.put("token", session.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("customer_cancel_travel", data, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });
    }

    public void sendAppOpen(final AckCallback callback) {
        JSONObject data = App.getInstance().buildRequestJson();
        try {
            // With no stored travel id an empty string is sent so the key is present; org.json's
            // put with a null value would remove the key instead.
            data.put("travel_id", session.getTravelId() != null ? session.getTravelId() : "");
            data.put("customer_id", session.getCustomerId());
            data.put("token", session.getToken());
        } catch (JSONException ex) {
        }
        socket.emit("customer_app_open", data, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });
    }






    public void confirmTravel(final AckCallback callback) {

        JSONObject data = App.getInstance().buildRequestJson();

        try {
            data.put("travel_id", session.getTravelId());
            data.put("customer_id", session.getCustomerId());
            data.put("token", session.getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        socket.emit("customer_confirm_travel", data, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });

    }

    public void sendSosRequest(final AckCallback callback) {

        JSONObject data = App.getInstance().buildRequestJson();

        try {
            data.put("travel_id", session.getTravelId());
            data.put("customer_id", session.getCustomerId());
            data.put("token", session.getToken());
            // This customer_sos flag, always true, is the only difference from confirmTravel's
            // body.
            data.put("customer_sos", true);

        } catch (JSONException e) {
        }

        socket.emit("sos_request", data, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });

    }

    public void changePaymentType(String new_payment_type, final AckCallback callback) {

        JSONObject data = App.getInstance().buildRequestJson();


        try {
            data.put("travel_id", session.getTravelId());
            data.put("customer_id", session.getCustomerId());
            data.put("token", session.getToken());
            // The payment type comes straight from the argument; the other three fields match
            // confirmTravel.
            data.put("payment_type", new_payment_type);

        } catch (JSONException e) {
        }

        socket.emit("customer_change_payment_type", data, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });

    }

    public void updateTravelOptions(FinalizeTravelRequest finalizeTravel, final AckCallback callback) {


        // The request is serialized with toString and parsed back by JsonParser2, so the payload
        // is exactly that string; no buildRequestJson base or session fields are added.
        JSONObject jo = JsonParser2.parse(finalizeTravel.toString());


        socket.emit("update_travel_options", jo, new AckCallback() {
            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void call(Object... args) {
                callback.call(args);
            }
        });
    }

    /**
     * Ignores the payload and posts "taxi_arrived" whatever arrives.
     */
    public static void onTaxiArrived(Object[] args) {
        EventBus.getDefault().post(new BusEvent("taxi_arrived"));
    }

    /**
     * Binds each recorded listener to the socket again under its event name without unbinding
     * anything first; failures, per key or overall, are swallowed.
     */
    public void reattachListeners() {

        try {
            if (callbacks != null) {
                // Keys are copied to an array first so the loop does not walk the live key set;
                // they were stored as Strings, so String.valueOf gives back the same key for
                // lookup.
                Object[] keys = callbacks.keySet().toArray();
                for (Object o : keys) {

                    if (callbacks.get(String.valueOf(o)) instanceof Emitter.Listener) {
                        try {
                            if (socket != null)
                                socket.on(String.valueOf(o), (Emitter.Listener) callbacks.get(String.valueOf(o)));
                        } catch (Throwable tr) {
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Takes off the socket the listeners registerListener added, so the next screen's
     * registerSocketListeners is not stopped by the per-event cap.
     */
    public void clear() {
        // Unbinding uses the exact listener instance registerListener stored; the map is emptied
        // only after the loop, so the key set is not changed while being iterated.
        for (Object event : callbacks.keySet()) {
            socket.off(String.valueOf(event), (Emitter.Listener) callbacks.get(event));
        }
        callbacks.clear();
    }

    /**
     * Each call creates new lambdas, so it is registerListener's unbind step that keeps a repeat
     * call from stacking duplicates; three handlers are instance methods because they reach the
     * session or emitSupportCanceled.
     */
    public void registerSocketListeners() {
        registerListener("taxi_arrived", args -> onTaxiArrived(args));

        registerListener("taxi_get_offline", args -> this.onTaxiGetOffline(args));
        registerListener("support_canceled_travel", args -> this.onSupportCanceledTravel(args));
        registerListener("taxi_put_off_travel", args -> this.onTaxiPutOffTravel(args));
        registerListener("taxi_not_found", args -> onTaxiNotFound(args));
        registerListener("taxi_canceled_travel", args -> onTaxiCanceled(args));
        registerListener("travel_finished", args -> onTravelFinished(args));
        registerListener("taxi_confirmed", args -> onTaxiConfirmed(args));
        registerListener("travel_started", args -> onTravelStarted(args));
        registerListener("update_travel_info", args -> onUpdateTravelInfo(args));
    }

    /**
     * Binds one listener per event through this object, replacing the one it bound before and
     * recording the new one in callbacks.
     */
    public void registerListener(String str, Emitter.Listener eventListener) {

        // Skip registration once the event already has two or more listeners
        if (socket.listeners(str).size() < 2) {
            // Example: the first call for "taxi_arrived" finds 0 listeners and no entry, so it
            // only binds and records; a repeat call finds 1, unbinds the stored one and binds the
            // new, leaving 1; if the count is already 2, nothing changes and the old entry stays.
            if (callbacks != null && callbacks.get(str) instanceof Emitter.Listener) {
                socket.off(str, (Emitter.Listener) callbacks.get(str));
            }
            socket.on(str, eventListener);
            if (callbacks != null) {
                callbacks.put(str, eventListener);
            }

        }

    }

    public final void onTaxiGetOffline(Object[] args) {
        emitSupportCanceled();
    }

    public final void onSupportCanceledTravel(Object[] args) {
        emitSupportCanceled();
    }

    /**
     * Posts only when the first argument matches the stored travel id, so events for another
     * travel are ignored; a null stored id throws inside the try and is logged and reported.
     */
    public final void onTaxiPutOffTravel(Object[] args) {
        try {
            String travelId = session.getTravelId();
            if (travelId.equals(args[0].toString())) {

                EventBus.getDefault().post(new BusEvent("taxi_put_off_travel_operations"));
            }
        } catch (Exception e) {
            Logger2.logException(TravelSocketService.class.getSimpleName(), "taxi_put_off_travel", e);
            Sentry.captureException(e, "taxi_put_off_travel");
        }
    }

    /**
     * Reads result.travel_id and posts it with "taxi_not_found_operations"; the catch also prints
     * the stack trace.
     */
    public static void onTaxiNotFound(Object[] args) {
        JSONObject response = (JSONObject) args[0];
        try {
            String travelId = response.getJSONObject("result").getString("travel_id");
            EventBus.getDefault().post(new BusEvent("taxi_not_found_operations", travelId));
        } catch (JSONException ex) {
            ex.printStackTrace();
            Logger2.logException(TravelSocketService.class.getSimpleName(), "taxi_not_found", ex);
            Sentry.captureException(ex, "taxi_not_found");
        }
    }

    public static void onTaxiCanceled(Object[] args) {
        EventBus.getDefault().post(new BusEvent("taxi_canceled_operations"));
    }

    /**
     * Expects args[0] to be the travel id and args[2] a JSONObject that JsonHelper maps to
     * DriverInfo; args[1] is not read. Any exception, including a short array or a bad cast, is
     * swallowed, leaving the objects partly filled.
     */
    public static void onTravelFinished(Object[] args) {
        JSONObject jo = new JSONObject();
        JSONObject taxiJo = new JSONObject();
        try {
            jo.put("_id", args[0].toString());
            DriverInfo driverInfo = (DriverInfo) JsonHelper.fromJsonObject((JSONObject) args[2], DriverInfo.class);
            taxiJo.put("model", driverInfo.getModel());
            taxiJo.put("car_color", driverInfo.getCarColor());
            taxiJo.put("driver_name", driverInfo.getDriverName());
            taxiJo.put("driver_avatar", driverInfo.getDriverAvatar());
        } catch (Exception ex) {
        }
        // Only post when the travel id and all four taxi fields were filled
        if (jo.length() == 1 && taxiJo.length() == 4) {
            // Because org.json's put drops a key whose value is null, a driver with no car colour
            // leaves taxiJo at 3 entries and nothing is posted.
            EventBus.getDefault().post(new ApiResponse("call_back_function", "finished", jo, taxiJo, false));
        }
    }

    public static void onTaxiConfirmed(Object[] args) {
        // An ack function sent as the second argument is answered with true before the payload is
        // parsed, so the server gets its reply even when parsing fails.
        if (args.length > 1) {
            Object callback = args[1];
            if (callback != null) {
                ((Ack) callback).call(true);
            }
        }
        JSONObject data = (JSONObject) args[0];
        try {
            // The connectivity monitor is told before the travel fields are read, so a payload
            // missing those fields still reaches it.
            ConnectivityMonitor.getInstance().onTaxiConfirmed();
            JSONObject travelData = data.getJSONObject("result").getJSONObject("travel_data");
            JSONObject taxiData = data.getJSONObject("result").getJSONObject("taxi_data");
            String state = travelData.getString("state");
            EventBus.getDefault().post(new BusEvent("taxi_confirmed_emit", state, travelData, taxiData, true));
        } catch (JSONException ex) {
            Logger2.logException(TravelSocketService.class.getSimpleName(), "taxi_confirmed", ex);
            Sentry.captureException(ex, "taxi_confirmed");
        }
    }

}
