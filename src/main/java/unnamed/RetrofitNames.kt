package unnamed

import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * After retrofit2.ParameterHandler (package-private in Retrofit), as ArrayAdapter extends it: writes
 * one value to a [JsonWriter].
 */
abstract class TypeAdapter<T> {
    @Throws(IOException::class)
    abstract fun write(writer: JsonWriter, value: T?)
}
