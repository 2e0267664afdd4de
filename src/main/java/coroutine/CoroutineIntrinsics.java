/*
 * Exposes the shared suspended marker through a static getter that returns the COROUTINE_SUSPENDED
 * enum constant.
 */
package coroutine;

public abstract class CoroutineIntrinsics extends IntrinsicsBase {
    public static Object getCoroutineSuspended() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
