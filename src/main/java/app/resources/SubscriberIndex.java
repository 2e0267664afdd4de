/*
 * Supplies EventBus with prebuilt subscriber metadata so it can look up handler methods by class.
 * The static block registers one SimpleSubscriberInfo per subscriber class in a shared map keyed
 * by that class, and getSubscriberInfo reads from the same map. The block runs when the class
 * initializes, so every entry exists before the first lookup made through an instance.
 */
package app.resources;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.ApiResponse;
import app.city.select.AddressSearchFragment;
import app.city.select.TravelOptionsFragment;
import app.city.select.BaseRideFragment;
import app.travel.ui.EditProfileFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {

    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();
    /**
     * The map is static and shared by every instance; a second register call for the same class
     * replaces the earlier entry, since put overwrites the key.
     */
    public static void register(SubscriberInfo ei) {
        subscriberInfos.put(ei.getSubscriberClass(), ei);
    }
    static {
        // Each method name string must match a method on that class taking the given event type,
        // because EventBus resolves the name when it builds subscriber methods. A renamed handler
        // breaks that lookup. The true argument also lets EventBus check superclasses.
        register(new SimpleSubscriberInfo(
         AddressSearchFragment.class, true,
         new SubscriberMethodInfo[]{
          new SubscriberMethodInfo("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
        register(new SimpleSubscriberInfo(
         BaseRideFragment.class, true,
         new SubscriberMethodInfo[]{
          new SubscriberMethodInfo("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
        register(new SimpleSubscriberInfo(
         TravelOptionsFragment.class, true,
         new SubscriberMethodInfo[]{
          new SubscriberMethodInfo("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
        // MainActivity is the only entry with two handlers: BusEvent is delivered on the main
        // thread, and ApiResponse on a separate background thread through ThreadMode.ASYNC.
        register(new SimpleSubscriberInfo(
         MainActivity.class, true,
         new SubscriberMethodInfo[]{
          new SubscriberMethodInfo("onUiEvents", BusEvent.class, ThreadMode.MAIN),
          new SubscriberMethodInfo("onAsyncEvents", ApiResponse.class, ThreadMode.ASYNC),
         }
        ));
        register(new SimpleSubscriberInfo(
         EditProfileFragment.class, true,
         new SubscriberMethodInfo[]{
          new SubscriberMethodInfo("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class subscriberClass) {
        // A class with no entry gets null; both branches pass the map result through unchanged.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
