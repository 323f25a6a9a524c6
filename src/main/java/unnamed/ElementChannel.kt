package unnamed

/**
 * Combines n51 and tz0 over the same element type.
 */
interface ElementChannel<E> : n51<E>, tz0<E> {
}
