package unnamed

import java.io.IOException
import java.io.Writer

/**
 * After retrofit2.ParameterHandler (package-private in Retrofit), as ArrayAdapter extends it: writes
 * one value to a [JsonWriter].
 */
abstract class TypeAdapter<T> {
    @Throws(IOException::class)
    abstract fun write(writer: JsonWriter, value: T?)
}

/** Gson's JsonWriter, under its own name for the Java adapter that writes to it. */
open class JsonWriter(out: Writer) : com.google.gson.stream.JsonWriter(out)
