/*
 * Joins Pipeline and SourceMarker into one type without adding members.
 */
package unnamed

interface PairedSource<T, V> : Pipeline<T, V>, SourceMarker
