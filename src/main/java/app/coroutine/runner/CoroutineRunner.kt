@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine.runner

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

object CoroutineRunner {

	/*
	 * Runs the block right away under the thread context of the continuation and
	 * resumes the continuation unless the block suspended.
	 */
	@Suppress("UNCHECKED_CAST")
	fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, c: Continuation<T>) {
		val completion = probeCoroutineCreated(c)
		val value = try {
			val context = c.context
			// The block runs under the continuation's thread context; the finally restores the
			// previous context even when the block throws.
			val oldValue = updateThreadContext(context, null)
			try {
				block.startCoroutineUninterceptedOrReturn(receiver, completion)
			} finally {
				restoreThreadContext(context, oldValue)
			}
		} catch (e: Throwable) {
			// Exceptions from the block go to the completion instead of the caller.
			completion.resumeWith(Result.failure(e))
			return
		}
		// A suspended block resumes the completion itself later, so resuming here too would
		// complete it twice.
		if (value !== COROUTINE_SUSPENDED) {
			completion.resumeWith(Result.success(value as T))
		}
	}

	fun <R, T> invokeSafely(
		coroutine: ScopeCoroutine<T>, c: R,
		block: suspend R.() -> T,
	): Any? {
		/* Invoke the block, turning a thrown exception into a completion failure
		 */
		var rv: Any? = try {
			block.startCoroutineUninterceptedOrReturn(c, coroutine)
		} catch (t: Throwable) {
			CompletedExceptionally(t)
		}

		/* If we haven't suspended do our business here otherwise the coroutine will do it for us.
		 */
		if (rv !== COROUTINE_SUSPENDED) {
			rv = coroutine.makeCompletingOnce(rv)
			// The marker from afterInvoke means no result yet, so the caller is told the coroutine
			// suspended.
			if (rv !== COMPLETING_WAITING_CHILDREN) {
				if (rv is CompletedExceptionally) {
					throw rv.cause
				}
				return rv.unboxState()
			}
			rv = COROUTINE_SUSPENDED
		}
		return rv
	}
}
