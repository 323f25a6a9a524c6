/*
 * Protocol-buffer lite message with a single optional ConfigItem field, numbered 1. Serialization
 * writes that field only when it is set, and getSerializedSize caches its result. dynamicMethod is
 * the single entry point the lite runtime uses for construction, merging, parsing and parser
 * lookup, chosen by the ordinal of its first argument. DEFAULT_INSTANCE is frozen in the static
 * block; several of those cases return it, and it seeds both Builder and the shared parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements SourceProvider {

    public static final ConfigMessage DEFAULT_INSTANCE;
    public ConfigItem config;
    public static volatile DefaultInstanceBasedParser PARSER;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        // Freezing the shared default keeps callers from changing the object that every empty
        // message and the parser start from.
        configMessage.makeImmutable();
    }


    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        // A memoizedSerializedSize of -1 means not yet computed. Once a size is stored, later
        // calls return it without recomputing.
        if (i != -1) {
            return i;
        }
        ConfigItem configItem = this.config;
        i = 0;
        if (configItem != null) {
            if (configItem == null) {
                configItem = ConfigItem.DEFAULT_INSTANCE;
            }
            // The size covers the tag, the length prefix and the nested bytes of field 1. An unset
            // field adds nothing, so an empty message has size 0.
            i = 0 + CodedOutputStream.computeMessageSize(1, configItem);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        ConfigItem configItem = this.config;
        if (configItem != null) {
            if (configItem == null) {
                configItem = ConfigItem.DEFAULT_INSTANCE;
            }
            codedOutputStream.writeMessage(1, configItem);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                Visitor visitor = (Visitor) obj;
                ConfigMessage configMessage = (ConfigMessage) obj2;
                // Ordinal 1 merges: the visitor combines this message's config with the other
                // message's config, and the result replaces this.config.
                this.config = (ConfigItem) visitor.visitMessage(this.config, configMessage.config);
                return this;
            }
            case 2: {
                CodedInputStream codedInput = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                while (!z) {
                    try {
                        int readTag = codedInput.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
                            // A repeated occurrence is merged into the existing ConfigItem through
                            // its builder instead of replacing it.
                            if (readTag == 10) {
                                GeneratedMessageLite.Builder builderBase = null;
                                ConfigItem configItem = this.config;
                                if (configItem != null) {
                                    builderBase = (ConfigItem.Builder) configItem.toBuilder();
                                }
                                this.config = (ConfigItem) codedInput.readMessage(ConfigItem.DEFAULT_INSTANCE.parserForType(), extensionRegistryLite);
                                if (builderBase != null) {
                                    builderBase.mergeFrom(this.config);
                                    this.config = (ConfigItem) builderBase.buildPartial();
                                }
                                continue;
                            }
                            // Unknown tags are skipped. A readTag of 0 (end of input) or a
                            // skipField that returns false ends the loop.
                            if (codedInput.skipField(readTag)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures escape as RuntimeException; plain IOExceptions are first
                        // wrapped in InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                break;
            }
            case 3:
                return null;
            case 4:
                return new ConfigMessage();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // The parser is created lazily with double-checked locking. The volatile field
                // makes the built parser visible to other threads.
                if (PARSER == null) {
                    synchronized (ConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Ordinals 2 and 6 break out of the switch to here and return DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }


    public static final class Builder extends GeneratedMessageLite.Builder<ConfigMessage, Builder> implements SourceProvider {
        public Builder() {
            super(ConfigMessage.DEFAULT_INSTANCE);
        }
    }
}
