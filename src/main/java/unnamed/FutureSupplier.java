/*
 * Shared stateless provider whose get wraps EmptySignal.INSTANCE with FutureUtils.immediateFuture.
 */
package unnamed;

public final class FutureSupplier implements FutureProvider {
    public static final FutureSupplier INSTANCE = new FutureSupplier();

    @Override
    public final ListenableResult get() {
        return FutureUtils.immediateFuture(EmptySignal.INSTANCE);
    }
}
