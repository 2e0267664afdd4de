package app.resources;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.ApiResponse;
import ui.UiEventSubscriber;
import ui.UiEventFragment;
import app.city.select.BaseRideFragment;
import app.travel.ui.EditProfileFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberIndex implements b9.d_2 {

    /**
     * register uses a plain put, so a later registration with an equal key replaces the earlier
     * entry.
     */
    public static final Map<Class<?>, b9.c_2> subscriberInfos = new HashMap<>();
    public static void register(b9.c_2 ei) {
        subscriberInfos.put(ei.c(), ei);
    }
    static {
        register(new b9.b_2(
         UiEventSubscriber.class, true,
         new b9.e_2[]{
          new b9.e_2("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
        register(new b9.b_2(
         BaseRideFragment.class, true,
         new b9.e_2[]{
          new b9.e_2("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
        register(new b9.b_2(
         UiEventFragment.class, true,
         new b9.e_2[]{
          new b9.e_2("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
        register(new b9.b_2(
         MainActivity.class, true,
         new b9.e_2[]{
          new b9.e_2("onUiEvents", BusEvent.class, ThreadMode.MAIN),
          new b9.e_2("onAsyncEvents", ApiResponse.class, ThreadMode.ASYNC),
         }
        ));
        register(new b9.b_2(
         EditProfileFragment.class, true,
         new b9.e_2[]{
          new b9.e_2("onUiEvents", BusEvent.class, ThreadMode.MAIN),
         }
        ));
    }

    @Override
    public b9.c_2 a(Class subscriberClass) {
        // Returns null for any class not registered in the static block.
        b9.c_2 info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
