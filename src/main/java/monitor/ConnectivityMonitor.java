/*
 * Process-wide relay from the socket code to the screens. One lazily created instance holds one
 * slot per listener kind, and each handle, start or stop call forwards to the listener in its
 * slot. A call made while that slot is empty is dropped, not queued.
 */
package monitor;

import org.json.JSONObject;

/**
 * Hands the travel state from the socket to the screens: the drawer screens register one
 * ConnectivityListener, the main screen its state, network and gps listeners.
 */
public class ConnectivityMonitor {

    public interface ConnectivityListener {
        /** A taxi was confirmed: the open screen closes. */
        void onConnectionLost();
    }

    public interface CameraListener {
        void showGpsDialog();

        void onSearchResult(String s, JSONObject jsonObject, JSONObject jsonObject1, boolean b);

        void showSearchingAddress();
    }

    public interface StateListener {
        void onCallbackEvent(String travelState, JSONObject travelData, JSONObject taxiData, boolean restored);

        void onSocketConnected();
    }

    public interface NetworkListener {
        void setOnlineState(boolean running);
    }

    /**
     * Created on the first getInstance; that method is synchronized so two threads cannot make two
     * instances.
     */
    private static ConnectivityMonitor instance;

    public ConnectivityListener listener;
    public StateListener stateListener;
    public NetworkListener networkListener;
    public Object gpsListener;
    public int state;
    public boolean running;

    public static synchronized ConnectivityMonitor getInstance() {
        if (instance == null) instance = new ConnectivityMonitor();
        return instance;
    }

    public void setListener(ConnectivityListener listener) {
        this.listener = listener;
    }

    public void addStateListener(StateListener listener) {
        // Despite the name, each add method replaces the earlier listener instead of adding one.
        stateListener = listener;
    }

    public void addNetworkListener(NetworkListener listener) {
        networkListener = listener;
    }

    public void addGpsListener(Object listener) {
        gpsListener = listener;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void reset() {
        // Sets state back to 0, the value it has before any setState.
        state = 0;
    }

    public void start() {
        running = true;
        // The flag changes first, so the listener already sees running matching the value it
        // receives.
        if (networkListener != null) networkListener.setOnlineState(true);
    }

    public void stop() {
        running = false;
        if (networkListener != null) networkListener.setOnlineState(false);
    }

    public void handleTravel(String travelState, JSONObject travelData, JSONObject taxiData, boolean restored) {
        // restored is passed through unchanged; nothing here reads the state string.
        if (stateListener != null) stateListener.onCallbackEvent(travelState, travelData, taxiData, restored);
    }

    public void handleNoTravel() {
        if (stateListener != null) stateListener.onSocketConnected();
    }

    public void onTaxiConfirmed() {
        if (listener != null) listener.onConnectionLost();
    }
}
