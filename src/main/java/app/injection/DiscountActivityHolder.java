/*
 * Stores one DiscountActivity in a final public field set only by the constructor.
 */
package app.injection;

import ir.lorrilix.passenger.activities.DiscountActivity;

public class DiscountActivityHolder {

    public final DiscountActivity activity;

    public DiscountActivityHolder(DiscountActivity activity) {
        this.activity = activity;
    }

}
