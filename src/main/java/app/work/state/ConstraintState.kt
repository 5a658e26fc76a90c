package app.work.state

/**
 * Sealed class representing whether the required constraints are met
 * */
sealed class ConstraintState {
    object ConstraintsMet : ConstraintState()
    /**
     * Only the not-met case carries a reason, as an Int code.
     */
    data class ConstraintsNotMet(val reason: Int) : ConstraintState()
}
