/*
 * Builds mutex waiters and holds two named symbol markers. Both createMutex overloads end in a
 * DefaultWaiter, and the masked one can only clear the locked flag, never set it.
 */
package semaphore;

import support.NamedSymbol;

public abstract class MutexFactory {
    public static final NamedSymbol ALREADY_LOCKED_BY_OWNER;
    public static final NamedSymbol NO_OWNER;

    static {
        ALREADY_LOCKED_BY_OWNER = new NamedSymbol("ALREADY_LOCKED_BY_OWNER");
        NO_OWNER = new NamedSymbol("NO_OWNER");
    }

    public static final Waiter createMutex(boolean locked) {
        return new DefaultWaiter(locked);
    }

    // Default-argument variant: bit 0 of the mask selects the default (unlocked)
    public static Waiter createMutex(boolean locked, int mask, Object marker) {
        // Example: mask 1 with locked true yields an unlocked mutex, while mask 0 keeps locked as
        // given; marker is never read.
        return createMutex((mask & 0x1) == 0x0 && locked);
    }

    public static final NamedSymbol getNoOwner() {
        return MutexFactory.NO_OWNER;
    }
}
