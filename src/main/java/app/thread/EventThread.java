/*
 * Keeps a lazily created single-thread executor and its worker thread in static fields. enqueue
 * counts the task, builds the executor if needed and wraps the task so that finishing it lowers
 * the count. execute runs a task inline when called on the worker and otherwise queues it. enqueue
 * and the completion block change the count and the executor only while holding the EventThread
 * class lock.
 */
package app.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

// Runs tasks on one shared event thread; the executor is shut down once no task is pending.
public class EventThread extends Thread {
    public static final Logger log = Logger.getLogger(EventThread.class.getName());
    public static EventThread currentThread;
    public static ExecutorService executor;
    public static int pendingCount = 0;
    /**
     * Each thread the executor creates becomes currentThread, is named EventThread and copies the
     * daemon flag of the thread that triggered its creation.
     */
    public static final ThreadFactory threadFactory = r -> {
        setCurrentThread(new EventThread(r));
        getCurrentThread().setName("EventThread");
        getCurrentThread().setDaemon(currentThread().isDaemon());
        return getCurrentThread();
    };

    public EventThread(Runnable r) {
        super(r);
    }

    public static EventThread getCurrentThread() {
        return currentThread;
    }

    public static EventThread setCurrentThread(EventThread thread) {
        currentThread = thread;
        return thread;
    }

    public static Logger getLog() {
        return log;
    }

    public static int getPendingCount() {
        return pendingCount;
    }

    /**
     * The postfix decrement returns the count before the change, so a count of 1 returns 1 and
     * leaves 0. The completion block therefore reads getPendingCount afterwards.
     */
    public static int decrementPendingCount() {
        return pendingCount--;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService setExecutor(ExecutorService executor) {
        EventThread.executor = executor;
        return executor;
    }

    public static void execute(Runnable r) {
        // On the worker the task runs at once instead of waiting in the queue until the submitting
        // task returns.
        if (isCurrentThread()) {
            r.run();
        } else
            enqueue(r);
    }

    public static boolean isCurrentThread() {
        // currentThread() here is Thread.currentThread(). When no worker exists, the stored thread
        // is null and this is false.
        return currentThread() == getCurrentThread();
    }

    public static void enqueue(Runnable task) {
        Executor e;

        // The increment shares the completion block's lock, so a task finishing between this
        // increment and the submit sees a count above zero and does not shut the executor down.
        synchronized (EventThread.class) {
            pendingCount++;

            if (executor == null)
                setExecutor(Executors.newSingleThreadExecutor(threadFactory));

            e = getExecutor();
        }

        e.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    getLog().log(Level.SEVERE, "Task threw exception", e);
                    throw e;
                } finally {
                    synchronized (EventThread.class) {
                        decrementPendingCount();
                        // At zero the executor is shut down and both static references are
                        // cleared, so the next enqueue builds a new executor and thread.
                        if (getPendingCount() == 0) {
                            getExecutor().shutdown();
                            setExecutor(null);
                            setCurrentThread(null);
                        }
                    }
                }
            }
        });
    }
}
