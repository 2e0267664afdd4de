/*
 * Wraps one DrawerActivity fixed at construction; getActivity returns that same reference every
 * time.
 */
package app.injection;

import ir.lorrilix.passenger.activities.DrawerActivity;

public class DrawerActivityHolder {

    public final DrawerActivity activity;

    public DrawerActivityHolder(DrawerActivity activity) {
        this.activity = activity;
    }

    public DrawerActivity getActivity() {
        return activity;
    }

}
