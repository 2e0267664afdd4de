/*
 * Keeps RxJava Disposables under string tags, so a caller can cancel one subscription by tag,
 * replace it or cancel all of them. add disposes any live entry under the same tag before storing
 * the new one. clear and dispose detach the whole map under the lock and dispose its entries
 * outside it; dispose also marks the container, so every later add disposes its argument at once.
 * add, clear, dispose and contains lock on this and check the volatile disposed flag before and
 * after taking the lock.
 */
package ir.lorrilix.passenger.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A disposable container that holds other Disposables, each under a tag.
 */
public final class CompositeDisposable implements Disposable {
    /** The currently held Disposables by tag (if any). */
    public HashMap disposables;

    /** Indicates this Disposable container is disposed. */
    public volatile boolean disposed;

    public boolean add(String tag, Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        // A live entry under the same tag is disposed before being replaced; an entry already
        // disposed is simply overwritten by put.
        if (disposables != null && disposables.containsKey(tag) && !((Disposable)disposables.get(tag)).isDisposed()) {
            ((Disposable)disposables.get(tag)).dispose();
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    HashMap set = disposables;
                    if (set == null) {
                        set = new HashMap();
                        disposables = set;
                    }
                    set.put(tag, d);

                    return true;
                }
            }
        }
        // Reached only after dispose: the new Disposable is disposed at once and false tells the
        // caller it was not kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        HashMap set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Unlike dispose, this leaves the container usable; the next add creates a fresh map.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        HashMap set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * True only while the container is not disposed and the tag is present, even if the stored
     * Disposable is itself already disposed.
     */
    public boolean contains(String key) {
        ObjectHelper.requireNonNull(key, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            HashMap set = disposables;
            if (set == null || !set.containsKey(key)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Iterates over a snapshot of the keys and disposes every Disposable value, collecting
     * non-fatal errors so that one failure does not stop the rest; fatal errors are rethrown at
     * once by throwIfFatal. A single error is rethrown alone, wrapped in a RuntimeException if it
     * is checked, and several are thrown together as a CompositeException.
     */
    public void disposeAll(HashMap set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] array = set.keySet().toArray();
        for (Object d : array) {
            if (set.get(d) instanceof Disposable) {
                try {
                    ((Disposable)set.get(d)).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Disposes and drops the entry for tag and returns true; returns false when the tag is absent
     * or the container is disposed.
     */
    public boolean remove(String tag) {
        if (contains(tag)) {
            ((Disposable) disposables.remove(tag)).dispose();
            return true;
        } else {
            return false;
        }
    }
}
