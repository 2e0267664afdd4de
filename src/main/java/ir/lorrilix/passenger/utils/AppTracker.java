/*
 * Keeps one shared record of which activity is in front and of the dialogs shown through it. The
 * lifecycle callbacks set the front activity on resume and clear it on pause. On destroy, every
 * tracked dialog whose context leads back to that activity is dismissed and dropped. track stores
 * a dialog under its tag and shows it at once.
 */
package ir.lorrilix.passenger.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Follows the activities' lifecycle: which activity is in front, and the dialogs handed to it by
 * tag while that activity lives.
 */
public class AppTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance; every caller shares this one tracker.
     */
    private static AppTracker instance;

    public Activity currentActivity;
    /**
     * Keyed by tag, so tracking a repeated tag replaces the stored dialog in the map.
     */
    public final Map<String, Object> dialogs = new LinkedHashMap<>();

    public static synchronized AppTracker getInstance() {
        if (instance == null) instance = new AppTracker();
        return instance;
    }

    public void track(String tag, Object dialog) {
        dialogs.put(tag, dialog);
        ((android.app.Dialog) dialog).show();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a late pause of an activity that is no longer in front from
        // clearing the newer one.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes through the iterator so the map can be changed while its values are being
        // walked.
        Iterator<Object> it = dialogs.values().iterator();
        while (it.hasNext()) {
            android.app.Dialog dialog = (android.app.Dialog) it.next();
            if (ownerOf(dialog) != activity) continue;
            if (dialog.isShowing()) dialog.dismiss();
            it.remove();
        }
    }

    private static Activity ownerOf(android.app.Dialog dialog) {
        Context context = dialog.getContext();
        // Dialog contexts are often wrappers around the activity, so base contexts are unwrapped
        // until an Activity or a non-wrapper is reached; null means the dialog has no owning
        // activity and is never removed on destroy.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
