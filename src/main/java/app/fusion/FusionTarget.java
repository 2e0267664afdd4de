/*
 * Combines FusionRequester's queue and fusion request with RxJava's Disposable and declares
 * nothing new.
 */
package app.fusion;

public interface FusionTarget extends FusionRequester, io.reactivex.disposables.Disposable {
}
