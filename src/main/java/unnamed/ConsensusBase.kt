package unnamed

/**
 * An operation that is decided once (kotlinx-coroutines' internal `OpDescriptor` as
 * [ConsensusNode] extends it).
 */
abstract class ConsensusBase {
    abstract fun decide(operation: Any?): Any?
}

private val noDecision = Bracketed("NO_DECISION")

/**
 * What a [ConsensusNode] holds before its first decision.
 */
val DslHelpers.NO_DECISION: Any
    get() = noDecision
