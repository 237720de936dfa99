/*
 * A Volley request filter whose apply returns true for every request, so a RequestQueue.cancelAll
 * given it covers the whole queue.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches every request.
 */
public class AllRequestsFilter implements RequestQueue.RequestFilter {
    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
