package unnamed;

import java.io.File;

/**
 * Maps keys to files and stores payloads under a key.
 */
public interface FileStore {

    interface Marker {
    }

    void save(Key key, Payload payload);

    File fileFor(Key key);
}
