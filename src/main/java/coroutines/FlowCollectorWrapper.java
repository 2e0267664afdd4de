package coroutines;

import channels.SendChannel;
import coroutinebase.Continuation;
import flows.FlowCollector;
import coroutine.CoroutineIntrinsics;
import lang.Unit;

/**
 * Adapts a SendChannel to FlowCollector.
 */
public final class FlowCollectorWrapper implements FlowCollector {
    public final SendChannel delegate;

    public FlowCollectorWrapper(SendChannel delegate) {
        this.delegate = delegate;
    }

    @Override // flows.FlowCollector
    public Object emit(Object value, Continuation continuation) {
        Object result = this.delegate.send(value, continuation);
        // The suspension marker is passed back so that the caller suspends; any other send result
        // collapses to Unit.
        return result == CoroutineIntrinsics.getSUSPENDED() ? result : Unit.INSTANCE;
    }
}
