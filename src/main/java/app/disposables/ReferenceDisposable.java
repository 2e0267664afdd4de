package app.disposables;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for disposables that own a resource (and state) referenced
 * via an AtomicReference.
 *
 * @param <T> the resource class
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    /**
     * Null is rejected because a null reference is what marks this object as disposed.
     */
    public ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    /**
     * Called at most once, with the non-null value, on the thread that won the dispose.
     */
    public abstract void disposeValue(T value);

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one racing caller receive the value. The get() check above only
            // skips the write when the object is already disposed.
            T value = getAndSet(null);
            if (value != null) {
                disposeValue(value);
            }
        }
    }

}
