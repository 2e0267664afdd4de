package disposable;

import io.reactivex.disposables.Disposable;

/**
 * Groups disposables so they can be released together. Once the container is disposed, a new
 * addition is disposed at once instead of being stored.
 */
public interface DisposableContainer {

    /**
     * Adds the Disposable to this container or disposes it if the
     * container has been disposed.
     *
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    boolean add(Disposable d);

    /**
     * Removes the disposable without calling dispose() on it.
     *
     * @param d the disposable to remove, not null
     * @return true if successful, false if this container didn't contain the disposable
     */
    boolean remove(Disposable d);

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     *
     * @param d the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    boolean removeAndDispose(Disposable d);
}
