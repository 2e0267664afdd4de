/*
 * Keeps a set of Disposables so they can be disposed together. add and remove first check the
 * volatile disposed flag without locking, then check it again under the lock on this. The set is
 * created only on the first add. dispose sets the flag once under the lock, detaches the set, and
 * then disposes every member outside the lock. It collects non-fatal failures and rethrows them
 * after the loop, and from then on any add disposes its argument at once.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import disposable.DisposableContainer;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A Disposable that holds other Disposables. Disposables can be added/removed until
 * the container is disposed via {@link #dispose}.
 * <p>
 * The {@link #dispose} operation will mark this container as disposed, which prevents further
 * addition of Disposables.
 * <p>
 * Thread-safe.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    public OpenHashSet disposables;
    public volatile boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposable is null");
        // The check outside the lock avoids locking once disposed; it is repeated inside because
        // dispose may run between the two checks.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet set = disposables;
                    if (set == null) {
                        set = new OpenHashSet();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is disposed, so the caller's resource is still released;
        // false tells the caller it was not kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            OpenHashSet set = this.disposables;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean removeAndDispose(Disposable d) {
        // d is disposed only when remove found it in the set, so a Disposable never added, or
        // already taken by dispose, is not disposed here.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        OpenHashSet set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Runs after the lock is released, so dispose callbacks that call back into add or remove
        // do not hold this monitor; such an add sees disposed and disposes its argument.
        disposeList(set);
    }

    public void disposeList(OpenHashSet set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors propagate at once and leave the remaining members undisposed;
                    // other errors are kept so every later member still gets its dispose call.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // One failure is rethrown by itself, so an IllegalStateException comes out unchanged;
            // two or more, for example from two of five members, become one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
