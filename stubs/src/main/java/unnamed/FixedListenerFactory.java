// Stands in for OkHttp's event listener factory that hands out one listener (renamed in RealCall).
package unnamed;

public class FixedListenerFactory {
    public final CallEventListener listener;

    public FixedListenerFactory(CallEventListener listener) {
        this.listener = listener;
    }
}
