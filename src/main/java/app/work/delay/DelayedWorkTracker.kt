/*
 * Hands a token to the launcher after a delay unless cancelled: schedule stores a runnable under
 * the token and queues it, and cancel removes it and withdraws it. The lock guards only the map;
 * scheduler calls run outside it.
 */
package app.work.delay

import androidx.work.impl.A_2
import androidx.work.impl.O_2
import java.util.concurrent.TimeUnit
import app.work.scheduling.RunnableScheduler

class DelayedWorkTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: O_2,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val tokenRunnables = LinkedHashMap<A_2, Runnable>()
    private val lock = Any()

    fun schedule(token: A_2) {
        val runnable = Runnable {
            dispatchToken(token)
        }

        synchronized(lock) {
            tokenRunnables.put(token, runnable)
        }

        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    fun cancel(token: A_2) {
        synchronized(lock) {
            tokenRunnables.remove(token)
        }?.let(runnableScheduler::cancel)
    }

    private fun dispatchToken(token: A_2) {
        launcher.c(token, 3)
    }
}
