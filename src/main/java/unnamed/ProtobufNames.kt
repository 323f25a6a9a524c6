package unnamed

/**
 * com.google.protobuf.GeneratedMessageLite as the generated messages extend it, with its parser class
 * under the name they use.
 */
abstract class GeneratedMessageLite<M : GeneratedMessageLite<M, B>, B : com.google.protobuf.GeneratedMessageLite.Builder<M, B>> :
    com.google.protobuf.GeneratedMessageLite<M, B>() {

    /** GeneratedMessageLite.DefaultInstanceBasedParser: parses a message by filling a new instance of it. */
    protected class DefaultParser<T : com.google.protobuf.GeneratedMessageLite<T, *>>(defaultInstance: T) :
        DefaultInstanceBasedParser<T>(defaultInstance)
}

/** GeneratedMessageLite.Builder under the name the generated messages' builders extend it by. */
abstract class BuilderBase<M : com.google.protobuf.GeneratedMessageLite<M, B>, B : BuilderBase<M, B>>(defaultInstance: M) :
    com.google.protobuf.GeneratedMessageLite.Builder<M, B>(defaultInstance)
