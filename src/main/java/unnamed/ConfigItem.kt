/*
 * Gives a protobuf-lite message with no fields. It encodes to zero bytes, and parsing reads past
 * every field it meets. A single immutable default instance, built in the companion object, backs
 * the builder, the parser and every parse result.
 */
package unnamed

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Parser
import java.io.IOException

/**
 * The message in ConfigMessage's config field, a protobuf-lite 3.0 (proto3) message. ConfigMessage
 * reads none of its fields, so it declares none and skips every field it parses.
 */
class ConfigItem private constructor() : GeneratedMessageLite<ConfigItem, ConfigItem.Builder>() {

    /** The parser of this message type. */
    fun parserForType(): Parser<ConfigItem> = getParserForType()

    /**
     * With no fields the encoded size is zero, which matches writeTo writing nothing.
     */
    override fun getSerializedSize(): Int = 0

    override fun writeTo(output: CodedOutputStream) {
    }

    override fun dynamicMethod(method: MethodToInvoke, arg0: Any?, arg1: Any?): Any? {
        when (method) {
            // A message with no required fields is initialized, and returning the non-null default
            // instance signals that.
            MethodToInvoke.IS_INITIALIZED -> return DEFAULT_INSTANCE
            MethodToInvoke.VISIT -> return this
            MethodToInvoke.MERGE_FROM_STREAM -> {
                val input = arg0 as CodedInputStream
                try {
                    var done = false
                    while (!done) {
                        val tag = input.readTag()
                        // readTag gives 0 at the end of input, and skipField returns false on an
                        // end-group tag. Either one ends the loop; every other field is read and
                        // dropped.
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true
                        }
                    }
                } catch (e: InvalidProtocolBufferException) {
                    // Parse errors leave as unchecked exceptions that carry this message as the
                    // unfinished result.
                    throw RuntimeException(e.setUnfinishedMessage(this))
                } catch (e: IOException) {
                    throw RuntimeException(InvalidProtocolBufferException(e.message).setUnfinishedMessage(this))
                }
                // Nothing was kept from the input, so the shared default instance stands for the
                // parsed message.
                return DEFAULT_INSTANCE
            }
            MethodToInvoke.MAKE_IMMUTABLE -> return null
            MethodToInvoke.NEW_MUTABLE_INSTANCE -> return ConfigItem()
            MethodToInvoke.NEW_BUILDER -> return Builder()
            MethodToInvoke.GET_DEFAULT_INSTANCE -> return DEFAULT_INSTANCE
            MethodToInvoke.GET_PARSER -> return PARSER
        }
    }

    class Builder : GeneratedMessageLite.Builder<ConfigItem, Builder>(DEFAULT_INSTANCE)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ConfigItem()

        private val PARSER = GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE)

        init {
            // This runs after PARSER is built from the instance and freezes the shared default so
            // no caller can change it.
            DEFAULT_INSTANCE.makeImmutable()
        }
    }
}
