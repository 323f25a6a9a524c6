package unnamed

/**
 * Represents a function that takes four arguments.
 */
interface FiveParamFunction<in A, in B, in C, in D, out R> : Function<R> {

}
