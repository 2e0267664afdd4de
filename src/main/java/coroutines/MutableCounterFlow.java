/*
 * Int-valued StateFlow built on a shared flow that has a replay of one, an unbounded extra buffer
 * and drop-oldest overflow. The constructor seeds the replayed value, getValue reads it, and
 * addAndEmit adds a delta to it.
 */
package coroutines;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class MutableCounterFlow extends SharedFlowImpl implements StateFlow {
    public MutableCounterFlow(int initValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initValue);
    }

    @Override
    public Object getValue() {
        synchronized (this) {
            return getLastReplayedLocked();
        }
    }

    // Adds i to the last value and emits the sum.
    public final boolean addAndEmit(int i) {
        boolean emitted;
        synchronized (this) {
            // The read and the emit run under the same lock, so concurrent adders do not lose
            // updates; for example, value 5 with addAndEmit(3) emits 8.
            emitted = tryEmit(((Number) getLastReplayedLocked()).intValue() + i);
        }
        return emitted;
    }
}
