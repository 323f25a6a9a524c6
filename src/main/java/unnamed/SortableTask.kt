package unnamed

/**
 * A qf1 that can also be ordered against other SortableTask instances.
 */
interface SortableTask : qf1, Comparable<SortableTask>
