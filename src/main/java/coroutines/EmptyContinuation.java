/*
 * Singleton continuation with the empty coroutine context. Its resumeWith ignores every result
 * passed in, whether success or failure, so nothing is ever resumed.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    @Override // coroutinebase.Continuation
    public CoroutineContext getContext() {
        return context;
    }

    @Override // coroutinebase.Continuation
    public void resumeWith(Object result) {
    }
}
