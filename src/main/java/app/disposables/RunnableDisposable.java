/*
 * Runs the wrapped Runnable on the first dispose only, because the base class's getAndSet(null)
 * hands the value to disposeValue once.
 */
package app.disposables;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void disposeValue(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

}
