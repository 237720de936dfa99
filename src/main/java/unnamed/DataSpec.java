/*
 * Immutable description of a read: URI, HTTP method and headers, start position, length and flag
 * bits, with absolutePosition derived as offset plus position and checked by the main constructor.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {

    @Deprecated
    public final long absolutePosition;

    public final long length;

    public final long position;

    public final int flags;

    public final int httpMethod;

    public final Uri uri;

    public final Map<String, String> httpRequestHeaders;

    @Deprecated
    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, int flags) {
        // The offset is absoluteStreamPosition minus position, so the sum rebuilds it: 100 and 40
        // give 60, then 60 + 40 = 100.
        this(uri, absoluteStreamPosition - position, 1, Collections.emptyMap(), position, length, flags);
    }

    public DataSpec(Uri uri, long uriPositionOffset, int httpMethod, Map<String, String> httpRequestHeaders, long position, long length, int flags) {
        long absolutePosition = uriPositionOffset + position;
        CommonUtils.checkArgument(absolutePosition >= 0);
        CommonUtils.checkArgument(position >= 0);
        // Only -1 is accepted as a non-positive length.
        CommonUtils.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        this.httpMethod = httpMethod;
        // A read-only copy, so later edits to the caller's map don't reach this object.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
        this.position = position;
        this.absolutePosition = absolutePosition;
        this.length = length;
        this.flags = flags;
    }

    @Override
    public final String toString() {
        String uriString = String.valueOf(this.uri);
        StringBuilder builder = new StringBuilder(uriString.length() + 73 + 4);
        builder.append("DataSpec[").append("GET").append(" ").append(uriString);
        builder.append(", ").append(this.position).append(", ").append(this.length).append(", ").append("null").append(", ").append(this.flags).append("]");
        return builder.toString();
    }

    public final boolean isFlagSet(int flag) {
        // True only when all bits of flag are set: flags 6 with flag 2 gives true, and with flag 3
        // gives false.
        return (this.flags & flag) == flag;
    }
}
