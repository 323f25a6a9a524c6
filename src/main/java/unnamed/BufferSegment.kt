/*
 * Buffer segment in a circular doubly linked list, with pos as the next byte to read and limit as
 * the next free slot. Only segments made by the no-argument constructor own their 8192-byte array
 * and accept writes. share returns a non-owning view of the same bytes and marks both segments as
 * shared, so the original can no longer be compacted by writeTo.
 */
package unnamed

class BufferSegment {
  val owner: Boolean
  var pos: Int = 0
  var limit: Int = 0
  var shared: Boolean
  var next: BufferSegment? = null
  var prev: BufferSegment? = null
  val data: ByteArray

  constructor() {
    data = ByteArray(8192)
    owner = true
    shared = false
  }

  constructor(data: ByteArray, start: Int, end: Int, shared: Boolean) {
    this.data = data
    this.pos = start
    this.limit = end
    this.shared = shared
    this.owner = false
  }

  /**
   * Unlinks this segment and returns its successor, or null when it was alone in the ring (next
   * pointed to itself); prev and next must be set.
   */
  fun pop(): BufferSegment? {
    var result = next

    if (result == this) {
      result = null
    }

    prev!!.next = next
    next!!.prev = prev
    next = null
    prev = null
    return result
  }

  /**
   * Inserts segment directly after this one; this segment must already be linked.
   */
  fun push(segment: BufferSegment) {
    segment.prev = this
    segment.next = this.next
    this.next!!.prev = segment
    this.next = segment
  }

  fun share(): BufferSegment {
    this.shared = true
    return BufferSegment(this.data, this.pos, this.limit, true)
  }

  // Moves byteCount bytes into sink, compacting sink first when they do not fit after its limit.
  fun writeTo(sink: BufferSegment, byteCount: Int) {
    if (!sink.owner) {
      throw IllegalStateException("only owner can write".toString())
    } else {
      var limit = sink.limit
      val newLimit = limit + byteCount
      var data = sink.data
      if (newLimit > 8192) {
        if (sink.shared) {
          throw IllegalArgumentException()
        }

        // Example: pos 8000, limit 8100, byteCount 200 gives newLimit 8300 but only 300 live
        // bytes, so shifting them to index 0 makes room.
        if (newLimit - sink.pos > 8192) {
          throw IllegalArgumentException()
        }

        data.copyInto(data, 0, sink.pos, limit)
        sink.limit -= sink.pos
        sink.pos = 0
      }

      limit = sink.limit
      data = this.data
      val start = this.pos
      data.copyInto(sink.data, limit, start, this.pos + byteCount)
      sink.limit = sink.limit + byteCount
      this.pos += byteCount
    }
  }
}
