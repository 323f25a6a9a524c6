/*
 * Round-trips a generated protobuf-lite message. Setting config to the default ConfigItem
 * serializes to a fixed two-byte encoding, while a message with no field set has size zero.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The copy of a protobuf-lite generated message. */
class ConfigMessageTest {

    @Test
    fun configMessageSerializesAndParsesBack() {
        val message = ConfigMessage().apply { config = ConfigItem.DEFAULT_INSTANCE }
        val bytes = message.toByteArray()
        assertArrayEquals(byteArrayOf(10, 0), bytes)
        assertEquals(0, ConfigMessage().serializedSize)

        val parser = ConfigMessage.DEFAULT_INSTANCE.parserForType
        assertNotNull(parser.parseFrom(bytes).config)
        // Parsing concatenated input merges both copies into one message, which still carries
        // config; the other byte sequence parses without it.
        assertNotNull(parser.parseFrom(bytes + bytes).config)
        assertNull(parser.parseFrom(byteArrayOf(16, 1)).config)
    }
}
