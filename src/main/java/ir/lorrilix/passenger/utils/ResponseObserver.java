package ir.lorrilix.passenger.utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one CustomerApi reply; callers take it in onNext, onResponse or onResult.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T response) {
        onResponse(response);
    }

    public void onResponse(T response) {
        onResult(response);
    }

    public void onResult(T response) {
    }

    @Override
    public void onComplete() {
    }
}
