package coroutines;

import channels.BufferOverflow;
import flows.BufferedSharedFlow;
import flows.ValueFlow;

public final class MutableCounterFlow extends BufferedSharedFlow implements ValueFlow {
    public MutableCounterFlow(int initValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        // Seeds the flow so that addAndEmit always has a last value to add to.
        tryEmit(initValue);
    }

    // Adds i to the last value and emits the sum.
    public final boolean addAndEmit(int i) {
        boolean emitted;
        // The lock makes read, add and emit one step against other addAndEmit calls. Without it,
        // two callers could read the same value and one increment would be lost.
        synchronized (this) {
            emitted = tryEmit(((Number) getLastValue()).intValue() + i);
        }
        return emitted;
    }
}
