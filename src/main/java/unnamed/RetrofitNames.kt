package unnamed

import java.io.Writer

/**
 * retrofit2.ParameterHandler (package-private in Retrofit) as ArrayAdapter extends it: writes one
 * value of a request parameter.
 */
abstract class TypeAdapter<T> {
    abstract fun write(writer: JsonWriter, value: T?)
}

/** Gson's JsonWriter, under its own name for the Java adapter that writes to it. */
open class JsonWriter(out: Writer) : com.google.gson.stream.JsonWriter(out)
