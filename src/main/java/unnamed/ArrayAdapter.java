package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.annotation.Nullable;

/**
 * Writes the array as a JSON array, each element through componentAdapter in index order.
 * Primitive arrays work too, via java.lang.reflect.Array.
 */
public final class ArrayAdapter extends TypeAdapter<Object> {

    public final TypeAdapter componentAdapter;

    public ArrayAdapter(TypeAdapter typeAdapter) {
        componentAdapter= typeAdapter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, @Nullable Object obj) throws IOException {
        // A null array writes nothing at all.
        if(obj == null) {
            return;
        }

        jsonWriter.beginArray();
        int length= Array.getLength(obj);
        int i;
        for(i= 0; i < length; ++i) {
            Object o= Array.get(obj, i);
            this.componentAdapter.write(jsonWriter, o);
            }
        jsonWriter.endArray();
    }

}
