/*
 * Stores a Payload under a Glide Key and maps keys to files.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface FileStore {

    interface Marker {
    }

    void save(Key key, Payload payload);

    File fileFor(Key key);
}
