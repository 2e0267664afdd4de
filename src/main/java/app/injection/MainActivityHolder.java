/*
 * Holds one MainActivity assigned in the constructor; getMainActivity returns that same reference
 * each time it is called.
 */
package app.injection;

import ir.lorrilix.passenger.activities.MainActivity;

public class MainActivityHolder {
    public final MainActivity mainActivity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }
}
