/*
 * Application subclass that sets up the process-wide state the passenger app relies on. It applies
 * the saved language before any context is used, builds the Dagger component and takes preferences
 * and the API service from it, registers lifecycle tracking, and opens one websocket-only
 * Socket.IO connection. Most state sits in static fields, so other classes read it through
 * App.getInstance() and the static getters. On each connect the socket handlers announce the
 * customer and request a reconnect snapshot. The snapshot's acknowledgement is stored in
 * lastResponse and handed to ConnectivityMonitor through dispatchSocketEvent, which waits until
 * markReady has run and the app is open.
 */
package ir.lorrilix.passenger.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import api.CustomerApi;
import app.di.AppComponent;
import app.di.AppContextModule;
import app.resources.SubscriberIndex;
import callbacks.AckCallback;

import ir.lorrilix.passenger.models.ConfigResponse;
import ir.lorrilix.passenger.utils.AppTracker;
import ir.lorrilix.passenger.utils.FontUtils;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.NetworkChecker;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.RialTextView;
import ir.lorrilix.passenger.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.Locale;

import monitor.ConnectivityMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

public class App extends MultiDexApplication {

    // The native library must be loaded before the native calls in the field initializers below.
    static {
        try {
            // A load failure is ignored here; any later native method call, starting with the
            // okDok initializers below, then fails with UnsatisfiedLinkError.
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    public static final String TAG = App.class.getSimpleName();
    public static App instance;
    public static Context appContext;
    public static AppTracker activityCallbacks;
    public RialTextView rialView;
    public static boolean isReady, isActive;
    public Picasso picasso;
    public static LayoutInflater layoutInflater;
    public static int retryLimit = 10;
    public Socket socket;
    public CompositeDisposable eventBus = new CompositeDisposable();
    /**
     * Main-thread handler assigned once in onCreate; volatile so that write is visible to threads
     * that read it later.
     */
    public static volatile Handler mainHandler;
    /**
     * App options from the most recent customer_opened_reconnect acknowledgement; null until the
     * first one arrives.
     */
    public static ConfigResponse.AppOptions lastResponse = null;
    public static boolean socketConnected;
    /**
     * Flipped by markReady and markNotReady; while false, dispatchSocketEvent holds socket results
     * back.
     */
    public static boolean appReady = false;
    public static boolean onlineState = false;
    public static boolean busy = false;
    /**
     * Resolved by native code during class initialisation; onCreate passes appPackage to IO.socket
     * as the server URI.
     */
    public static String appPackage = okDok("com.example.passenger");
    public static String appPackageAlt = okDok2("com.example.passenger");
    public static String secretKey = null;
    // the signed-in user and the nearby-drivers button switch, as MainActivity reads them
    public static Object user;
    public static boolean showNearbyButton;
    public MutableLiveData liveData = new MutableLiveData();
    public CustomerApi repository;
    public AppPreferences prefs;
    public NetworkChecker helper;
    public AppComponent appComponent;

    public Socket getSocket() {
        return socket;
    }

    public CompositeDisposable getEventBus() {
        return eventBus;
    }


    public Picasso getPicasso() {
        return picasso;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate, so the Dagger-provided preferences do not exist yet and a
        // temporary AppPreferences is built on the raw base context.
        Context context;
        // The stored language is split into chars 0-1 as the language and everything from index 3
        // as the region, e.g. "fa_IR" gives Locale("fa", "IR").
        try {
            AppPreferences tmp = new AppPreferences(base);
            LocaleList tmp2;
            /* gets current language*/
            Locale locale = new Locale(tmp.getLanguage().substring(0, 2), tmp.getLanguage().substring(3));
            Locale.setDefault(locale);
            // From API 24 the locale list is also set, so list-based resource lookup resolves to
            // the same single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tmp2 = new LocaleList(locale);
                LocaleList.setDefault(tmp2);

                Configuration configuration = new Configuration();
                configuration.setLocale(locale);
                configuration.setLocales(tmp2);
                context = base.createConfigurationContext(configuration);
            } else {
                Configuration configuration = new Configuration();
                configuration.setLocale(locale);
                context = base.createConfigurationContext(configuration);
            }
        } catch (Exception ex) {
            // Any failure, such as a language string shorter than three characters, keeps the base
            // context unlocalised.
            context = base;
        }
        super.attachBaseContext(context);
    }

    /**
     * Passes identifier to eventBus.remove; nothing else happens, and a null eventBus makes it a
     * no-op.
     */
    public void sendEvent(String identifier) {
        if (eventBus != null)
            eventBus.remove(identifier);
    }

    /**
     * Hands a socket result to ConnectivityMonitor once the app can show it: until appReady is
     * true and preferences report the app open, it reposts itself on the main looper every 500 ms
     * with the same arguments. Type 0 sends the travel state and the travel and taxi JSON to
     * handleTravel, type 1 calls handleNoTravel, and any other type is dropped.
     */
    public void dispatchSocketEvent(final int type, final String travelState,
                                    final JSONObject travelData, final JSONObject taxiData) {
        // A fresh AppPreferences is read on each attempt, so a change to the open flag is picked
        // up on the next retry.
        if (!(appReady && new AppPreferences(App.getAppContext()).isAppOpen())) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchSocketEvent(type, travelState, travelData, taxiData);
                }
            }, 500);
        } else {
            if (type == 0) {
                ConnectivityMonitor.getInstance().handleTravel(travelState, travelData, taxiData, true);
            }
            if (type == 1) {
                ConnectivityMonitor.getInstance().handleNoTravel();
            }
        }
    }

    public NetworkChecker getHelper() {
        return helper;
    }

    /**
     * Throws ClassCastException if the activity's application is not an App.
     */
    public static App getApp(Activity activity) {

        App tmp = (App) activity.getApplication();

        return tmp;
    }

    /**
     * Asks the server for the customer's current state and routes the answer; the connect handler
     * calls it on every connection. A missing travel id is sent as an empty string.
     */
    public final void emitCustomerReconnect() {
        JSONObject request = buildRequestJson();

        try {
            request.put("travel_id", prefs.getTravelId() == null ? "" : prefs.getTravelId());
            request.put("token", prefs.getToken());
            request.put("customer_id", prefs.getCustomerId());
            request.put("secret", salamDadash());
        } catch (JSONException jsonException) {
        }

        // The ack's first argument is parsed into a ConfigResponse whose app options replace
        // lastResponse. If a travel id is stored locally, the travel and taxi objects are
        // dispatched as type 0; otherwise type 1 is dispatched.
        socket
                .emit("customer_opened_reconnect", request, new AckCallback() {
                    @Override
                    public void onTimeout() {
                    }

                    @Override
                    public void call(Object... args) {
                        if (args[0] != null) {
                            try {
                                ConfigResponse parse = (ConfigResponse) new JsonHelper().
                                        parseResponse((JSONObject) args[0]);

                                lastResponse = parse.getAppOption();
                                if (prefs != null) {
                                    if (prefs.getTravelId() != null) {
                                        // A missing travel_data, taxi_data or state key throws
                                        // JSONException, which ends the ack with lastResponse
                                        // already updated and nothing dispatched.
                                        JSONObject travelData = ((JSONObject) args[0]).getJSONObject("travel_data");
                                        JSONObject taxiData = ((JSONObject) args[0]).getJSONObject("taxi_data");
                                        String travelState = travelData.getString("state");
                                        dispatchSocketEvent(0, travelState, travelData, taxiData);
                                    } else {
                                        dispatchSocketEvent(1, null, null, null);
                                    }
                                }

                            } catch (JSONException jsonException) {

                            }

                        }
                    }
                });


    }

    public static AppTracker getActivityCallbacks() {
        return activityCallbacks;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public static ConfigResponse.AppOptions getLastResponse() {
        return lastResponse;
    }

    public CustomerApi getRepository() {
        return repository;
    }

    public AppPreferences getPrefs() {
        return prefs;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Stetho.initializeWithDefaults(this);
        org.greenrobot.eventbus.EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        // Created here rather than at field initialisation, because the main looper is read
        // through the application instance.
        mainHandler = new Handler(getMainLooper());

        try {
            com.microsoft.appcenter.AppCenter.start(
                    this,
                    "YOUR_APPCENTER_APP_SECRET",
                    Analytics.class,
                    Crashes.class
            );
        } catch (Exception ex) {
        }
        // The component must exist before prefs, repository and the OkHttp client are read from it
        // below.
        appComponent = DaggerAppComponent.builder().setAppModule(new AppContextModule(this)).build();
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        prefs = appComponent.preferences();

        repository = appComponent.apiService();
        // Start and restore flags are cleared at every process start.
        prefs.setStartFlag(false);
        prefs.setRestoreFlag(false);

        helper = new NetworkChecker(getApplicationContext());
        // instance and appContext are set before the socket is created, because the connect
        // handler's buildRequestJson reads preferences through App.getInstance().
        instance = this;
        appContext = getApplicationContext();
        ir.lorrilix.passenger.utils.AppUtils.init(appContext);
        layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // The manifest's theme is an activity default; the AppCompat views built on this context need it too.
        setTheme(getApplicationInfo().theme);
        rialView = new RialTextView(getApplicationContext());
        new FontUtils().overrideFont(appContext, "IRANSansMobile");
        activityCallbacks = AppTracker.getInstance();
        ((Application) appContext).registerActivityLifecycleCallbacks(activityCallbacks);


        // Engine and polling both reuse the Dagger OkHttpClient; its provider is a DoubleCheck
        // singleton, so these four calls return one shared client.
        IO.setDefaultOkHttpWebSocketFactory(appComponent.okHttpClient());
        IO.setDefaultOkHttpCallFactory(appComponent.okHttpClient());

        IO.Options options = new IO.Options();
        options.callFactory = appComponent.okHttpClient();
        options.webSocketFactory = appComponent.okHttpClient();
        // forceNew gives a new manager instead of a cached one, and the websocket-only transport
        // skips the polling handshake.
        options.forceNew = true;
        options.transports = new String[]{"websocket"};

        {
            try {
                // If appPackage is not a valid URI, the URISyntaxException is only printed and
                // socket stays null.
                socket = IO.socket(
                        "" + appPackage, options
                );
            } catch (URISyntaxException e) {

                e.printStackTrace();
            }
        }

        socket.connect();
        socket

                .on("connect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        socketConnected = true;
                        // customer-connected is sent only when a non-zero current id is stored,
                        // and customer_socket_id only when a customer id exists; both carry the
                        // stored token.
                        if (prefs.getCurrentId() != 0) {
                            JSONObject jsonObject = buildRequestJson();
                            try {
                                jsonObject.put("current_id", prefs.getCurrentId());
                                jsonObject.put("token", prefs.getToken());
                                jsonObject.put("customer_id", prefs.getCustomerId());
                            } catch (JSONException jsonException) {
                            }
                            socket.emit("customer-connected", jsonObject);
                        }
                        if (prefs.getCustomerId() != null) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("token", prefs.getToken());
                                json.put("customer_id", prefs.getCustomerId());
                            } catch (JSONException jsonException) {
                            }
                            socket.emit("customer_socket_id", json);

                        }

                        // The reconnect request is sent on every connect, whether or not a
                        // customer is signed in.
                        emitCustomerReconnect();

                        if (prefs.getTravelId() != null) {

                            // With a stored travel but the app not open, the server also gets
                            // customer_closed_reconnect with the stored travel state.
                            if (!prefs.isAppOpen()) {
                                JSONObject request = buildRequestJson();

                                try {
                                    request.put("travel_id", prefs.getTravelId());
                                    request.put("travel_state", prefs.getTravelState());
                                    request.put("token", prefs.getToken());
                                    request.put("customer_id", prefs.getCustomerId());
                                } catch (JSONException jsonException) {
                                }

                                socket
                                        .emit("customer_closed_reconnect", request);
                            }


                        }

                    }
                })

                .on("disconnect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {

                        // disconnect and connect_error only clear socketConnected; no handler here
                        // reconnects, and connect_timeout does nothing.
                        socketConnected = false;

                    }
                })

                .on("connect_error", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {

                        socketConnected = false;
                    }
                })

                .on("connect_timeout", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                    }
                });

    }

    public static native String ms();

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    // Base request body: a header name/value pair supplied by native code plus the current language.
    public JSONObject buildRequestJson() {
        JSONObject request = new JSONObject();
        try {
            request.put(stringFromJNI()[0], stringFromJNI()[1]);
            // The language is cut to its first two characters, e.g. "fa_IR" becomes "fa"; this
            // needs App.getInstance() and its prefs to be set.
            request.put("accept-language",
                    App.getInstance().getPrefs().getLanguage().
                            substring(0, 2));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Lets dispatchSocketEvent's waiting calls go through on their next retry; markNotReady makes
     * later results wait again.
     */
    public static void markReady() {
        appReady = true;
    }

    public static void markNotReady() {
        appReady = false;
    }

    public static native String okDok(String appPackage);

    public static native String okDok2(String appPackage);

    public native String salamDadash();

    /**
     * Online state is kept both in memory and in preferences, whereas busy below is memory-only
     * and lost with the process.
     */
    public static void goOffline() {
        onlineState = false;

        new AppPreferences(getAppContext()).setOnline(onlineState);
    }

    public static void clearBusy() {
        busy = false;
    }

    public static void goOnline() {
        onlineState = true;
        new AppPreferences(getAppContext()).setOnline(true);
    }

    public static void setBusy() {

        busy = true;
    }

    /**
     * A null context is ignored without any message.
     */
    public void showMessage(String message, Context context) {
        if (context != null)
            ToastUtils.show(context, message, true);
    }

    public RialTextView getRialView() {
        return rialView;
    }

    /**
     * Native array whose first two entries buildRequestJson uses as a key and value; a shorter
     * array throws ArrayIndexOutOfBoundsException there.
     */
    public static native String[] stringFromJNI();

}
