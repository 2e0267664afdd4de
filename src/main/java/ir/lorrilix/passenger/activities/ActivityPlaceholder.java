/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.lorrilix.passenger.activities;

public abstract class ActivityPlaceholder {
}
