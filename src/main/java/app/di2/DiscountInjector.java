/*
 * Declares one inject entry point for filling a DiscountActivity.
 */
package app.di2;

import ir.lorrilix.passenger.activities.DiscountActivity;

public interface DiscountInjector {
  void inject(DiscountActivity fragment);
}
