/*
 * A flow that can merge a new context, buffer capacity and overflow policy into itself through
 * fuse. The nested defaults helper fills omitted arguments from a bitmask before it calls fuse.
 */
package coroutines;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface FusibleFlow extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    public static abstract class FusibleFlowDefaults {
        // Each bit of mask marks a parameter that takes its default value.
        public static Flow fuse$default(FusibleFlow fusibleFlow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object handler) {
            // A non-null handler is refused with the exception below before any defaults are
            // applied.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Worked example: mask 6 sets bits 2 and 4, so the caller's context is kept while
            // capacity becomes -3 and the overflow policy becomes SUSPEND.
            if ((mask & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }
            if ((mask & 2) != 0) {
                capacity = -3;
            }
            if ((mask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }
            return fusibleFlow.fuse(context, capacity, onBufferOverflow);
        }
    }
}
