/*
 * Adapts a Buffer to java.io.OutputStream by passing single bytes and byte ranges straight to it;
 * flush and close do nothing.
 */
package unnamed

import java.io.OutputStream

class BufferOutputStream(val buffer: Buffer) : OutputStream() {
    override fun write(b: Int) {
        buffer.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        buffer.write(data, offset, byteCount)
    }

    override fun flush() {
    }

    override fun close() {
    }

    override fun toString() = "$buffer.outputStream()"
}
