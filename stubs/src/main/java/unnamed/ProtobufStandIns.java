// Stands in for protobuf-lite's runtime (GeneratedMessageLite, its Builder, ProtobufArrayList, RawMessageInfo...) as the renamed messages call it; the renamed library is not to be had.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** Shared base of the messages: bulk adds into repeated fields. */
abstract class ProtoMessageBase {
    static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            list.add(Objects.requireNonNull(value));
        }
    }
}

/** A generated message; dynamicMethod takes the operation + 1 (1 init state, 3 info, 4 new, 5 builder, 6 default). */
abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoMessageBuilder<M, B>> extends ProtoMessageBase {
    static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    protected abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    final B createBuilder() {
        return (B) dynamicMethod(5, null, null);
    }
}

/** A builder: works on a new message made from the default instance. */
abstract class ProtoMessageBuilder<M extends ProtoMessage<M, B>, B extends ProtoMessageBuilder<M, B>> {
    final M defaultInstance;
    M instance;

    @SuppressWarnings("unchecked")
    ProtoMessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (M) defaultInstance.dynamicMethod(4, null, null);
    }
}

interface ProtoMessageOrBuilder {
}

interface ProtoList<E> extends List<E> {
    boolean isModifiable();

    ProtoList<E> mutableCopyWithCapacity(int capacity);
}

/** A repeated field; EMPTY is shared and unmodifiable. */
final class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E> {
    static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>(new ArrayList<>(0), false);
    private final List<E> list;
    private final boolean modifiable;

    private ProtoArrayList(List<E> list, boolean modifiable) {
        this.list = list;
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public ProtoArrayList<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is raised to that size, where protobuf's list throws
        // IllegalArgumentException.
        List<E> copy = new ArrayList<>(Math.max(capacity, list.size()));
        copy.addAll(list);
        return new ProtoArrayList<>(copy, true);
    }

    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * No edit bumps modCount, unlike protobuf's list, so iterators cannot detect a change made
     * while they run.
     */
    @Override
    public void add(int index, E element) {
        ensureModifiable();
        list.add(index, element);
    }

    @Override
    public E set(int index, E element) {
        ensureModifiable();
        return list.set(index, element);
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        return list.remove(index);
    }
}

/** The schema a message hands out: what it is given, kept. */
final class RawMessageInfo {
    final Object defaultInstance;
    final String info;
    final Object[] objects;

    RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

/** ProtoAdRequest's name for the same schema holder. */
final class RawMessageSchema {
    final Object defaultInstance;
    final String info;
    final Object[] objects;

    RawMessageSchema(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

final class KeyInfoProtoBuilder extends ProtoMessageBuilder<KeyInfoProto, KeyInfoProtoBuilder> implements ProtoMessageOrBuilder {
    KeyInfoProtoBuilder(Object unused) {
        super(KeyInfoProto.getDefaultInstance());
    }
}

final class AdRequestBuilder extends ProtoMessageBuilder<ProtoAdRequest, AdRequestBuilder> implements ProtoMessageOrBuilder {
    AdRequestBuilder(Object unused) {
        super(ProtoAdRequest.getDefaultInstance());
    }
}

/** ProtoAdRequest's nested messages, used only as values. */
final class AdItem {
}

final class AdIcon {
}

final class AdImage {
}

final class AdDetails {
}

/** The enum verifiers ProtoAdRequest's schema names. */
final class FormatVerifier {
    static final FormatVerifier INSTANCE = new FormatVerifier();
}

final class ActionVerifier {
    static final ActionVerifier INSTANCE = new ActionVerifier();
}

/** The argument type of ExtensionBuilder's second constructor. */
final class ExtensionOptions {
}

/** The message ExtensionBuilder builds. */
final class ExtensionMessage extends ProtoMessage<ExtensionMessage, ExtensionBuilder> {
    private static final ExtensionMessage DEFAULT_INSTANCE = new ExtensionMessage();

    static ExtensionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Every operation but 4 and 5 gives the default instance, unlike protobuf, where 3 yields
        // the schema and 1 the initialization state.
        return method == 4 ? new ExtensionMessage() : method == 5 ? new ExtensionBuilder() : DEFAULT_INSTANCE;
    }
}

/** The message ProtoBuilder builds. */
final class ConfigMessage extends ProtoMessage<ConfigMessage, ProtoBuilder> {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object dynamicMethod(int method, Object arg0, Object arg1) {
        // As in ExtensionMessage, only 4 and 5 give something other than the default instance.
        return method == 4 ? new ConfigMessage() : method == 5 ? new ProtoBuilder() : DEFAULT_INSTANCE;
    }
}
