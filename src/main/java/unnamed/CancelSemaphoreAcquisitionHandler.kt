package unnamed

/**
 * Is invoked when an acquisition attempt of some semaphore permit
 * is cancelled to correctly process the underlying segment's cell
 * for that permit.
 */
class CancelSemaphoreAcquisitionHandler(
    private val semaphore: SemaphoreSegment,
    private val permitIndex: Int
) : CancelHandler() {

    override fun invoke(cause: Throwable?) {
        semaphore.slots.set(permitIndex, CANCELLED)

        if (semaphore.cleanedAndPointers.incrementAndGet() == SEGMENT_SIZE) {
            if (!semaphore.isTail) semaphore.remove()
        }
    }

    override fun toString() = "CancelSemaphoreAcquisitionHandler[$semaphore, $permitIndex]"
}
