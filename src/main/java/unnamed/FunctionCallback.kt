package unnamed

import io.reactivex.rxjava3.functions.Action

// FunctionCallback(function, kind): the adapter the podcast login hands RxJava its steps in, as
// [TaggedFunctionAdapter] does (the index selects nothing): a one-argument function as a Function
// (kind 17, a token to a Completable) or a Consumer (kind 19, the events), a function of no
// argument as an Action (kind 18, the completion).

fun <T : Any, R : Any> FunctionCallback(function: (T) -> R, kind: Int) = TaggedFunctionAdapter(function, kind)

fun FunctionCallback(function: () -> Unit, kind: Int): Action = Action { function() }
