package ir.lorrilix.passenger.activities;

import api.EventListener;

import ir.lorrilix.passenger.utils.BusEvent;

import app.resources.StringResourceIds;

import ir.lorrilix.passenger.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * On data, a waiting-for-call toast is shown. On error, the stored phone number is dialed directly
 * instead. Both paths post dismiss_wait_loading so the wait spinner always closes.
 */
public class NoCallListener implements EventListener {
    /**
     * The Phone number
     */
    public final String val$phoneNumber;
    /**
     * Outer reference to the MainActivity.
     */
    public final MainActivity outerMainActivity;
    
    /**
     * Constructs a Listener instance.
     *
     * @param enclosingInstance Reference to the MainActivity.
     * @param phoneNumber       Phone number to dial.
     */
    public NoCallListener(final MainActivity enclosingInstance, final String phoneNumber) {
        outerMainActivity = enclosingInstance;
        val$phoneNumber = phoneNumber;
    }
    
    @Override
    public void logEvent(Object... args) {
        outerMainActivity.showToast(AppUtils.getString(StringResourceIds.waitingForCall));
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
    }
    
    @Override
    public void logError(String message) {
        outerMainActivity.dialNumber(val$phoneNumber);
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
    }
}
