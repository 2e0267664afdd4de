/*
 * Finds Throwable's public addSuppressed and getSuppressed methods once by reflection, on first
 * access of the cache object, and keeps them there. addSuppressed calls through that cached
 * handle. Both it and the strategy factory are open for subclasses to override.
 */
package app.exception

import java.lang.reflect.Method
import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy

abstract class ThrowableHelper {
    object MethodCache {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            var suppressed: Method? = null
            var addSuppressed: Method? = null
            val getSuppressedMethods = Throwable::class.java.methods
            for (m in getSuppressedMethods) {
                if ("addSuppressed" == m.name) {
                    val parameterTypes = m.parameterTypes
                    // singleOrNull is null unless there is exactly one parameter, so only the
                    // addSuppressed(Throwable) overload matches.
                    if (Throwable::class.java == parameterTypes.singleOrNull()) {
                        addSuppressed = m
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressed
            for (m in getSuppressedMethods) {
                if ("getSuppressed" == m.name) {
                    suppressed = m
                    break
                }
            }
            getSuppressedMethod =suppressed
        }
    }
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // This is a silent no-op when the lookup found nothing.
        MethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newStrategy(): SuppressionStrategy? {
        return DefaultSuppressionStrategy()
    }

}
