/*
 * Coroutine context that carries a Throwable next to a delegate context. It forwards fold, get,
 * minusKey and plus to the delegate unchanged. Because plus and minusKey return only the
 * delegate's result, the cause is not carried into the contexts they produce.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
    /**
     * None of the context operations consult cause; it can be read only through this field.
     */
    public final Throwable cause;
    public final CoroutineContext delegate;

    public FailedContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override // coroutinebase.CoroutineContext
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override // coroutinebase.CoroutineContext
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override // coroutinebase.CoroutineContext
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override // coroutinebase.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
