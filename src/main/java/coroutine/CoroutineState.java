package coroutine;

import enums.EnumEntryList;
import enums.EnumEntryLists;

/**
 * Results of a suspension attempt. getCoroutineSuspended returns COROUTINE_SUSPENDED.
 */
public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntryList entries = EnumEntryLists.create(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
