/*
 * Rethrows a flow abort exception unless its owner is the given collector, so only the collector
 * that started the abort absorbs it.
 */
package coroutines;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public abstract class AbortFlowUtils {
    public static final void checkAbortTarget(AbortFlowException abortFlowException, FlowCollector collector) {
        if (abortFlowException.owner != collector) {
            throw abortFlowException;
        }
    }
}
