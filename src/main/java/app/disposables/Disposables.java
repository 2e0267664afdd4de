package app.disposables;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class Disposables {

    /**
     * Returns a {@link Disposable} that does nothing when its dispose
     * method is called.
     *
     * @return a {@link Disposable}.
     */
    public static Disposable empty() {
        // Returns the same shared instance on every call.
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Constructs a Disposable instance with the given Runnable instance to call when
     * the Disposable is to be disposed of.
     *
     * @param run the non-null Runnable instance that must be called exactly once
     * @return the new Disposable instance
     */
    public static Disposable create(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        // The Runnable runs at most once, on the first dispose. Later dispose calls do nothing.
        return new RunnableDisposable(run);
    }
}
