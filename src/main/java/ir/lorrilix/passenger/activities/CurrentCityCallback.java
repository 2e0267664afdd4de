/*
 * Routes city selections to MainActivity: logEvent casts its first argument to CityInfo and passes
 * it to onCitySelected, and logError ignores errors.
 */
package ir.lorrilix.passenger.activities;

import api.EventListener;

import ir.lorrilix.passenger.models.CityInfo;

public class CurrentCityCallback implements EventListener {
    /**
     * Outer reference to the MainActivity.
     */
    public final MainActivity outerMainActivity;
    
    /**
     * Constructs a Listener instance.
     * @param enclosingInstance Reference to the MainActivity.
     */
    public CurrentCityCallback(final MainActivity enclosingInstance) {
        outerMainActivity = enclosingInstance;
    }
    
    @Override
    public void logEvent(Object... args) {
        try {
            // An empty argument array, a non-CityInfo argument or an exception from onCitySelected
            // lands in the catch, so the selection is dropped.
            CityInfo cityInfo = (CityInfo) args[0];
            outerMainActivity.onCitySelected(cityInfo);
        } catch (Exception ignored) {
        
        }
    }
    
    @Override
    public void logError(String message) {
    
    }
}
