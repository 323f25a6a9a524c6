/*
 * Lists three suspension states: suspended, undecided, and resumed.
 */
package unnamed

enum class SuspendState {
    COROUTINE_SUSPENDED, UNDECIDED, RESUMED
}
