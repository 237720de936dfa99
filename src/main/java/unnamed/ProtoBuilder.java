/*
 * Builder for ConfigMessage, always started from its shared default instance.
 */
package unnamed;

public final class ProtoBuilder extends ProtoMessageBuilder<ConfigMessage, ProtoBuilder> implements ProtoMessageOrBuilder {
    public ProtoBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }
}
