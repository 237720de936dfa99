package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches the requests that carry the given tag.
 */
public class TagRequestFilter implements RequestQueue.RequestFilter {
    public final Object tag;

    public TagRequestFilter(Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean apply(Request<?> request) {
        return tag.equals(request.getTag());
    }
}
