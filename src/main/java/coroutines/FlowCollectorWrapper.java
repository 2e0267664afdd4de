/*
 * Flow collector that forwards each emitted value into a SendChannel.
 */
package coroutines;

import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class FlowCollectorWrapper implements FlowCollector {
    public final SendChannel delegate;

    public FlowCollectorWrapper(SendChannel delegate) {
        this.delegate = delegate;
    }

    @Override // flows.FlowCollector
    public Object emit(Object value, Continuation continuation) {
        Object result = this.delegate.send(value, continuation);
        // The suspension marker from send is passed through so the caller suspends; any other
        // result becomes Unit, which is the completed result emit must return.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
