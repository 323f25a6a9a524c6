package unnamed;

import com.google.protobuf.MessageLite;

/**
 * Implemented by a message and its builder: both hand out the message type's default instance.
 */
public interface SourceProvider {
    MessageLite getDefaultInstanceForType();
}
