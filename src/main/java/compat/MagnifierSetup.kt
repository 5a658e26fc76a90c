/*
 * prepare does nothing, so calling it any number of times, in any order, has no effect.
 */
package compat

/**
 * Called before a magnifier is built. The platform magnifier (Android Q and later) needs no setup,
 * so there is nothing to prepare.
 */
object MagnifierSetup {
    fun prepare() {
    }
}
