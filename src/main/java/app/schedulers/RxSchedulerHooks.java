/*
 * Resolves RxJava Scheduler instances through two optional hooks held in volatile static fields.
 * createScheduler builds a scheduler from a Callable. It routes the Callable through
 * initSchedulerHandler when one is set, and otherwise calls the Callable directly.
 * applyOnScheduler passes an existing scheduler through onSchedulerHandler when one is set and
 * returns it unchanged otherwise. Both methods reject null input, and checked failures from hooks
 * or callables are rethrown unchecked through Exceptions.propagate.
 */
package app.schedulers;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.functions.Function;

public abstract class RxSchedulerHooks {
    /**
     * Volatile so a hook assigned on one thread is seen by others. The public methods read each
     * field once into a local, so a concurrent reset cannot null it between the check and the
     * call.
     */
    public static volatile Function initSchedulerHandler = null;
    public static volatile Function onSchedulerHandler = null;

    /**
     * Function.apply declares Throwable. Wrapping it here means callers need no throws clause:
     * runtime exceptions and errors come out unchanged, and checked ones are wrapped.
     */
    public static Object applyFunction(Function hooksx, Object obj) {
        try {
            return hooksx.apply(obj);
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    public static Scheduler callInitHandler(Function handler, Callable callable) {
        // The hook's result is null-checked here, unlike the result of the hook in
        // applyOnScheduler.
        Scheduler obj = (Scheduler) applyFunction(handler, callable);
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    public static Scheduler callSchedulerDirect(Callable callable) {
        try {
            Scheduler scheduler = (Scheduler) callable.call();
            if (scheduler != null) {
                return scheduler;
            }
            // The catch below also catches this NullPointerException, and propagate rethrows it as
            // is because it is already unchecked.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    public static Scheduler createScheduler(Callable callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function hooksx = initSchedulerHandler;
        if (hooksx == null) {
            return callSchedulerDirect(callable);
        }
        return callInitHandler(hooksx, callable);
    }

    public static Scheduler applyOnScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function hooksx = onSchedulerHandler;
        if (hooksx == null) {
            return scheduler;
        }
        return (Scheduler) applyFunction(hooksx, scheduler);
    }
}
