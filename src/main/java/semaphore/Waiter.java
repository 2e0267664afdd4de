/*
 * Declares a waiter's resume as two calls: tryResume with a value and target, then completeResume
 * with a token.
 */
package semaphore;

import coroutines.ResumeTarget;

public interface Waiter {
    Object tryResume(final Object value, final ResumeTarget target);

    void completeResume(final Object token);
}
