/*
 * Completes a worker's result future: one public function resolves it with failure, the other with
 * retry, and each returns whether its set call took effect.
 */
package app.worker.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Both checks call set on the receiver. They differ only in the argument passed.
 */
fun isNotRoamingConstrained(constraints: SettableFuture<ListenableWorker.Result>): Boolean = constraints.matchesNotRoaming()

fun isMeteredConstrained(constraints: SettableFuture<ListenableWorker.Result>): Boolean = constraints.matchesMetered()

/**
 * SettableFuture.set returns false once the future is already complete, so only the first call on
 * a given future decides the result.
 */
private fun SettableFuture<ListenableWorker.Result>.matchesNotRoaming(): Boolean = set(ListenableWorker.Result.failure())

private fun SettableFuture<ListenableWorker.Result>.matchesMetered(): Boolean = set(ListenableWorker.Result.retry())
