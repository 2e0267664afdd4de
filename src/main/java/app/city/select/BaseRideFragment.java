/*
 * Base for the ride screens built on Conductor's Controller. onCreateView asks the subclass for
 * its view through createView, then calls registerBus. Subclasses override registerBus to bind
 * that view, calling super first so the controller subscribes to the EventBus. onDestroyView
 * unsubscribes, so events reach onUiEvents, on the main thread, only while a view exists.
 */
package app.city.select;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import com.bluelinelabs.conductor.Controller;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preferences.AppPreferences;

public abstract class BaseRideFragment extends Controller {

    public MainActivity activity;
    /**
     * Read once when the instance is created, whereas getRepository fetches the preferences again
     * on each call.
     */
    public AppPreferences repository = App.getInstance().getPrefs();
    public Picasso picasso = App.getInstance().getPicasso();

    public AppPreferences getRepository() {
        return App.getInstance().getPrefs();
    }

    /**
     * Uses the activity stored by a subclass constructor or by onContextAvailable, and falls back
     * to the controller's own activity.
     */
    public MainActivity getMainActivity() {
        return activity != null ? activity : (MainActivity) getActivity();
    }


    @Override
    public void onContextAvailable(Context activity) {
        super.onContextAvailable(activity);
        this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        View view = createView(inflater, container);
        registerBus(view);
        return view;
    }

    public void registerBus(View view) {
        // The isRegistered check lets registerBus run again for a new view without registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent busEvent) {

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);
}
