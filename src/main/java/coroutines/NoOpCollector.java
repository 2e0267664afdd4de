/*
 * Singleton flow collector that discards every emitted value and returns Unit at once, so
 * collecting into it never suspends.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // flows.FlowCollector
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
