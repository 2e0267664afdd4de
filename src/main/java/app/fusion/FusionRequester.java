/*
 * Extends RxJava's SimpleQueue with requestFusion, which takes and returns an int.
 */
package app.fusion;

import io.reactivex.internal.fuseable.SimpleQueue;

public interface FusionRequester extends SimpleQueue {
    int requestFusion(int input);
}
