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
        this(uri, absoluteStreamPosition - position, 1, Collections.emptyMap(), position, length, flags);
    }

    public DataSpec(Uri uri, long position, int httpMethod, Map<String, String> httpRequestHeaders, long absoluteStreamPosition, long length, int flags) {
        long stream_len = position + absoluteStreamPosition;
        CommonUtils.checkArgument(stream_len >= 0);
        CommonUtils.checkArgument(absoluteStreamPosition >= 0);
        CommonUtils.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
        this.position = absoluteStreamPosition;
        this.absolutePosition = stream_len;
        this.length = length;
        this.flags = flags;
    }

    @Override
    public final String toString() {
        String uriString = String.valueOf(this.uri);
        long position = this.position;
        long length = this.length;
        int flag = this.flags;
        StringBuilder builder = new StringBuilder(uriString.length() + 73 + 4);
        builder.append("DataSpec[").append("GET").append(" ").append(uriString);
        builder.append(", ").append(position).append(", ").append(length).append(", ").append("null").append(", ").append(flag).append("]");
        return builder.toString();
    }

    public final boolean isFlagSet(int flag) {
        return (this.flags & flag) == flag;
    }
}
