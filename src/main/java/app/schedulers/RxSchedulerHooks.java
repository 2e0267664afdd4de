package app.schedulers;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import t3.TaskScheduler;

import x3.HookFunction;

public abstract class RxSchedulerHooks {
    /**
     * Both hooks are volatile, so a handler installed on one thread is seen by the next call on
     * any other. Null means no hook.
     */
    public static volatile HookFunction initSchedulerHandler = null;
    public static volatile HookFunction onSchedulerHandler = null;

    /**
     * Any throwable from the hook, checked or not, is rethrown through Exceptions.propagate, so
     * callers need no throws clause.
     */
    public static Object applyFunction(HookFunction hooksx, Object obj) {
        try {
            return hooksx.apply(obj);
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    public static TaskScheduler callInitHandler(HookFunction handler, Callable callable) {
        TaskScheduler obj = (TaskScheduler) applyFunction(handler, callable);
        if (obj != null) {
            return obj;
        }
        // A null scheduler is rejected here, the same as on the direct path in
        // callSchedulerDirect.
        throw new NullPointerException("Scheduler Callable returned null");
    }

    public static TaskScheduler callSchedulerDirect(Callable callable) {
        try {
            TaskScheduler scheduler = (TaskScheduler) callable.call();
            if (scheduler != null) {
                return scheduler;
            }
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    public static TaskScheduler createScheduler(Callable callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once into a local, so the null check and the call use the
        // same handler even if it is replaced meanwhile.
        HookFunction hooksx = initSchedulerHandler;
        if (hooksx == null) {
            return callSchedulerDirect(callable);
        }
        return callInitHandler(hooksx, callable);
    }

    public static TaskScheduler applyOnScheduler(TaskScheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        HookFunction hooksx = onSchedulerHandler;
        if (hooksx == null) {
            return scheduler;
        }
        return (TaskScheduler) applyFunction(hooksx, scheduler);
    }
}
