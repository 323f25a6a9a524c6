/*
 * A one-shot decision slot. The first decide call whose compare-and-set succeeds fixes the value,
 * and every later call returns that same value. decide asks propose for a candidate only while no
 * decision is stored, then publishes it through the shared field updater on the volatile
 * _consensus field. Subclasses supply propose and onDecided. onDecided runs on each decide call
 * with the winning value, even when another thread's proposal won.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ConsensusNode<T> : ConsensusBase() {
    @Volatile
    private var _consensus: Any? = DslHelpers.NO_DECISION

    final override fun decide(operation: Any?): Any? {
        var decision: Any? = _consensus
        if (decision === DslHelpers.NO_DECISION) {
            val decided = propose(operation)
            // Re-read after proposing, because another thread may have decided in the meantime;
            // its value then replaces this proposal.
            decision = _consensus
            if (decision === DslHelpers.NO_DECISION) {
                var isDecided = false
                while (true) {
                    if (consensusUpdater.compareAndSet(this, DslHelpers.NO_DECISION, decided)) {
                        isDecided = true
                        break // decided
                    } else {
                        // A failed compare-and-set ends the loop only once some value is stored;
                        // otherwise it retries.
                        if (consensusUpdater.get(this) !== DslHelpers.NO_DECISION) break // was decided by someone else
                    }
                }
                if (isDecided) decision = decided
                else decision = _consensus
            }
        }
        onDecided(operation = operation as T, decision = decision)

        return decision

    }

    // can be called arbitrarily many times for each decided value
    abstract fun onDecided(operation: T, decision: Any?)

    abstract fun propose(proposal: Any?): Bracketed

    companion object {
        @JvmField
        val consensusUpdater: AtomicReferenceFieldUpdater<ConsensusNode<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusNode::class.java, Any::class.java, "_consensus")
    }
}
