/*
 * Wraps a continuation so that it reports a replacement context. Resumption passes straight to the
 * wrapped continuation, while getContext returns the supplied context instead of the wrapped
 * one's. For stack-frame queries it exposes the wrapped continuation as the caller frame when that
 * continuation is one.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation continuation;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation continuation, CoroutineContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override // coroutineframes.CoroutineStackFrame
    public CoroutineStackFrame getCallerFrame() {
        Continuation delegate = this.continuation;
        if (delegate instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) delegate;
        }
        return null;
    }

    /**
     * Has no stack trace element of its own; the frame chain continues only through
     * getCallerFrame.
     */
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override // coroutinebase.Continuation
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override // coroutinebase.Continuation
    public void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }
}
