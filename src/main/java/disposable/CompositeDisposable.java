/*
 * Holds a set of Disposables and disposes them all together. Once disposed it stays disposed, and
 * any later add disposes its argument immediately. Each method reads the volatile flag first and
 * checks it again inside a lock on this object, so the common path skips locking while list
 * changes stay serialized. The list is created on the first add and detached under the lock during
 * dispose. The items themselves are then disposed outside the lock.
 */
package disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {


    /**
     * Null until the first add and again after dispose. Being a LinkedList, it keeps duplicates,
     * and remove drops only the first matching entry.
     */
    public List disposables;

    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the item is disposed instead of
        // being kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean removeAndDispose(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List ds = disposables;
            if (ds == null || !ds.remove(d)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Disposes every item even if earlier ones throw. Fatal errors are rethrown at once. A single
     * non-fatal error is rethrown, wrapped if it is checked, and two or more are thrown together
     * as a CompositeException.
     */
    public void disposeAll(List ds) {
        if (ds == null) {
            return;
        }
        List errors = null;
        for (Disposable d : (List<Disposable>) ds) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {

        if (disposed) {
            return;
        }
        List set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set inside the lock before the list is detached. A concurrent add then sees the flag
            // and disposes its item rather than adding it to a list that is no longer visited.
            disposed = true;
            set = disposables;
            disposables = null;
        }
        disposeAll(set);
    }
}
