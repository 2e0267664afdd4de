/*
 * Observer wrapper that runs one callback when the upstream subscribes and another when it is
 * disposed, forwarding items and terminal events to the downstream observer. Once upstream is set
 * to DISPOSED, later completion signals are dropped and later errors go to RxJavaPlugins.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

/**
 * A lambda-aware Observer.
 */
public final class CallbackObserver implements Observer, Disposable {

    public final Observer downstream;
    public final Consumer onSubscribeAction;
    public final Action onDisposeAction;

    public Disposable upstream;

    public CallbackObserver(Observer v, Consumer onSubscribe, Action onDispose) {
        this.downstream = v;
        this.onSubscribeAction = onSubscribe;
        this.onDisposeAction = onDispose;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // If the subscribe callback throws, the upstream is disposed and marked disposed. The
        // downstream then receives an empty disposable followed by the error, so it never gets
        // this wrapper.
        try {
            onSubscribeAction.accept(d);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            d.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }
        // validate rejects a second subscription while upstream is already set, disposing the new
        // one.
        if (DisposableHelper.validate(this.upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the first terminal signal reaches downstream; an error after termination or
        // disposal goes to RxJavaPlugins.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void dispose() {
        // Upstream is marked disposed before the dispose callback runs, so a repeated dispose call
        // skips it. A failure in the callback is reported to RxJavaPlugins, and the upstream is
        // still disposed.
        Disposable a = upstream;
        if (a != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            a.dispose();
        }
    }
}
