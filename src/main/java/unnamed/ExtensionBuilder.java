/*
 * Builder for ExtensionMessage that starts every build from the message's shared default instance,
 * whichever constructor is used.
 */
package unnamed;

public final class ExtensionBuilder extends ProtoMessageBuilder<ExtensionMessage, ExtensionBuilder> implements ProtoMessageOrBuilder {
    public ExtensionBuilder() {
        super(ExtensionMessage.getDefaultInstance());
    }

    public ExtensionBuilder(ExtensionOptions options) {
        super(ExtensionMessage.getDefaultInstance());
    }
}
