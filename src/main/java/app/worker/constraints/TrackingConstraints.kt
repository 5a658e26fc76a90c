package app.worker.constraints

import androidx.work.impl.utils.futures.c_2
import m0.m_2

val TAG: String = m_2.i("ConstraintTrkngWrkr")

/**
 * Both checks call p on the receiver. They differ only in the argument passed.
 */
fun isNotRoamingConstrained(constraints: c_2): Boolean = constraints.matchesNotRoaming()

fun isMeteredConstrained(constraints: c_2): Boolean = constraints.matchesMetered()

private fun c_2.matchesNotRoaming(): Boolean = p(androidx.work.c_2.a_2.a())

private fun c_2.matchesMetered(): Boolean = p(androidx.work.c_2.a_2.b())
