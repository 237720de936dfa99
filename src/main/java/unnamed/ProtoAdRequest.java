/*
 * Protocol-buffer-style ad request message. Static setters store a field and set its presence bit
 * in bitField0_, and list adders copy a shared immutable list before the first write.
 * dynamicMethod answers the runtime's requests for the schema, new instances, builders and the
 * initialization state. A single default instance is created and registered when the class loads,
 * and it also supplies the label default and the builders.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgjf;

import java.util.List;

public final class ProtoAdRequest extends ProtoMessage<ProtoAdRequest, AdRequestBuilder> implements ProtoMessageOrBuilder {
    private static final ProtoAdRequest DEFAULT_INSTANCE;
    private int bitField0_;
    private int format_;
    private int action_;
    private AdIcon icon_;
    private AdDetails details_;
    private boolean show_;
    private boolean hidden_;
    private boolean test_;
    private AdImage image_;
    /**
     * Starts at 2 and is overwritten with 0 or 1 by dynamicMethod's store branch.
     */
    private byte memoizedIsInitialized = 2;
    private String title_ = "";
    private String subtitle_ = "";
    private String footer_ = "";
    private ProtoList<AdItem> items_;
    private String label_;
    private ProtoList<String> keys_;
    private String category_;
    private zzgjf extras_;
    private ProtoList<String> keyList_;
    private ProtoList<String> valueList_;

    static {
        ProtoAdRequest defaultInstance = new ProtoAdRequest();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering here makes the default available to the generic runtime as soon as the class
        // initializes.
        ProtoMessage.registerDefaultInstance(ProtoAdRequest.class, defaultInstance);
    }

    public ProtoAdRequest() {
        // All four list fields start as the same shared EMPTY list, which is not modifiable, so
        // every adder must copy it before writing.
        ProtoArrayList emptyList = (ProtoArrayList) (items_ = (ProtoList<AdItem>) (ProtoList) ProtoArrayList.EMPTY);
        label_ = "";
        keys_ = emptyList;
        category_ = "";
        extras_ = zzgjf.zzb;
        keyList_ = keys_;
        valueList_ = keys_;
    }

    public static void setTitle(ProtoAdRequest protoAdRequest, String str) {
        // getClass throws NullPointerException on a null string before any bit or field changes;
        // the other null-checked setters use the same idiom.
        str.getClass();
        // Presence bits used in this class: format 1, title 4, subtitle 8, icon 32, label 64,
        // details 128 and image 8192.
        protoAdRequest.bitField0_ |= 4;
        protoAdRequest.title_ = str;
    }

    public static void setSubtitle(ProtoAdRequest protoAdRequest, String str) {
        str.getClass();
        protoAdRequest.bitField0_ |= 8;
        protoAdRequest.subtitle_ = str;
    }

    public static void setIcon(ProtoAdRequest protoAdRequest, AdIcon icon) {
        icon.getClass();
        protoAdRequest.icon_ = icon;
        protoAdRequest.bitField0_ |= 32;
    }

    public static void setImage(ProtoAdRequest protoAdRequest, AdImage image) {
        image.getClass();
        protoAdRequest.image_ = image;
        protoAdRequest.bitField0_ |= 8192;
    }

    public static void setDetails(ProtoAdRequest protoAdRequest, AdDetails details) {
        details.getClass();
        protoAdRequest.details_ = details;
        protoAdRequest.bitField0_ |= 128;
    }

    public static void setLabel(ProtoAdRequest protoAdRequest, String str) {
        protoAdRequest.bitField0_ |= 64;
        protoAdRequest.label_ = str;
    }

    public static void clearLabel(ProtoAdRequest protoAdRequest) {
        // -65 is the bitwise complement of 64, so only the label bit is cleared, and the value
        // returns to the default instance's label.
        protoAdRequest.bitField0_ &= -65;
        protoAdRequest.label_ = DEFAULT_INSTANCE.label_;
    }

    public static void setFormat(ProtoAdRequest protoAdRequest, int formatNumber) {
        // The value is stored one lower than passed, so setFormat(request, 3) keeps 2 in format_.
        protoAdRequest.format_ = formatNumber - 1;
        protoAdRequest.bitField0_ |= 1;
    }

    public static void addItem(ProtoAdRequest protoAdRequest, AdItem item) {
        item.getClass();
        ProtoList<AdItem> items = protoAdRequest.items_;
        // Copy-on-write: the first add replaces the shared or frozen list with a mutable copy,
        // which leaves the default instance's list untouched.
        if (!items.isModifiable()) {
            protoAdRequest.items_ = ProtoMessage.mutableCopy(items);
        }
        protoAdRequest.items_.add(item);
    }

    public static void addAllKeys(ProtoAdRequest protoAdRequest, Iterable iterable) {
        ProtoList<String> keyList = protoAdRequest.keyList_;
        if (!keyList.isModifiable()) {
            protoAdRequest.keyList_ = ProtoMessage.mutableCopy(keyList);
        }
        ProtoMessageBase.addAll(iterable, protoAdRequest.keyList_);
    }

    public static void addAllValues(ProtoAdRequest protoAdRequest, Iterable iterable) {
        ProtoList<String> valueList = protoAdRequest.valueList_;
        if (!valueList.isModifiable()) {
            protoAdRequest.valueList_ = ProtoMessage.mutableCopy(valueList);
        }
        ProtoMessageBase.addAll(iterable, protoAdRequest.valueList_);
    }

    public static ProtoAdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    // Runtime hook: 0 reads the initialization state, 2 returns the schema, 3 a new message,
    // 4 a builder, 5 the default instance; anything else stores the initialization state.
    @Override
    public final Object dynamicMethod(int method, Object arg, Object unusedArg) {
        // Codes are shifted down by one first. Method 1 gives index 0 and returns
        // memoizedIsInitialized, and method 6 gives index 5 and returns the default. An unlisted
        // code such as 2 stores 0 for a null arg, or 1 otherwise, and returns null.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            int initialized = 1;
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            memoizedIsInitialized = arg == null ? (byte) 0 : (byte) initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AdRequestBuilder(null);
                }
                return new ProtoAdRequest();
            }
            // Besides its strings, the array carries AdItem.class and two verifier instances,
            // which are handed together with the default instance to RawMessageSchema.
            Object[] objects = {"", "", "", "", "", AdItem.class, "", "", "", "", "", "",
                    FormatVerifier.INSTANCE, "", ActionVerifier.INSTANCE, "", "", "", "", "", "", ""};
            return new RawMessageSchema(DEFAULT_INSTANCE, "", objects);
        }
        return memoizedIsInitialized;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final List<AdItem> getItemsList() {
        // Returns the live list rather than a copy; before any add, it is the shared empty list.
        return this.items_;
    }

    public final String getLabel() {
        return this.label_;
    }
}
