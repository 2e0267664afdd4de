/*
 * Handles the server's answer to a confirm or retry request for MainActivity. It closes the
 * loading dialog, then reads a nested boolean from the JSON answer. The result is posted on the
 * event bus as either a retry-button action or a server-error dialog event.
 */
package ir.lorrilix.passenger.activities;

import callbacks.AckCallback;

import io.sentry.Sentry;

import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class SearchRetryCallback extends AckCallback {
    /**
     * Outer reference to the MainActivity.
     */
    public final MainActivity outerMainActivity;
    
    /**
     * Constructs a AckCallback instance.
     * @param enclosingInstance Reference to the MainActivity.
     */
    public SearchRetryCallback(final MainActivity enclosingInstance) {
        outerMainActivity = enclosingInstance;
    }
    
    @Override
    public void onError() {
    
    }
    
    @Override
    public void call(Object... args) {
        // Posted before any parsing, so the loading dialog closes even when the answer is null or
        // malformed.
        EventBus.getDefault().post(new BusEvent("dismiss_loading", outerMainActivity.dialogHelper));
        JSONObject jo = (JSONObject) args[0];
        if (jo != null) {
            try {
                // Expects a nested object, e.g. {"result":{"result":true}} posts
                // try_btn_operations and a false value posts server_error_dialog.
                if (jo.getJSONObject("result").getBoolean("result")) {
                    EventBus.getDefault().post(new BusEvent("try_btn_operations"));
                } else {
                    EventBus.getDefault().post(new BusEvent("server_error_dialog"));
                }
            } catch (JSONException e) {
                Logger2.logError(MainActivity.class.getSimpleName(), "customerConfirmTravelEmit", e);
                Sentry.captureException(e, "customerConfirmTravelEmit");
            }
        }
    }
}
