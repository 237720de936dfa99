/*
 * Matches a request as soon as one filter in the array matches it, checking them in order. An
 * empty array matches nothing.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches a request that any of the given filters matches.
 */
public class CompositeRequestFilter implements RequestQueue.RequestFilter {
    public final RequestQueue.RequestFilter[] filters;

    public CompositeRequestFilter(RequestQueue.RequestFilter[] filters) {
        this.filters = filters;
    }

    @Override
    public boolean apply(Request<?> request) {
        for (RequestQueue.RequestFilter filter : filters) {
            // Returning at the first match skips the remaining filters.
            if (filter.apply(request)) {
                return true;
            }
        }
        return false;
    }
}
