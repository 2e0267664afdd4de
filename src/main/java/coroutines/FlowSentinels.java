/*
 * Three distinct Symbol markers labelled NULL, UNINITIALIZED and DONE, shared as static
 * singletons.
 */
package coroutines;

import kotlinx.coroutines.internal.Symbol;

public abstract class FlowSentinels {
    public static final Symbol nullMarker = new Symbol("NULL");
    public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");
    public static final Symbol doneMarker = new Symbol("DONE");
}
