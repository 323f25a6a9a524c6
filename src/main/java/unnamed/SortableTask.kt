package unnamed

/**
 * A TimeMark that can also be ordered against other SortableTask instances.
 */
interface SortableTask : TimeMark, Comparable<SortableTask>
